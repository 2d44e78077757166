/*
 * Stores the autostart flag in the private Location preferences through an editor created once in
 * the constructor.
 */
package edge.view;

import android.content.Context;
import android.content.SharedPreferences;

public class AutostartPrefs {
    public Context context;
    public SharedPreferences.Editor editor;
    public SharedPreferences prefs;

    public AutostartPrefs(Context context) {
        this.context = context;
        this.prefs = this.context.getSharedPreferences("Location", Context.MODE_PRIVATE);
        this.editor = this.prefs.edit();
    }

    public void setAutostart(boolean enabled) {
        // commit writes synchronously, so the flag is saved when setAutostart returns.
        this.editor.putBoolean("autostart_state", enabled);
        this.editor.commit();
    }
}
