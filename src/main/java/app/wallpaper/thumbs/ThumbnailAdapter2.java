/*
 * Shows a set of preset thumbnails read from the app's "thumb/" asset folder, and turns a tap on
 * one into a four-colour preset. getView inflates R.layout.row1 only when no recycled row is
 * offered. It sizes the two image views from the screen size and caches them in a ViewHolder kept
 * as the row's tag. On every bind it decodes the asset named by thumbFiles[i] into the thumbnail.
 * The click listener, rebuilt on each bind, maps the row position to four colours, hands them to
 * the hosting SettingActivity_notch's saveColor as slots 1 to 4, then calls resetWallpaper on a
 * new Wallpaper_BorderlightWallpaperService with the same context. One context serves inflation,
 * asset reads and the click path, so it must be that activity for taps to work.
 */
package app.wallpaper.thumbs;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cyrovex.borderlight.R;
import com.cyrovex.borderlight.makeup.Border_Wallpaper.SettingActivity_notch;
import com.cyrovex.borderlight.makeup.Border_Wallpaper.Wallpaper_BorderlightWallpaperService;

import java.io.IOException;
import java.io.InputStream;

/**
 * Row count and item data come straight from thumbFiles, one row per file name. The same position
 * also picks the colour preset in the click listener, so the order of the array has to match the
 * order of the preset branches below; reordering the files without reordering the branches pairs
 * each thumbnail with another thumbnail's colours.
 */
public class ThumbnailAdapter2 extends BaseAdapter
{

    /**
     * Kept for the adapter's whole life and used four ways: the display metrics for sizing, the
     * asset manager for thumbnails, the base for the inflater, and a cast to SettingActivity_notch
     * when a thumbnail is tapped. Any context that is not that activity still renders rows but
     * throws ClassCastException on the first tap that matches a preset.
     */
    public Context context;
    /**
     * Looked up once in the constructor and reused for every new row, so getView never has to
     * query the system service again.
     */
    public LayoutInflater inflater;
    /**
     * File names relative to the "thumb/" asset folder, not full paths. The constructor stores the
     * caller's array reference as given, and getCount reads its length on each call.
     */
    public String[] thumbFiles;
    /**
     * Half the screen width in pixels, worked out once when the adapter is built; on a
     * 1080-pixel-wide screen this is 1080 / 2 = 540, and integer division drops any odd pixel, so
     * 1081 also gives 540.
     */
    public int columnWidth;

    @Override
    public Object getItem(int i) {
        // Returns the file name string, not a decoded image. A position outside 0 to length - 1
        // throws ArrayIndexOutOfBoundsException.
        return this.thumbFiles[i];
    }

    /**
     * Holds the two image views found once per inflated row. Storing it as the view tag lets a
     * recycled row skip findViewById and reuse the sizes set at inflation.
     */
    public class ViewHolder {
        public ImageView thumbnail;
        public ImageView playThumb;
    }

    public ThumbnailAdapter2(Context context, String[] thumbFiles) {
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
        this.thumbFiles = thumbFiles;
        // Uses the display width at construction time, so a later rotation or width change is not
        // reflected until a new adapter is created.
        this.columnWidth = context.getResources().getDisplayMetrics().widthPixels / 2;
    }

    @Override
    public int getCount() {
        // One row per file name; an empty array gives zero rows and getView is never called, while
        // a null array throws NullPointerException here.
        return this.thumbFiles.length;
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position, so ids follow positions and do not stay with a file if the
        // array order changes.
        return i;
    }

