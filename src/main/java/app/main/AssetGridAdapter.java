/*
 * Grid adapter with one cell per asset path, drawing each cell's text in the typeface loaded from
 * that asset. Cells reuse their view and ViewHolder when the grid passes one back.
 */
package app.main;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyrovex.borderlight.R;

public class AssetGridAdapter extends BaseAdapter {

    public final String[] assetPaths;
    public Context context;

    public AssetGridAdapter(Context context, String[] assetPaths) {
        this.context = context;
        this.assetPaths = assetPaths;
    }

    @Override
    public int getCount() {
        return assetPaths.length;
    }

    @Override
    public Object getItem(int position) {
        return assetPaths[position];
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }


    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A view is inflated only when none is recycled; the holder kept as its tag saves the
        // findViewById lookup on reuse.
        if (view == null) {
            LayoutInflater inflater =
                    (LayoutInflater) context.
                            getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            //noinspection ConstantConditions
            view = inflater.inflate(R.layout.libtext_grid_assets, null);
            holder = new ViewHolder();
            holder.label = view.findViewById(R.id.grid_text);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // The typeface is loaded from the asset on every bind, recycled or not, and
        // Typeface.createFromAsset throws if the path cannot be read as a font.
        holder.label
                .setTypeface(
                        Typeface.createFromAsset(
                                context.getAssets(),
                                assetPaths[position]
                        )
                );
        return view;
    }

    public class ViewHolder {
        public TextView label;
    }
}
