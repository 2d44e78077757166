package app.main;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import com.cyrovex.borderlight.BorderMainClass;

public class AutostartClickListener implements DialogInterface.OnClickListener {
    public final BorderMainClass mainActivity;

    public AutostartClickListener(BorderMainClass activity) {
        this.mainActivity = activity;
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(
                    mainActivity.autostartPackage,
                    mainActivity.autostartClass
            ));
            mainActivity.startActivity(intent);
            Toast.makeText(
                    mainActivity,
                    "Turn on autostart for this app from the list",
                    Toast.LENGTH_SHORT
            ).show();
        } catch (Exception ignored) {
        }

    }
}
