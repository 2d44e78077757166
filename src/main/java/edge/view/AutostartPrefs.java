package edge.view;

import android.content.Context;
import android.content.SharedPreferences;

public class AutostartPrefs {
    public Context context;
    public SharedPreferences.Editor editor;
    public SharedPreferences prefs;

    public AutostartPrefs(Context context) {
        this.context = context;
        this.prefs = this.context.getSharedPreferences("Location", 0);
        this.editor = this.prefs.edit();
    }

    public void setAutostart(boolean z) {
        this.editor.putBoolean("autostart_state", z);
        this.editor.commit();
    }
}
