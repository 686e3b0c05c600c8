/*
 * Converts dp to pixels with the screen's density, and reads the screen width; dpToPx and dp are
 * the same as dip2px.
 */
package app.config.support.core.util.io;

import android.app.Activity;
import android.content.Context;

public class DensityUtil {
    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds: 10 dp at density 2.75 is 27.5 + 0.5, giving 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dpToPx(Context context, float dp) {
        return dip2px(context, dp);
    }

    public static int dp(Context context, float dp) {
        return dip2px(context, dp);
    }

    /** The activity's screen width in pixels; the fallback while the display gives none. */
    public static int getScreenWidth(Activity activity, int fallback) {
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        return width > 0 ? width : fallback;
    }
}
