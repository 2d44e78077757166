// Stand-in for androidx RecyclerView: a ViewGroup whose A() describes it for error messages.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public class RecyclerView extends ViewGroup {
    public RecyclerView(Context context) {
        super(context);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }

    // Exception label: the view's own description plus its context.
    public String A() {
        return " " + super.toString() + ", context:" + getContext();
    }
}
