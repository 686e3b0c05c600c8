package app.config.support.core.util.io;

import android.view.View;
import android.view.ViewGroup;

public class ViewUtil {
    /** Takes the view out of its parent, if it has one. */
    public static void removeView(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
