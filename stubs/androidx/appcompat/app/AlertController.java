// Stand-in for appcompat AlertController: only its dialog parameters b_2 (AlertParams).
package androidx.appcompat.app;

import android.content.DialogInterface;

public class AlertController {
    public static class b_2 {
        public CharSequence d; // title
        public CharSequence f; // positive button text
        public DialogInterface.OnClickListener g; // positive button listener
        public CharSequence h; // negative button text
        public DialogInterface.OnClickListener i; // negative button listener
    }
}
