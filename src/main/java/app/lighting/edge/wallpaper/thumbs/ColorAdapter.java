/*
 * Backs a grid with one cell per name in the given list: each cell shows its name, and a tap
 * starts Wallpaper_VideoLiveWallpaperSettings with that name in the "MESSAGE" extra. Positions
 * double as item ids.
 */
package app.lighting.edge.wallpaper.thumbs;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyrovex.borderlight.R;
import com.cyrovex.borderlight.makeup.Border_Wallpaper.Wallpaper_VideoLiveWallpaperSettings;

import java.util.ArrayList;

/**
 * Grid of the built-in videos (raw resources); tapping one opens the video settings with it.
 */
public class ColorAdapter extends BaseAdapter {
    public Context context;
    /**
     * Kept as passed, not copied, so getCount and getView always read the caller's current list.
     */
    public ArrayList<String> videoNames;

    public ColorAdapter(Context context, ArrayList<String> videoNames) {
        this.context = context;
        this.videoNames = videoNames;
    }

    @Override
    public int getCount() {
        return videoNames.size();
    }

    @Override
    public Object getItem(int position) {
        return videoNames.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        // A recycled cell keeps its inflated layout; only its text and click listener are reset.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.libtext_grid_assets, parent, false);
        }
        ((TextView) view.findViewById(R.id.grid_text)).setText(videoNames.get(position));
        // A new listener per bind captures this position, so a reused cell never opens its old
        // video.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, Wallpaper_VideoLiveWallpaperSettings.class);
                intent.putExtra("MESSAGE", videoNames.get(position));
                context.startActivity(intent);
            }
        });
        return view;
    }
}
