/*
 * Wraps the private EdgeLightingPrefrences preferences with one shared editor; getEdgeThick
 * returns the stored edge thickness, or 20 when none is saved.
 */
package edge.settings;

import android.content.Context;
import android.content.SharedPreferences;

public class EdgeSettings {
    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;

    public EdgeSettings(Context context) {
        this.prefs = context.getSharedPreferences("EdgeLightingPrefrences", Context.MODE_PRIVATE);
        this.editor = this.prefs.edit();
    }

    public final int getEdgeThick() {
        return this.prefs.getInt("key_current_edge_thick", 20);
    }
}
