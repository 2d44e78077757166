/*
 * Supplies an adapter-backed view with thumbnail images read from the app's assets, and turns a
 * tap on each thumbnail into a stored colour preset. The hosting view calls getCount, getItem and
 * getView. getView inflates a row only when no recycled view is offered, sizes its two image views
 * from the screen dimensions against a 1080 by 1920 reference, and caches them in a ViewHolder
 * kept in the view's tag. Every bind decodes the asset named by thumbNames[position] and installs
 * a click listener tied to that position. The listener casts the stored context to
 * SettingActivity, saves colour slots 1 to 4, and then calls resetWallpaper, so the context given
 * to the constructor must be a SettingActivity for taps to work.
 */
package app.wallpaper.thumbs;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cyrovex.borderlight.R;
import com.cyrovex.borderlight.makeup.Border_Wallpaper.SettingActivity;
import com.cyrovex.borderlight.makeup.Border_Wallpaper.Wallpaper_BorderlightWallpaperService;

import app.util.StringUtils;

import java.io.IOException;
import java.io.InputStream;

/**
 * The adapter's position is the only key into both the thumbnail names and the hard-coded preset
 * table in getView. Position 0 is the first name in the array and also preset 0, so the array
 * order must match the preset order.
 */
public class ThumbnailAdapter extends BaseAdapter {
    public Context context;
    /**
     * Asset file names, looked up under the thumb1 folder. The array length sets getCount, and the
     * indexes 0 to 49 pick a preset when tapped. A null array makes getCount throw.
     */
    public String[] thumbNames;
    /**
     * Obtained once in the constructor so that getView can inflate rows without fetching the
     * service again on every bind.
     */
    public LayoutInflater inflater;

    /**
     * Half the screen width in pixels, set once in the constructor. It is not recomputed if the
     * display metrics change later.
     */
    public int columnWidth;


    /**
     * Returns the asset name at the position, not a bitmap or view. An index outside the array
     * throws ArrayIndexOutOfBoundsException.
     */
    @Override
    public Object getItem(int position) {
        return thumbNames[position];
    }

    /**
     * Caches the inflater, the context and the names, and derives columnWidth from the display
     * metrics at construction time. The context is kept for the adapter's whole life, because
     * getView later opens assets through it and casts it to SettingActivity on taps.
     */
    public ThumbnailAdapter(Context context, String[] thumbNames) {
        this.inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
        this.thumbNames = thumbNames;

        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // Integer division drops any odd pixel. For example, a 1080-pixel-wide screen gives 540
        // and a 1081-pixel screen also gives 540.
        columnWidth = metrics.widthPixels / 2;
    }


    /**
     * The item count equals the number of names. The click handler only knows presets for
     * positions 0 to 49, so any extra names show thumbnails that do nothing when tapped.
     */
    @Override
    public int getCount() {
        return thumbNames.length;
    }