    /**
     * Returns either a fresh row or the recycled one passed in, in both cases with the thumbnail
     * image and click listener replaced for position i. Sizing is done only on the inflate path,
     * and loading and listener setup on every call.
     */
    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        RelativeLayout.LayoutParams layoutParams;
        ViewHolder viewHolder;
        // A null view means the adapter view has nothing to recycle, so a row is built and sized;
        // otherwise the holder already stored on the recycled row is reused.
        if (view == null) {
            // Inflating with a null parent means the layout_ attributes on row1's root are not
            // applied against a parent, which is one reason the child sizes are set in code below.
            view = this.inflater.inflate(R.layout.row1, null);
            viewHolder = new ViewHolder();
            // Both ids must exist in row1, otherwise findViewById returns null and the
            // setLayoutParams calls below throw NullPointerException.
            viewHolder.thumbnail = view.findViewById(R.id.thumbnail1);
            viewHolder.playThumb = view.findViewById(R.id.play_thumb1);
            // Scales 340 x 410 from a 1080 x 1920 reference to the real screen, multiplying before
            // dividing so integer division loses less. On 1080 x 1920 the result is exactly 340 x
            // 410; on 1440 x 2560 it is 1440 * 340 / 1080 = 453 (453.33 truncated) by 2560 * 410 /
            // 1920 = 546 (546.67 truncated).
            layoutParams = new RelativeLayout.LayoutParams((this.context.getResources().getDisplayMetrics().widthPixels * 340) / 1080, (this.context.getResources().getDisplayMetrics().heightPixels * 410) / 1920);
            // RelativeLayout.LayoutParams with CENTER_IN_PARENT is only honoured if play_thumb1's
            // parent in row1 is a RelativeLayout; a different parent type would throw
            // ClassCastException at layout time.
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            viewHolder.playThumb.setLayoutParams(layoutParams);
            // Same width as the play overlay but taller, 450 instead of 410 on the reference
            // height. On 1080 x 1920 that is 340 x 450; on 1440 x 2560 it is 453 x 600, because
            // 2560 * 450 / 1920 divides evenly.
            FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams((this.context.getResources().getDisplayMetrics().widthPixels * 340) / 1080, (this.context.getResources().getDisplayMetrics().heightPixels * 450) / 1920);
            // Gravity.CENTER is only honoured if thumbnail1 sits inside a FrameLayout, matching
            // the FrameLayout.LayoutParams type chosen here.
            layoutParams2.gravity = Gravity.CENTER;
            // The 5 is raw pixels, not dp, so the top and bottom gap looks thinner on denser
            // screens.
            layoutParams2.setMargins(0, 5, 0, 5);
            viewHolder.thumbnail.setLayoutParams(layoutParams2);
            // Storing the holder as the tag is what lets the else branch recover both views from a
            // recycled row.
            view.setTag(viewHolder);
        } else {
            // A recycled row keeps the sizes it got when it was first inflated; nothing here
            // recomputes them.
            viewHolder = (ViewHolder) view.getTag();
        }
        // Stays null if opening fails, and the close below is skipped in that case.
        InputStream inputStream = null;
        try {
            // The asset path is the fixed prefix "thumb/" followed by the name, so thumbFiles[i]
            // must not start with a slash or repeat the folder name.
            inputStream = this.context.getAssets().open("thumb/" + this.thumbFiles[i]);
        } catch (IOException e) {
            // Only the stack trace is printed; getView carries on with a null stream instead of
            // failing the row.
            e.printStackTrace();
        }
        // Decodes the full image on the calling thread on every bind, including each time a
        // recycled row is rebound, and replaces any image left over from that row's previous
        // position.
        viewHolder.thumbnail.setImageBitmap(BitmapFactory.decodeStream(inputStream));
        // Closed straight after decoding because the bitmap no longer needs the stream; the null
        // check covers the case where open threw above.
        if (inputStream != null) {
            try {
                // A failure to close is printed and ignored, so the row is still returned with its
                // image set.
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // A new listener is attached on every bind, not only when the row is inflated, so a
        // recycled row always carries the position it now shows instead of the one it was created
        // for.
        viewHolder.thumbnail.setOnClickListener(new View.OnClickListener() {
            // Belongs to this one listener, is null until a preset branch assigns it, and is read
            // only by the resetWallpaper call at the end of onClick.
            Wallpaper_BorderlightWallpaperService borderlightWallpaperService;

            @Override
            public void onClick(View view) {
                // The captured position picks one of fifty presets, positions 0 to 49. Each preset
                // passes slot numbers 1, 2, 3 and 4 to saveColor, every one with a colour int from
                // Color.parseColor or Color.BLACK. Color.BLACK and Color.parseColor("#000000")
                // give the same opaque black int, so both spellings below store the same value.
                if (i == 0) {
                    ((SettingActivity_notch) ThumbnailAdapter2.this.context).saveColor(1, Color.parseColor("#0d9cf5"));
                    ((SettingActivity_notch) ThumbnailAdapter2.this.context).saveColor(2, Color.parseColor("#0d9cf5"));
                    ((SettingActivity_notch) ThumbnailAdapter2.this.context).saveColor(3, Color.parseColor("#0d9cf5"));
                    ((SettingActivity_notch) ThumbnailAdapter2.this.context).saveColor(4, Color.BLACK);
                    // Position 0 stores one value in slots 1 to 3 and black in slot 4, the pattern
                    // most presets below follow. Each branch creates its own service instance, and
                    // onClick ends by calling resetWallpaper on it.
                    this.borderlightWallpaperService = new Wallpaper_BorderlightWallpaperService();
                } else if (i == 1) {
                    ((SettingActivity_notch) ThumbnailAdapter2.this.context).saveColor(1, Color.parseColor("#daf50d"));  //yellow green theme
                    ((SettingActivity_notch) ThumbnailAdapter2.this.context).saveColor(2, Color.parseColor("#daf50d"));
                    ((SettingActivity_notch) ThumbnailAdapter2.this.context).saveColor(3, Color.parseColor("#daf50d"));
                    ((SettingActivity_notch) ThumbnailAdapter2.this.context).saveColor(4, Color.BLACK);
                    // Same layout as position 0 with a different shared value; only slots 1 to 3
                    // differ between these single-value presets, and slot 4 stays black.
                    this.borderlightWallpaperService = new Wallpaper_BorderlightWallpaperService();
                } else if (i == 2) {
                    ((SettingActivity_notch) ThumbnailAdapter2.this.context).saveColor(1, Color.parseColor("#ac0df5"));  //purple theme
                    ((SettingActivity_notch) ThumbnailAdapter2.this.context).saveColor(2, Color.parseColor("#ac0df5"));
                    ((SettingActivity_notch) ThumbnailAdapter2.this.context).saveColor(3, Color.parseColor("#ac0df5"));
                    ((SettingActivity_notch) ThumbnailAdapter2.this.context).saveColor(4, Color.BLACK);
                    // Another single-value preset; if the shared hex string is changed it has to
                    // be changed on all three lines, since this branch has no local variable tying
                    // them together.
                    this.borderlightWallpaperService = new Wallpaper_BorderlightWallpaperService();
                } else if (i == 3) {
                    ((SettingActivity_notch) ThumbnailAdapter2.this.context).saveColor(1, Color.parseColor("#f5720d"));  //orange
                    ((SettingActivity_notch) ThumbnailAdapter2.this.context).saveColor(2, Color.parseColor("#f5720d"));
                    ((SettingActivity_notch) ThumbnailAdapter2.this.context).saveColor(3, Color.parseColor("#f5720d"));
                    ((SettingActivity_notch) ThumbnailAdapter2.this.context).saveColor(4, Color.BLACK);
                    // Same single-value pattern; Color.parseColor accepts the "#rrggbb" form used
                    // throughout and fills alpha as fully opaque.
                    this.borderlightWallpaperService = new Wallpaper_BorderlightWallpaperService();
                } else if (i == 4) {
                    ((SettingActivity_notch) ThumbnailAdapter2.this.context).saveColor(1, Color.parseColor("#f50de9"));
                    ((SettingActivity_notch) ThumbnailAdapter2.this.context).saveColor(2, Color.parseColor("#f50de9"));
                    ((SettingActivity_notch) ThumbnailAdapter2.this.context).saveColor(3, Color.parseColor("#f50de9"));
                    ((SettingActivity_notch) ThumbnailAdapter2.this.context).saveColor(4, Color.BLACK);
                    // Same pattern again, with slot 4 written as Color.BLACK rather than a parsed
                    // string.
                    this.borderlightWallpaperService = new Wallpaper_BorderlightWallpaperService();
                } else if (i == 5) {
                    ((SettingActivity_notch) ThumbnailAdapter2.this.context).saveColor(1, Color.parseColor("#a3d7f7"));    //blue theme
                    ((SettingActivity_notch) ThumbnailAdapter2.this.context).saveColor(2, Color.parseColor("#a3d7f7"));
                    ((SettingActivity_notch) ThumbnailAdapter2.this.context).saveColor(3, Color.parseColor("#a3d7f7"));
                    ((SettingActivity_notch) ThumbnailAdapter2.this.context).saveColor(4, Color.BLACK);
                    // Last of the uniform single-value presets that start the chain; from position
                    // 7 on, the slots start to differ.
                    this.borderlightWallpaperService = new Wallpaper_BorderlightWallpaperService();
                } else if (i == 6) {
                    ((SettingActivity_notch) ThumbnailAdapter2.this.context).saveColor(1, Color.parseColor("#0df55e"));  //green theme
                    ((SettingActivity_notch) ThumbnailAdapter2.this.context).saveColor(2, Color.parseColor("#0df55e"));
                    ((SettingActivity_notch) ThumbnailAdapter2.this.context).saveColor(3, Color.parseColor("#0df55e"));
                    ((SettingActivity_notch) ThumbnailAdapter2.this.context).saveColor(4, Color.BLACK);
                    // Position 6 still shares one value across slots 1 to 3, matching positions 0
                    // to 5.
                    this.borderlightWallpaperService = new Wallpaper_BorderlightWallpaperService();
                } else if (i == 7) {
                    ((SettingActivity_notch) ThumbnailAdapter2.this.context).saveColor(1, Color.parseColor("#3c1cff"));  //rgb border
                    ((SettingActivity_notch) ThumbnailAdapter2.this.context).saveColor(2, Color.parseColor("#ff0100"));
                    ((SettingActivity_notch) ThumbnailAdapter2.this.context).saveColor(3, Color.parseColor("#a4f300"));
                    ((SettingActivity_notch) ThumbnailAdapter2.this.context).saveColor(4, Color.BLACK);
                    // First preset where slots 1, 2 and 3 each get a different value, while slot 4
                    // keeps black.
                    this.borderlightWallpaperService = new Wallpaper_BorderlightWallpaperService();
                } else if (i == 8) {
                    ((SettingActivity_notch) ThumbnailAdapter2.this.context).saveColor(1, Color.parseColor("#ee4345"));
                    ((SettingActivity_notch) ThumbnailAdapter2.this.context).saveColor(2, Color.parseColor("#c8ae55"));
                    ((SettingActivity_notch) ThumbnailAdapter2.this.context).saveColor(3, Color.parseColor("#acdb20"));
                    ((SettingActivity_notch) ThumbnailAdapter2.this.context).saveColor(4, Color.parseColor("#c0c152"));
                    // All four slots differ here and slot 4 is not black, so any code that treats
                    // slot 4 as always black does not hold for this preset.
                    this.borderlightWallpaperService = new Wallpaper_BorderlightWallpaperService();
                } else if (i == 9) {
                    ((SettingActivity_notch) ThumbnailAdapter2.this.context).saveColor(1, Color.parseColor("#7162ed"));
                    ((SettingActivity_notch) ThumbnailAdapter2.this.context).saveColor(2, Color.parseColor("#abc1e7"));
                    ((SettingActivity_notch) ThumbnailAdapter2.this.context).saveColor(3, Color.parseColor("#bbe7e8"));
                    ((SettingActivity_notch) ThumbnailAdapter2.this.context).saveColor(4, Color.parseColor("#92abef"));
                    // Position 9 is a four-distinct-value preset like position 8.
                    this.borderlightWallpaperService = new Wallpaper_BorderlightWallpaperService();
                } else if (i == 10) {
                    ((SettingActivity_notch) ThumbnailAdapter2.this.context).saveColor(1, Color.parseColor("#59f834"));
                    ((SettingActivity_notch) ThumbnailAdapter2.this.context).saveColor(2, Color.parseColor("#9df1b4"));
                    ((SettingActivity_notch) ThumbnailAdapter2.this.context).saveColor(3, Color.parseColor("#a5fbe6"));
                    ((SettingActivity_notch) ThumbnailAdapter2.this.context).saveColor(4, Color.parseColor("#9ef2c2"));
                    // Position 10 also sets four distinct values, with none of them black.
                    this.borderlightWallpaperService = new Wallpaper_BorderlightWallpaperService();
                } else if (i == 11) {
                    // One string feeds slots 1 to 3, so editing it changes all three together;
                    // slot 4 is still given as its own literal.
                    String themeColor = "#e0e8f1";
                    ((SettingActivity_notch) ThumbnailAdapter2.this.context).saveColor(1, Color.parseColor(themeColor));
                    ((SettingActivity_notch) ThumbnailAdapter2.this.context).saveColor(2, Color.parseColor(themeColor));
                    ((SettingActivity_notch) ThumbnailAdapter2.this.context).saveColor(3, Color.parseColor(themeColor));
                    ((SettingActivity_notch) ThumbnailAdapter2.this.context).saveColor(4, Color.parseColor("#000000"));
                    // Position 11 ends up with three equal slots and a black slot 4, the same
                    // shape as position 0, just written through a local variable.
                    this.borderlightWallpaperService = new Wallpaper_BorderlightWallpaperService();
                } else if (i == 12) {
                    ((SettingActivity_notch) ThumbnailAdapter2.this.context).saveColor(1, Color.parseColor("#1482ff"));
                    ((SettingActivity_notch) ThumbnailAdapter2.this.context).saveColor(2, Color.parseColor("#ff1482"));
                    ((SettingActivity_notch) ThumbnailAdapter2.this.context).saveColor(3, Color.parseColor("#67ca10"));
                    ((SettingActivity_notch) ThumbnailAdapter2.this.context).saveColor(4, Color.parseColor("#7210ca"));
                    // Position 12 sets four distinct values again.
                    this.borderlightWallpaperService = new Wallpaper_BorderlightWallpaperService();
                } else if (i == 13) {
                    ((SettingActivity_notch) ThumbnailAdapter2.this.context).saveColor(1, Color.parseColor("#cda3b9"));
                    ((SettingActivity_notch) ThumbnailAdapter2.this.context).saveColor(2, Color.parseColor("#cda3b9"));
                    ((SettingActivity_notch) ThumbnailAdapter2.this.context).saveColor(3, Color.parseColor("#cda3b9"));
                    ((SettingActivity_notch) ThumbnailAdapter2.this.context).saveColor(4, Color.parseColor("#000000"));
                    // Position 13 returns to the three-equal-slots shape with a black slot 4.
                    this.borderlightWallpaperService = new Wallpaper_BorderlightWallpaperService();
                } else if (i == 14) {
                    ((SettingActivity_notch) ThumbnailAdapter2.this.context).saveColor(1, Color.parseColor("#004080"));
                    ((SettingActivity_notch) ThumbnailAdapter2.this.context).saveColor(2, Color.parseColor("#004080"));
                    ((SettingActivity_notch) ThumbnailAdapter2.this.context).saveColor(3, Color.parseColor("#004080"));
                    ((SettingActivity_notch) ThumbnailAdapter2.this.context).saveColor(4, Color.parseColor("#e0e8f1"));
                    // Here slots 1 to 3 share one value and slot 4 takes "#e0e8f1", the same
                    // string position 11 uses for its first three slots.
                    this.borderlightWallpaperService = new Wallpaper_BorderlightWallpaperService();
                } else if (i == 15) {
                    ((SettingActivity_notch) ThumbnailAdapter2.this.context).saveColor(1, Color.parseColor("#804040"));
                    ((SettingActivity_notch) ThumbnailAdapter2.this.context).saveColor(2, Color.parseColor("#804040"));
                    ((SettingActivity_notch) ThumbnailAdapter2.this.context).saveColor(3, Color.parseColor("#804040"));
                    ((SettingActivity_notch) ThumbnailAdapter2.this.context).saveColor(4, Color.parseColor("#000000"));
                    // "#804040" in slots 1 to 3 reappears at positions 25, 27, 34 and 49, so the
                    // same int may be saved by several presets in different slots.
                    this.borderlightWallpaperService = new Wallpaper_BorderlightWallpaperService();
                } else if (i == 16) {
                    // Local variable for slots 1 to 3, scoped to this branch only, so the same
                    // name in other branches is an unrelated variable.
                    String themeColor = "#f1137b";
                    ((SettingActivity_notch) ThumbnailAdapter2.this.context).saveColor(1, Color.parseColor(themeColor));
                    ((SettingActivity_notch) ThumbnailAdapter2.this.context).saveColor(2, Color.parseColor(themeColor));
                    ((SettingActivity_notch) ThumbnailAdapter2.this.context).saveColor(3, Color.parseColor(themeColor));
                    ((SettingActivity_notch) ThumbnailAdapter2.this.context).saveColor(4, Color.parseColor("#000000"));
                    // Position 16 stores three equal slots and black in slot 4.
                    this.borderlightWallpaperService = new Wallpaper_BorderlightWallpaperService();
                } else if (i == 17) {
                    // Same local-variable form as positions 11 and 16; each branch declares its
                    // own themeColor, which is why the repeated name compiles.
                    String themeColor = "#008080";
                    ((SettingActivity_notch) ThumbnailAdapter2.this.context).saveColor(1, Color.parseColor(themeColor));
                    ((SettingActivity_notch) ThumbnailAdapter2.this.context).saveColor(2, Color.parseColor(themeColor));
                    ((SettingActivity_notch) ThumbnailAdapter2.this.context).saveColor(3, Color.parseColor(themeColor));
                    ((SettingActivity_notch) ThumbnailAdapter2.this.context).saveColor(4, Color.parseColor("#000000"));
                    // Position 17 follows the three-equal-plus-black shape.
                    this.borderlightWallpaperService = new Wallpaper_BorderlightWallpaperService();
                } else if (i == 18) {
                    ((SettingActivity_notch) ThumbnailAdapter2.this.context).saveColor(1, Color.parseColor("#595900"));
                    ((SettingActivity_notch) ThumbnailAdapter2.this.context).saveColor(2, Color.parseColor("#595900"));
                    ((SettingActivity_notch) ThumbnailAdapter2.this.context).saveColor(3, Color.parseColor("#595900"));
                    ((SettingActivity_notch) ThumbnailAdapter2.this.context).saveColor(4, Color.parseColor("#ff0000"));
                    // Three equal slots, but slot 4 is "#ff0000" rather than black.
                    this.borderlightWallpaperService = new Wallpaper_BorderlightWallpaperService();
                } else if (i == 19) {
                    // Slots 1 to 3 take this one value and slot 4 takes a separate black literal.
                    String themeColor = "#a6a618";
                    ((SettingActivity_notch) ThumbnailAdapter2.this.context).saveColor(1, Color.parseColor(themeColor));
                    ((SettingActivity_notch) ThumbnailAdapter2.this.context).saveColor(2, Color.parseColor(themeColor));
                    ((SettingActivity_notch) ThumbnailAdapter2.this.context).saveColor(3, Color.parseColor(themeColor));
                    ((SettingActivity_notch) ThumbnailAdapter2.this.context).saveColor(4, Color.parseColor("#000000"));
                    // Position 19 is another three-equal-plus-black preset.
                    this.borderlightWallpaperService = new Wallpaper_BorderlightWallpaperService();
                } else if (i == 20) {
                    ((SettingActivity_notch) ThumbnailAdapter2.this.context).saveColor(1, Color.parseColor("#f26b6b"));
                    ((SettingActivity_notch) ThumbnailAdapter2.this.context).saveColor(2, Color.parseColor("#f26b6b"));
                    ((SettingActivity_notch) ThumbnailAdapter2.this.context).saveColor(3, Color.parseColor("#f26b6b"));
                    ((SettingActivity_notch) ThumbnailAdapter2.this.context).saveColor(4, Color.parseColor("#f2f26b"));
                    // Three equal slots with a non-black slot 4 ("#f26b6b" then "#f2f26b").
                    this.borderlightWallpaperService = new Wallpaper_BorderlightWallpaperService();
                } else if (i == 21) {
                    ((SettingActivity_notch) ThumbnailAdapter2.this.context).saveColor(1, Color.parseColor("#00ffdb"));
                    ((SettingActivity_notch) ThumbnailAdapter2.this.context).saveColor(2, Color.parseColor("#0023ff"));
                    ((SettingActivity_notch) ThumbnailAdapter2.this.context).saveColor(3, Color.parseColor("#0023ff"));
                    ((SettingActivity_notch) ThumbnailAdapter2.this.context).saveColor(4, Color.parseColor("#000000"));
                    // Slot 1 differs from slots 2 and 3, which share a value; slot 4 is black.
                    this.borderlightWallpaperService = new Wallpaper_BorderlightWallpaperService();
                } else if (i == 22) {
                    ((SettingActivity_notch) ThumbnailAdapter2.this.context).saveColor(1, Color.parseColor("#00ffd6"));
                    ((SettingActivity_notch) ThumbnailAdapter2.this.context).saveColor(2, Color.parseColor("#00ffd6"));
                    ((SettingActivity_notch) ThumbnailAdapter2.this.context).saveColor(3, Color.parseColor("#00ffd6"));
                    ((SettingActivity_notch) ThumbnailAdapter2.this.context).saveColor(4, Color.parseColor("#000000"));
                    // Position 22 stores three equal slots and black in slot 4.
                    this.borderlightWallpaperService = new Wallpaper_BorderlightWallpaperService();
                } else if (i == 23) {
                    ((SettingActivity_notch) ThumbnailAdapter2.this.context).saveColor(1, Color.parseColor("#ff5e5e"));
                    ((SettingActivity_notch) ThumbnailAdapter2.this.context).saveColor(2, Color.parseColor("#ff5e5e"));
                    ((SettingActivity_notch) ThumbnailAdapter2.this.context).saveColor(3, Color.parseColor("#ff5e5e"));
                    ((SettingActivity_notch) ThumbnailAdapter2.this.context).saveColor(4, Color.parseColor("#000000"));
                    // Position 23 has the same three-equal-plus-black shape.
                    this.borderlightWallpaperService = new Wallpaper_BorderlightWallpaperService();
                } else if (i == 24) {
                    ((SettingActivity_notch) ThumbnailAdapter2.this.context).saveColor(1, Color.parseColor("#5f5fff"));
                    ((SettingActivity_notch) ThumbnailAdapter2.this.context).saveColor(2, Color.parseColor("#ff5fff"));
                    ((SettingActivity_notch) ThumbnailAdapter2.this.context).saveColor(3, Color.parseColor("#fffe5e"));
                    ((SettingActivity_notch) ThumbnailAdapter2.this.context).saveColor(4, Color.parseColor("#000000"));
                    // Three distinct slots with slot 4 black, the same shape as position 7.
                    this.borderlightWallpaperService = new Wallpaper_BorderlightWallpaperService();
                } else if (i == 25) {
                    ((SettingActivity_notch) ThumbnailAdapter2.this.context).saveColor(1, Color.parseColor("#b292a9"));
                    ((SettingActivity_notch) ThumbnailAdapter2.this.context).saveColor(2, Color.parseColor("#5e1eff"));
                    ((SettingActivity_notch) ThumbnailAdapter2.this.context).saveColor(3, Color.parseColor("#804040"));
                    ((SettingActivity_notch) ThumbnailAdapter2.this.context).saveColor(4, Color.parseColor("#ffffff"));
                    // Three distinct slots and slot 4 set to "#ffffff" instead of black.
                    this.borderlightWallpaperService = new Wallpaper_BorderlightWallpaperService();
                } else if (i == 26) {
                    ((SettingActivity_notch) ThumbnailAdapter2.this.context).saveColor(1, Color.parseColor("#88a288"));
                    ((SettingActivity_notch) ThumbnailAdapter2.this.context).saveColor(2, Color.parseColor("#c81cc8"));
                    ((SettingActivity_notch) ThumbnailAdapter2.this.context).saveColor(3, Color.parseColor("#7b687b"));
                    ((SettingActivity_notch) ThumbnailAdapter2.this.context).saveColor(4, Color.parseColor("#000000"));
                    // Position 26 has three distinct values and black in slot 4.
                    this.borderlightWallpaperService = new Wallpaper_BorderlightWallpaperService();
                } else if (i == 27) {
                    ((SettingActivity_notch) ThumbnailAdapter2.this.context).saveColor(1, Color.parseColor("#ff6b47"));
                    ((SettingActivity_notch) ThumbnailAdapter2.this.context).saveColor(2, Color.parseColor("#00bdc6"));
                    ((SettingActivity_notch) ThumbnailAdapter2.this.context).saveColor(3, Color.parseColor("#804040"));
                    ((SettingActivity_notch) ThumbnailAdapter2.this.context).saveColor(4, Color.parseColor("#000000"));
                    // Position 27 also has three distinct values with black in slot 4.
                    this.borderlightWallpaperService = new Wallpaper_BorderlightWallpaperService();
                } else if (i == 28) {
                    ((SettingActivity_notch) ThumbnailAdapter2.this.context).saveColor(1, Color.parseColor("#000063"));
                    ((SettingActivity_notch) ThumbnailAdapter2.this.context).saveColor(2, Color.parseColor("#000063"));
                    ((SettingActivity_notch) ThumbnailAdapter2.this.context).saveColor(3, Color.parseColor("#000063"));
                    ((SettingActivity_notch) ThumbnailAdapter2.this.context).saveColor(4, Color.parseColor("#ffffff"));
                    // Three equal slots and a white slot 4.
                    this.borderlightWallpaperService = new Wallpaper_BorderlightWallpaperService();
                } else if (i == 29) {
                    ((SettingActivity_notch) ThumbnailAdapter2.this.context).saveColor(1, Color.parseColor("#513667"));
                    ((SettingActivity_notch) ThumbnailAdapter2.this.context).saveColor(2, Color.parseColor("#513667"));
                    ((SettingActivity_notch) ThumbnailAdapter2.this.context).saveColor(3, Color.parseColor("#513667"));
                    ((SettingActivity_notch) ThumbnailAdapter2.this.context).saveColor(4, Color.parseColor("#ffffff"));
                    // Position 29 uses the same shape as 28, with a different shared value.
                    this.borderlightWallpaperService = new Wallpaper_BorderlightWallpaperService();
                } else if (i == 30) {
                    ((SettingActivity_notch) ThumbnailAdapter2.this.context).saveColor(1, Color.parseColor("#9efaff"));
                    ((SettingActivity_notch) ThumbnailAdapter2.this.context).saveColor(2, Color.parseColor("#9efaff"));
                    ((SettingActivity_notch) ThumbnailAdapter2.this.context).saveColor(3, Color.parseColor("#9efaff"));
                    ((SettingActivity_notch) ThumbnailAdapter2.this.context).saveColor(4, Color.parseColor("#000000"));
                    // Position 30 returns to three equal slots and black in slot 4.
                    this.borderlightWallpaperService = new Wallpaper_BorderlightWallpaperService();
                }else if (i == 31) {
                    ((SettingActivity_notch) ThumbnailAdapter2.this.context).saveColor(1, Color.parseColor("#ffc4fb"));
                    ((SettingActivity_notch) ThumbnailAdapter2.this.context).saveColor(2,  Color.parseColor("#ffc4fb"));
                    ((SettingActivity_notch) ThumbnailAdapter2.this.context).saveColor(3,  Color.parseColor("#ffc4fb"));
                    ((SettingActivity_notch) ThumbnailAdapter2.this.context).saveColor(4,  Color.parseColor("#000000"));
                    // Position 31 stores three equal slots and black in slot 4; the extra spaces
                    // before Color.parseColor here do not change anything.
                    this.borderlightWallpaperService = new Wallpaper_BorderlightWallpaperService();
                }else if (i == 32) {
                    ((SettingActivity_notch) ThumbnailAdapter2.this.context).saveColor(1, Color.parseColor("#ffc7c4"));
                    ((SettingActivity_notch) ThumbnailAdapter2.this.context).saveColor(2,  Color.parseColor("#ffc7c4"));
                    ((SettingActivity_notch) ThumbnailAdapter2.this.context).saveColor(3,  Color.parseColor("#ffc7c4"));
                    ((SettingActivity_notch) ThumbnailAdapter2.this.context).saveColor(4,  Color.parseColor("#000000"));
                    // Same shape as position 31 with a different shared value.
                    this.borderlightWallpaperService = new Wallpaper_BorderlightWallpaperService();
                }else if (i == 33) {
                    ((SettingActivity_notch) ThumbnailAdapter2.this.context).saveColor(1, Color.parseColor("#78787b"));
                    ((SettingActivity_notch) ThumbnailAdapter2.this.context).saveColor(2,  Color.parseColor("#ffffff"));
                    ((SettingActivity_notch) ThumbnailAdapter2.this.context).saveColor(3,  Color.parseColor("#ffffff"));
                    ((SettingActivity_notch) ThumbnailAdapter2.this.context).saveColor(4,  Color.parseColor("#000000"));
                    // Slot 1 differs while slots 2 and 3 share "#ffffff"; slot 4 is black.
                    this.borderlightWallpaperService = new Wallpaper_BorderlightWallpaperService();
                }else if (i == 34) {
                    // Again a branch-local string feeding slots 1 to 3; the value matches the one
                    // hard-coded at position 15.
                    String themeColor = "#804040";
                    ((SettingActivity_notch) ThumbnailAdapter2.this.context).saveColor(1, Color.parseColor(themeColor));
                    ((SettingActivity_notch) ThumbnailAdapter2.this.context).saveColor(2,  Color.parseColor(themeColor));
                    ((SettingActivity_notch) ThumbnailAdapter2.this.context).saveColor(3,  Color.parseColor(themeColor));
                    ((SettingActivity_notch) ThumbnailAdapter2.this.context).saveColor(4,  Color.parseColor("#000000"));
                    // Position 34 ends with the three-equal-plus-black shape, matching position
                    // 15's stored ints.
                    this.borderlightWallpaperService = new Wallpaper_BorderlightWallpaperService();
                }else if (i == 35) {
                    ((SettingActivity_notch) ThumbnailAdapter2.this.context).saveColor(1, Color.parseColor("#a29d51"));
                    ((SettingActivity_notch) ThumbnailAdapter2.this.context).saveColor(2,  Color.parseColor("#a29d51"));
                    ((SettingActivity_notch) ThumbnailAdapter2.this.context).saveColor(3,  Color.parseColor("#65999f"));
                    ((SettingActivity_notch) ThumbnailAdapter2.this.context).saveColor(4,  Color.parseColor("#000000"));
                    // Slots 1 and 2 are equal, slot 3 differs, and slot 4 is black.
                    this.borderlightWallpaperService = new Wallpaper_BorderlightWallpaperService();
                }else if (i == 36) {
                    ((SettingActivity_notch) ThumbnailAdapter2.this.context).saveColor(1, Color.parseColor("#6d0271"));
                    ((SettingActivity_notch) ThumbnailAdapter2.this.context).saveColor(2,  Color.parseColor("#ffffff"));
                    ((SettingActivity_notch) ThumbnailAdapter2.this.context).saveColor(3,  Color.parseColor("#6d0271"));
                    ((SettingActivity_notch) ThumbnailAdapter2.this.context).saveColor(4,  Color.parseColor("#000000"));
                    // Slots 1 and 3 share a value around a white slot 2, and slot 4 is black.
                    this.borderlightWallpaperService = new Wallpaper_BorderlightWallpaperService();
                }else if (i == 37) {
                    ((SettingActivity_notch) ThumbnailAdapter2.this.context).saveColor(1, Color.parseColor("#0b4f68"));
                    ((SettingActivity_notch) ThumbnailAdapter2.this.context).saveColor(2,  Color.parseColor("#ffc7c4"));
                    ((SettingActivity_notch) ThumbnailAdapter2.this.context).saveColor(3,  Color.parseColor("#513667"));
                    ((SettingActivity_notch) ThumbnailAdapter2.this.context).saveColor(4,  Color.parseColor("#000000"));
                    // Three distinct slots reusing values from positions 32 and 29, with black in
                    // slot 4.
                    this.borderlightWallpaperService = new Wallpaper_BorderlightWallpaperService();
                }else if (i == 38) {
                    ((SettingActivity_notch) ThumbnailAdapter2.this.context).saveColor(1, Color.parseColor("#8a9300"));
                    ((SettingActivity_notch) ThumbnailAdapter2.this.context).saveColor(2,  Color.parseColor("#464293"));
                    ((SettingActivity_notch) ThumbnailAdapter2.this.context).saveColor(3,  Color.parseColor("#a9a6df"));
                    ((SettingActivity_notch) ThumbnailAdapter2.this.context).saveColor(4,  Color.parseColor("#000000"));
                    // Position 38 has three distinct slots and black in slot 4.
                    this.borderlightWallpaperService = new Wallpaper_BorderlightWallpaperService();
                }else if (i == 39) {
                    ((SettingActivity_notch) ThumbnailAdapter2.this.context).saveColor(1, Color.parseColor("#70ff78"));
                    ((SettingActivity_notch) ThumbnailAdapter2.this.context).saveColor(2,  Color.parseColor("#ff0b00"));
                    ((SettingActivity_notch) ThumbnailAdapter2.this.context).saveColor(3,  Color.parseColor("#98ff9d"));
                    ((SettingActivity_notch) ThumbnailAdapter2.this.context).saveColor(4,  Color.parseColor("#000000"));
                    // Position 39 has three distinct slots and black in slot 4.
                    this.borderlightWallpaperService = new Wallpaper_BorderlightWallpaperService();
                }else if (i == 40) {
                    ((SettingActivity_notch) ThumbnailAdapter2.this.context).saveColor(1, Color.parseColor("#631313"));
                    ((SettingActivity_notch) ThumbnailAdapter2.this.context).saveColor(2,  Color.parseColor("#9999c6"));
                    ((SettingActivity_notch) ThumbnailAdapter2.this.context).saveColor(3,  Color.parseColor("#f06666"));
                    ((SettingActivity_notch) ThumbnailAdapter2.this.context).saveColor(4,  Color.parseColor("#ffffff"));
                    // Three distinct slots and a white slot 4.
                    this.borderlightWallpaperService = new Wallpaper_BorderlightWallpaperService();
                }else if (i == 41) {
                    ((SettingActivity_notch) ThumbnailAdapter2.this.context).saveColor(1, Color.parseColor("#2020ff"));
                    ((SettingActivity_notch) ThumbnailAdapter2.this.context).saveColor(2,  Color.parseColor("#6cff6c"));
                    ((SettingActivity_notch) ThumbnailAdapter2.this.context).saveColor(3,  Color.parseColor("#ffdeff"));
                    ((SettingActivity_notch) ThumbnailAdapter2.this.context).saveColor(4,  Color.parseColor("#feff77"));
                    // All four slots differ, with no black, like positions 8 and 12.
                    this.borderlightWallpaperService = new Wallpaper_BorderlightWallpaperService();
                }else if (i == 42) {
                    ((SettingActivity_notch) ThumbnailAdapter2.this.context).saveColor(1, Color.parseColor("#ffa8fa"));
                    ((SettingActivity_notch) ThumbnailAdapter2.this.context).saveColor(2,  Color.parseColor("#f0f0f0"));
                    ((SettingActivity_notch) ThumbnailAdapter2.this.context).saveColor(3,  Color.parseColor("#347b7b"));
                    ((SettingActivity_notch) ThumbnailAdapter2.this.context).saveColor(4,  Color.parseColor("#000000"));
                    // Position 42 has three distinct slots and black in slot 4.
                    this.borderlightWallpaperService = new Wallpaper_BorderlightWallpaperService();
                }else if (i == 43) {
                    ((SettingActivity_notch) ThumbnailAdapter2.this.context).saveColor(1, Color.parseColor("#04ffff"));
                    ((SettingActivity_notch) ThumbnailAdapter2.this.context).saveColor(2,  Color.parseColor("#ff50ff"));
                    ((SettingActivity_notch) ThumbnailAdapter2.this.context).saveColor(3,  Color.parseColor("#ffe8ff"));
                    ((SettingActivity_notch) ThumbnailAdapter2.this.context).saveColor(4,  Color.parseColor("#000000"));
                    // Position 43 has three distinct slots and black in slot 4.
                    this.borderlightWallpaperService = new Wallpaper_BorderlightWallpaperService();
                }else if (i == 44) {
                    ((SettingActivity_notch) ThumbnailAdapter2.this.context).saveColor(1, Color.parseColor("#feff81"));
                    ((SettingActivity_notch) ThumbnailAdapter2.this.context).saveColor(2,  Color.parseColor("#fefff3"));
                    ((SettingActivity_notch) ThumbnailAdapter2.this.context).saveColor(3,  Color.parseColor("#7366ff"));
                    ((SettingActivity_notch) ThumbnailAdapter2.this.context).saveColor(4,  Color.parseColor("#000000"));
                    // Position 44 has three distinct slots and black in slot 4.
                    this.borderlightWallpaperService = new Wallpaper_BorderlightWallpaperService();
                }else if (i == 45) {
                    ((SettingActivity_notch) ThumbnailAdapter2.this.context).saveColor(1, Color.parseColor("#dbd8ff"));
                    ((SettingActivity_notch) ThumbnailAdapter2.this.context).saveColor(2,  Color.parseColor("#0affff"));
                    ((SettingActivity_notch) ThumbnailAdapter2.this.context).saveColor(3,  Color.parseColor("#3c3c2f"));
                    ((SettingActivity_notch) ThumbnailAdapter2.this.context).saveColor(4,  Color.parseColor("#000000"));
                    // Position 45 has three distinct slots and black in slot 4.
                    this.borderlightWallpaperService = new Wallpaper_BorderlightWallpaperService();
                }else if (i == 46) {
                    ((SettingActivity_notch) ThumbnailAdapter2.this.context).saveColor(1, Color.parseColor("#3c0039"));
                    ((SettingActivity_notch) ThumbnailAdapter2.this.context).saveColor(2,  Color.parseColor("#c300ba"));
                    ((SettingActivity_notch) ThumbnailAdapter2.this.context).saveColor(3,  Color.parseColor("#ff00f2"));
                    ((SettingActivity_notch) ThumbnailAdapter2.this.context).saveColor(4,  Color.parseColor("#ffffff"));
                    // Three distinct slots and a white slot 4.
                    this.borderlightWallpaperService = new Wallpaper_BorderlightWallpaperService();
                }else if (i == 47) {
                    ((SettingActivity_notch) ThumbnailAdapter2.this.context).saveColor(1, Color.parseColor("#98f9ff"));
                    ((SettingActivity_notch) ThumbnailAdapter2.this.context).saveColor(2,  Color.parseColor("#fdffe4"));
                    ((SettingActivity_notch) ThumbnailAdapter2.this.context).saveColor(3,  Color.parseColor("#0000ff"));
                    ((SettingActivity_notch) ThumbnailAdapter2.this.context).saveColor(4,  Color.parseColor("#000000"));
                    // Position 47 has three distinct slots and black in slot 4.
                    this.borderlightWallpaperService = new Wallpaper_BorderlightWallpaperService();
                }else if (i == 48) {
                    ((SettingActivity_notch) ThumbnailAdapter2.this.context).saveColor(1, Color.parseColor("#ff0000"));
                    ((SettingActivity_notch) ThumbnailAdapter2.this.context).saveColor(2,  Color.parseColor("#0000b1"));
                    ((SettingActivity_notch) ThumbnailAdapter2.this.context).saveColor(3,  Color.parseColor("#fffd00"));
                    ((SettingActivity_notch) ThumbnailAdapter2.this.context).saveColor(4,  Color.parseColor("#000000"));
                    // Position 48 has three distinct slots and black in slot 4.
                    this.borderlightWallpaperService = new Wallpaper_BorderlightWallpaperService();
                }else if (i == 49) {
                    ((SettingActivity_notch) ThumbnailAdapter2.this.context).saveColor(1, Color.parseColor("#fffd4c"));
                    ((SettingActivity_notch) ThumbnailAdapter2.this.context).saveColor(2,  Color.parseColor("#515100"));
                    ((SettingActivity_notch) ThumbnailAdapter2.this.context).saveColor(3,  Color.parseColor("#804040"));
                    ((SettingActivity_notch) ThumbnailAdapter2.this.context).saveColor(4,  Color.parseColor("#000000"));
                    // Last preset; a row at position 50 or later matches no branch and falls into
                    // the early return below.
                    this.borderlightWallpaperService = new Wallpaper_BorderlightWallpaperService();
                } else {
                    // thumbnails without a preset do nothing
                    return;
                }

                // Reached only after a matching branch has assigned the service, because the final
                // else returns first. The four saveColor calls have already finished by this
                // point, so they all happen before the reset call receives the activity context.
                this.borderlightWallpaperService.resetWallpaper(ThumbnailAdapter2.this.context);
            }
        });
        // The same view object that may have come in for recycling is returned, now showing
        // position i's image and listener.
        return view;
    }
}