    /**
     * The position doubles as the id, so ids are stable only while the names array keeps its
     * order.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Builds or reuses a row, loads that row's thumbnail image, and replaces the click listener on
     * every call. Because rows are recycled, a listener left over from an earlier position would
     * otherwise apply the wrong preset.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // holder comes either from a new inflation or from the tag of a recycled view. Both paths
        // leave it set before the image and listener are applied.
        ViewHolder holder = null;
        InputStream inputStream = null;

        // Runs only for a brand-new row. Layout sizing and the findViewById lookups happen once
        // per row view rather than on every scroll.
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.row1, null);
            holder = new ViewHolder();
            holder.thumbnail = convertView.findViewById(R.id.thumbnail1);
            holder.playThumb = convertView.findViewById(R.id.play_thumb1);
            // The size is scaled from a 1080 by 1920 reference, and multiplying before dividing
            // keeps integer precision, since 340 / 1080 alone would truncate to 0. For example, on
            // a 1440 by 2560 screen the width is 340 * 1440 / 1080 = 453 and the height is 410 *
            // 2560 / 1920 = 546.
            RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(340 * context.getResources().getDisplayMetrics().widthPixels / 1080, 410 * context.getResources().getDisplayMetrics().heightPixels / 1920);
            relativeParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            holder.playThumb.setLayoutParams(relativeParams);
            // The thumbnail uses the same width as the play overlay but is taller, at 450 against
            // 410 on the reference height. On a 1440 by 2560 screen this gives 453 by 600 pixels.
            FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(340 * context.getResources().getDisplayMetrics().widthPixels / 1080, 450 * context.getResources().getDisplayMetrics().heightPixels / 1920);
            frameParams.gravity = Gravity.CENTER;
            // These margins are raw pixels and are not scaled by density, so the 5-pixel gap above
            // and below looks smaller on denser screens.
            frameParams.setMargins(0, 5, 0, 5);
            holder.thumbnail.setLayoutParams(frameParams);
            // Storing the holder in the tag lets the else branch below retrieve the same two
            // ImageViews when this view is recycled.
            convertView.setTag(holder);
        } else {
            // This cast relies on every recycled view having come from this adapter's own
            // inflation path, which always sets a ViewHolder tag.
            holder = (ViewHolder) convertView.getTag();
        }

        // The image is reloaded from assets on every bind, including binds of recycled rows.
        // Nothing caches the decoded bitmaps, so scrolling back to a row decodes its file again.
        try {
            inputStream = context.getAssets().open("thumb1/"+ this.thumbNames[position]);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Decoding runs on the calling thread, which for getView is the UI thread, so large asset
        // files slow down binding.
        holder.thumbnail.setImageBitmap(BitmapFactory.decodeStream(inputStream));
        // The null check covers the case where open failed. A stream that did open is closed here
        // after decoding, whatever the decode produced.
        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Each thumbnail applies a preset of colors 1 to 4, then resets the wallpaper
        holder.thumbnail.setOnClickListener(new View.OnClickListener() {


            // Picks a preset by the captured position: colour slots 1 to 3 get the preset's
            // colours and slot 4 gets a final colour, then the wallpaper is reset. Every branch
            // casts the context, so a context that is not a SettingActivity throws
            // ClassCastException on the first tap.
            @Override
            public void onClick(View v) {
                // This stays null only when no preset matches. In that case the final else returns
                // early, so resetWallpaper is never reached with that null.
                Wallpaper_BorderlightWallpaperService wallpaperService = null;

                // Positions 0 to 6 each use one colour for slots 1 to 3 and Color.BLACK for slot
                // 4, saved directly. A new service instance is then created just to call
                // resetWallpaper on it.
                if (position == 0) {
                    ((SettingActivity) context).saveColor(1, Color.parseColor("#0d9cf5"));
                    ((SettingActivity) context).saveColor(2, Color.parseColor("#0d9cf5"));
                    ((SettingActivity) context).saveColor(3, Color.parseColor("#0d9cf5"));
                    ((SettingActivity) context).saveColor(4, Color.BLACK);
                    // The service is created with new rather than obtained from the system.
                    // resetWallpaper therefore receives the adapter's context as its only link to
                    // the app.
                    wallpaperService = new Wallpaper_BorderlightWallpaperService();
                } else if (position == 1) {
                    ((SettingActivity) context).saveColor(1, Color.parseColor("#daf50d"));
                    ((SettingActivity) context).saveColor(2, Color.parseColor("#daf50d"));
                    ((SettingActivity) context).saveColor(3, Color.parseColor("#daf50d"));

                    ((SettingActivity) context).saveColor(4, Color.BLACK);
                    wallpaperService = new Wallpaper_BorderlightWallpaperService();

                } else if (position == 2) {
                    ((SettingActivity) context).saveColor(1, Color.parseColor("#ac0df5"));
                    ((SettingActivity) context).saveColor(2, Color.parseColor("#ac0df5"));
                    ((SettingActivity) context).saveColor(3, Color.parseColor("#ac0df5"));

                    ((SettingActivity) context).saveColor(4, Color.BLACK);
                    wallpaperService = new Wallpaper_BorderlightWallpaperService();

                } else if (position == 3) {
                    ((SettingActivity) context).saveColor(1, Color.parseColor("#f5720d"));
                    ((SettingActivity) context).saveColor(2, Color.parseColor("#f5720d"));
                    ((SettingActivity) context).saveColor(3, Color.parseColor("#f5720d"));

                    ((SettingActivity) context).saveColor(4, Color.BLACK);
                    wallpaperService = new Wallpaper_BorderlightWallpaperService();

                } else if (position == 4) {
                    ((SettingActivity) context).saveColor(1, Color.parseColor("#f50de9"));
                    ((SettingActivity) context).saveColor(2, Color.parseColor("#f50de9"));
                    ((SettingActivity) context).saveColor(3, Color.parseColor("#f50de9"));

                    ((SettingActivity) context).saveColor(4, Color.BLACK);
                    wallpaperService = new Wallpaper_BorderlightWallpaperService();

                } else if (position == 5) {
                    ((SettingActivity) context).saveColor(1, Color.parseColor("#a3d7f7"));
                    ((SettingActivity) context).saveColor(2, Color.parseColor("#a3d7f7"));
                    ((SettingActivity) context).saveColor(3, Color.parseColor("#a3d7f7"));

                    ((SettingActivity) context).saveColor(4, Color.BLACK);
                    wallpaperService = new Wallpaper_BorderlightWallpaperService();

                } else if (position == 6) {
                    ((SettingActivity) context).saveColor(1, Color.parseColor("#0df55e"));
                    ((SettingActivity) context).saveColor(2, Color.parseColor("#0df55e"));
                    ((SettingActivity) context).saveColor(3, Color.parseColor("#0df55e"));

                    ((SettingActivity) context).saveColor(4, Color.BLACK);
                    wallpaperService = new Wallpaper_BorderlightWallpaperService();

                } else if (position == 7) {
                    ((SettingActivity) context).saveColor(1, Color.parseColor("#3c1cff"));
                    ((SettingActivity) context).saveColor(2, Color.parseColor("#ff0100"));
                    ((SettingActivity) context).saveColor(3, Color.parseColor("#a4f300"));

                    ((SettingActivity) context).saveColor(4, Color.BLACK);
                    // Position 7 is the only directly-saved preset with three different colours in
                    // slots 1 to 3. Slot 4 is still black, as in positions 0 to 6.
                    wallpaperService = new Wallpaper_BorderlightWallpaperService();

                } else if (position == 8) {
                    ((SettingActivity) context).saveColor(1, Color.parseColor("#ee4345"));
                    ((SettingActivity) context).saveColor(2, Color.parseColor("#c8ae55"));
                    ((SettingActivity) context).saveColor(3, Color.parseColor("#acdb20"));
                    // From position 8 onward, slot 4 is not saved with saveColor here. Its hex
                    // string, the activity and the slot number 4 are handed to
                    // StringUtils.setActivityColor instead, and that call's return value becomes
                    // the service used for the reset.
                    wallpaperService = StringUtils.setActivityColor("#c0c152", (SettingActivity) context, 4);
                } else if (position == 9) {
                    ((SettingActivity) context).saveColor(1, Color.parseColor("#7162ed"));
                    ((SettingActivity) context).saveColor(2, Color.parseColor("#abc1e7"));
                    ((SettingActivity) context).saveColor(3, Color.parseColor("#bbe7e8"));
                    wallpaperService = StringUtils.setActivityColor("#92abef", (SettingActivity) context, 4);
                } else if (position == 10) {
                    ((SettingActivity) context).saveColor(1, Color.parseColor("#59f834"));
                    ((SettingActivity) context).saveColor(2, Color.parseColor("#9df1b4"));
                    ((SettingActivity) context).saveColor(3, Color.parseColor("#a5fbe6"));
                    wallpaperService = StringUtils.setActivityColor("#9ef2c2", (SettingActivity) context, 4);
                } else if (position == 11) {
                    ((SettingActivity) context).saveColor(1, Color.parseColor("#e0e8f1"));
                    ((SettingActivity) context).saveColor(2, Color.parseColor("#e0e8f1"));
                    ((SettingActivity) context).saveColor(3, Color.parseColor("#e0e8f1"));
                    wallpaperService = StringUtils.setActivityColor("#000000", (SettingActivity) context, 4);
                } else if (position == 12) {
                    ((SettingActivity) context).saveColor(1, Color.parseColor("#1482ff"));
                    ((SettingActivity) context).saveColor(2, Color.parseColor("#ff1482"));
                    ((SettingActivity) context).saveColor(3, Color.parseColor("#67ca10"));
                    wallpaperService = StringUtils.setActivityColor("#7210ca", (SettingActivity) context, 4);
                } else if (position == 13) {
                    ((SettingActivity) context).saveColor(1, Color.parseColor("#cda3b9"));
                    ((SettingActivity) context).saveColor(2, Color.parseColor("#cda3b9"));
                    ((SettingActivity) context).saveColor(3, Color.parseColor("#cda3b9"));
                    wallpaperService = StringUtils.setActivityColor("#000000", (SettingActivity) context, 4);
                } else if (position == 14) {
                    ((SettingActivity) context).saveColor(1, Color.parseColor("#004080"));
                    ((SettingActivity) context).saveColor(2, Color.parseColor("#004080"));
                    ((SettingActivity) context).saveColor(3, Color.parseColor("#004080"));
                    wallpaperService = StringUtils.setActivityColor("#e0e8f1", (SettingActivity) context, 4);
                } else if (position == 15) {
                    ((SettingActivity) context).saveColor(1, Color.parseColor("#804040"));
                    ((SettingActivity) context).saveColor(2, Color.parseColor("#804040"));
                    ((SettingActivity) context).saveColor(3, Color.parseColor("#804040"));
                    wallpaperService = StringUtils.setActivityColor("#000000", (SettingActivity) context, 4);
                } else if (position == 16) {
                    ((SettingActivity) context).saveColor(1, Color.parseColor("#f1137b"));
                    ((SettingActivity) context).saveColor(2, Color.parseColor("#f1137b"));
                    ((SettingActivity) context).saveColor(3, Color.parseColor("#f1137b"));
                    wallpaperService = StringUtils.setActivityColor("#000000", (SettingActivity) context, 4);
                } else if (position == 17) {
                    ((SettingActivity) context).saveColor(1, Color.parseColor("#008080"));
                    ((SettingActivity) context).saveColor(2, Color.parseColor("#008080"));
                    ((SettingActivity) context).saveColor(3, Color.parseColor("#008080"));
                    wallpaperService = StringUtils.setActivityColor("#000000", (SettingActivity) context, 4);
                } else if (position == 18) {
                    ((SettingActivity) context).saveColor(1, Color.parseColor("#595900"));
                    ((SettingActivity) context).saveColor(2, Color.parseColor("#595900"));
                    ((SettingActivity) context).saveColor(3, Color.parseColor("#595900"));
                    wallpaperService = StringUtils.setActivityColor("#ff0000", (SettingActivity) context, 4);
                } else if (position == 19) {
                    ((SettingActivity) context).saveColor(1, Color.parseColor("#a6a618"));
                    ((SettingActivity) context).saveColor(2, Color.parseColor("#a6a618"));
                    ((SettingActivity) context).saveColor(3, Color.parseColor("#a6a618"));
                    wallpaperService = StringUtils.setActivityColor("#000000", (SettingActivity) context, 4);
                } else if (position == 20) {
                    ((SettingActivity) context).saveColor(1, Color.parseColor("#f26b6b"));
                    ((SettingActivity) context).saveColor(2, Color.parseColor("#f26b6b"));
                    ((SettingActivity) context).saveColor(3, Color.parseColor("#f26b6b"));
                    wallpaperService = StringUtils.setActivityColor("#f2f26b", (SettingActivity) context, 4);
                } else if (position == 21) {
                    ((SettingActivity) context).saveColor(1, Color.parseColor("#00ffdb"));
                    ((SettingActivity) context).saveColor(2, Color.parseColor("#0023ff"));
                    ((SettingActivity) context).saveColor(3, Color.parseColor("#0023ff"));
                    wallpaperService = StringUtils.setActivityColor("#000000", (SettingActivity) context, 4);
                } else if (position == 22) {
                    ((SettingActivity) context).saveColor(1, Color.parseColor("#00ffd6"));
                    ((SettingActivity) context).saveColor(2, Color.parseColor("#00ffd6"));
                    ((SettingActivity) context).saveColor(3, Color.parseColor("#00ffd6"));
                    wallpaperService = StringUtils.setActivityColor("#000000", (SettingActivity) context, 4);
                } else if (position == 23) {
                    ((SettingActivity) context).saveColor(1, Color.parseColor("#ff5e5e"));
                    ((SettingActivity) context).saveColor(2, Color.parseColor("#ff5e5e"));
                    ((SettingActivity) context).saveColor(3, Color.parseColor("#ff5e5e"));
                    wallpaperService = StringUtils.setActivityColor("#000000", (SettingActivity) context, 4);
                } else if (position == 24) {
                    ((SettingActivity) context).saveColor(1, Color.parseColor("#5f5fff"));
                    ((SettingActivity) context).saveColor(2, Color.parseColor("#ff5fff"));
                    ((SettingActivity) context).saveColor(3, Color.parseColor("#fffe5e"));
                    wallpaperService = StringUtils.setActivityColor("#000000", (SettingActivity) context, 4);
                } else if (position == 25) {
                    ((SettingActivity) context).saveColor(1, Color.parseColor("#b292a9"));
                    ((SettingActivity) context).saveColor(2, Color.parseColor("#5e1eff"));
                    ((SettingActivity) context).saveColor(3, Color.parseColor("#804040"));
                    wallpaperService = StringUtils.setActivityColor("#ffffff", (SettingActivity) context, 4);
                } else if (position == 26) {
                    ((SettingActivity) context).saveColor(1, Color.parseColor("#88a288"));
                    ((SettingActivity) context).saveColor(2, Color.parseColor("#c81cc8"));
                    ((SettingActivity) context).saveColor(3, Color.parseColor("#7b687b"));
                    wallpaperService = StringUtils.setActivityColor("#000000", (SettingActivity) context, 4);
                } else if (position == 27) {
                    ((SettingActivity) context).saveColor(1, Color.parseColor("#ff6b47"));
                    ((SettingActivity) context).saveColor(2, Color.parseColor("#00bdc6"));
                    ((SettingActivity) context).saveColor(3, Color.parseColor("#804040"));
                    wallpaperService = StringUtils.setActivityColor("#000000", (SettingActivity) context, 4);
                } else if (position == 28) {
                    ((SettingActivity) context).saveColor(1, Color.parseColor("#000063"));
                    ((SettingActivity) context).saveColor(2, Color.parseColor("#000063"));
                    ((SettingActivity) context).saveColor(3, Color.parseColor("#000063"));
                    wallpaperService = StringUtils.setActivityColor("#ffffff", (SettingActivity) context, 4);
                } else if (position == 29) {
                    ((SettingActivity) context).saveColor(1, Color.parseColor("#513667"));
                    ((SettingActivity) context).saveColor(2, Color.parseColor("#513667"));
                    ((SettingActivity) context).saveColor(3, Color.parseColor("#513667"));
                    wallpaperService = StringUtils.setActivityColor("#ffffff", (SettingActivity) context, 4);
                } else if (position == 30) {
                    ((SettingActivity) context).saveColor(1, Color.parseColor("#9efaff"));
                    ((SettingActivity) context).saveColor(2, Color.parseColor("#9efaff"));
                    ((SettingActivity) context).saveColor(3, Color.parseColor("#9efaff"));
                    wallpaperService = StringUtils.setActivityColor("#000000", (SettingActivity) context, 4);
                } else if (position == 31) {
                    ((SettingActivity) context).saveColor(1, Color.parseColor("#ffc4fb"));
                    ((SettingActivity) context).saveColor(2, Color.parseColor("#ffc4fb"));
                    ((SettingActivity) context).saveColor(3, Color.parseColor("#ffc4fb"));
                    wallpaperService = StringUtils.setActivityColor("#000000", (SettingActivity) context, 4);
                } else if (position == 32) {
                    ((SettingActivity) context).saveColor(1, Color.parseColor("#ffc7c4"));
                    ((SettingActivity) context).saveColor(2, Color.parseColor("#ffc7c4"));
                    ((SettingActivity) context).saveColor(3, Color.parseColor("#ffc7c4"));
                    wallpaperService = StringUtils.setActivityColor("#000000", (SettingActivity) context, 4);
                } else if (position == 33) {
                    ((SettingActivity) context).saveColor(1, Color.parseColor("#78787b"));
                    ((SettingActivity) context).saveColor(2, Color.parseColor("#ffffff"));
                    ((SettingActivity) context).saveColor(3, Color.parseColor("#ffffff"));
                    wallpaperService = StringUtils.setActivityColor("#000000", (SettingActivity) context, 4);
                } else if (position == 34) {
                    ((SettingActivity) context).saveColor(1, Color.parseColor("#804040"));
                    ((SettingActivity) context).saveColor(2, Color.parseColor("#804040"));
                    ((SettingActivity) context).saveColor(3, Color.parseColor("#804040"));
                    wallpaperService = StringUtils.setActivityColor("#000000", (SettingActivity) context, 4);
                } else if (position == 35) {
                    ((SettingActivity) context).saveColor(1, Color.parseColor("#a29d51"));
                    ((SettingActivity) context).saveColor(2, Color.parseColor("#a29d51"));
                    ((SettingActivity) context).saveColor(3, Color.parseColor("#65999f"));
                    wallpaperService = StringUtils.setActivityColor("#000000", (SettingActivity) context, 4);
                } else if (position == 36) {
                    ((SettingActivity) context).saveColor(1, Color.parseColor("#6d0271"));
                    ((SettingActivity) context).saveColor(2, Color.parseColor("#ffffff"));
                    ((SettingActivity) context).saveColor(3, Color.parseColor("#6d0271"));
                    wallpaperService = StringUtils.setActivityColor("#000000", (SettingActivity) context, 4);
                } else if (position == 37) {
                    ((SettingActivity) context).saveColor(1, Color.parseColor("#0b4f68"));
                    ((SettingActivity) context).saveColor(2, Color.parseColor("#ffc7c4"));
                    ((SettingActivity) context).saveColor(3, Color.parseColor("#513667"));
                    wallpaperService = StringUtils.setActivityColor("#000000", (SettingActivity) context, 4);
                } else if (position == 38) {
                    ((SettingActivity) context).saveColor(1, Color.parseColor("#8a9300"));
                    ((SettingActivity) context).saveColor(2, Color.parseColor("#464293"));
                    ((SettingActivity) context).saveColor(3, Color.parseColor("#a9a6df"));
                    wallpaperService = StringUtils.setActivityColor("#000000", (SettingActivity) context, 4);
                } else if (position == 40) {
                    ((SettingActivity) context).saveColor(1, Color.parseColor("#631313"));
                    ((SettingActivity) context).saveColor(2, Color.parseColor("#9999c6"));
                    ((SettingActivity) context).saveColor(3, Color.parseColor("#f06666"));
                    wallpaperService = StringUtils.setActivityColor("#ffffff", (SettingActivity) context, 4);
                } else if (position == 41) {
                    ((SettingActivity) context).saveColor(1, Color.parseColor("#2020ff"));
                    ((SettingActivity) context).saveColor(2, Color.parseColor("#6cff6c"));
                    ((SettingActivity) context).saveColor(3, Color.parseColor("#ffdeff"));
                    wallpaperService = StringUtils.setActivityColor("#feff77", (SettingActivity) context, 4);
                } else if (position == 42) {
                    ((SettingActivity) context).saveColor(1, Color.parseColor("#ffa8fa"));
                    ((SettingActivity) context).saveColor(2, Color.parseColor("#f0f0f0"));
                    ((SettingActivity) context).saveColor(3, Color.parseColor("#347b7b"));
                    wallpaperService = StringUtils.setActivityColor("#000000", (SettingActivity) context, 4);
                } else if (position == 43) {
                    ((SettingActivity) context).saveColor(1, Color.parseColor("#04ffff"));
                    ((SettingActivity) context).saveColor(2, Color.parseColor("#ff50ff"));
                    ((SettingActivity) context).saveColor(3, Color.parseColor("#ffe8ff"));
                    wallpaperService = StringUtils.setActivityColor("#000000", (SettingActivity) context, 4);
                } else if (position == 44) {
                    ((SettingActivity) context).saveColor(1, Color.parseColor("#feff81"));
                    ((SettingActivity) context).saveColor(2, Color.parseColor("#fefff3"));
                    ((SettingActivity) context).saveColor(3, Color.parseColor("#7366ff"));
                    wallpaperService = StringUtils.setActivityColor("#000000", (SettingActivity) context, 4);
                } else if (position == 45) {
                    ((SettingActivity) context).saveColor(1, Color.parseColor("#dbd8ff"));
                    ((SettingActivity) context).saveColor(2, Color.parseColor("#0affff"));
                    ((SettingActivity) context).saveColor(3, Color.parseColor("#3c3c2f"));
                    wallpaperService = StringUtils.setActivityColor("#000000", (SettingActivity) context, 4);
                } else if (position == 46) {
                    ((SettingActivity) context).saveColor(1, Color.parseColor("#3c0039"));
                    ((SettingActivity) context).saveColor(2, Color.parseColor("#c300ba"));
                    ((SettingActivity) context).saveColor(3, Color.parseColor("#ff00f2"));
                    wallpaperService = StringUtils.setActivityColor("#ffffff", (SettingActivity) context, 4);
                } else if (position == 39) {
                    ((SettingActivity) context).saveColor(1, Color.parseColor("#70ff78"));
                    ((SettingActivity) context).saveColor(2, Color.parseColor("#ff0b00"));
                    ((SettingActivity) context).saveColor(3, Color.parseColor("#98ff9d"));
                    // Position 39 is tested after 46 in this chain. Each test is an exact
                    // equality, so the order does not change which branch runs, and every position
                    // from 0 to 49 has exactly one branch.
                    wallpaperService = StringUtils.setActivityColor("#000000", (SettingActivity) context, 4);

                } else if (position == 47) {
                    ((SettingActivity) context).saveColor(1, Color.parseColor("#98f9ff"));
                    ((SettingActivity) context).saveColor(2, Color.parseColor("#fdffe4"));
                    ((SettingActivity) context).saveColor(3, Color.parseColor("#0000ff"));
                    wallpaperService = StringUtils.setActivityColor("#000000", (SettingActivity) context, 4);
                } else if (position == 48) {
                    ((SettingActivity) context).saveColor(1, Color.parseColor("#ff0000"));
                    ((SettingActivity) context).saveColor(2, Color.parseColor("#0000b1"));
                    ((SettingActivity) context).saveColor(3, Color.parseColor("#fffd00"));
                    wallpaperService = StringUtils.setActivityColor("#000000", (SettingActivity) context, 4);
                } else if (position == 49) {
                    ((SettingActivity) context).saveColor(1, Color.parseColor("#fffd4c"));
                    ((SettingActivity) context).saveColor(2, Color.parseColor("#515100"));
                    ((SettingActivity) context).saveColor(3, Color.parseColor("#804040"));
                    wallpaperService = StringUtils.setActivityColor("#000000", (SettingActivity) context, 4);
                } else {
                    // Any position outside 0 to 49, including an extra entry in thumbNames,
                    // returns here. No colour is saved and no reset happens.
                    return;
                }
                // The reset runs only after the chosen branch has issued all of its colour saves.
                // Every branch that falls through to here has assigned wallpaperService, either
                // with a new instance or with whatever setActivityColor returned.
                wallpaperService.resetWallpaper(context);
            }
        });

        // The same view that was passed in for recycling is returned when one was given. Otherwise
        // the newly inflated row is returned.
        return convertView;
    }

    /**
     * Holds the two ImageViews found once per inflated row. It is an inner class, so each instance
     * also holds a reference to its adapter.
     */
    public class ViewHolder {
        public ImageView thumbnail;
        /**
         * Sized and centred in the inflation branch of getView, but never given an image or
         * listener afterwards.
         */
        public ImageView playThumb;

    }
}
