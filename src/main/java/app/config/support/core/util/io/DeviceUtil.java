package app.config.support.core.util.io;

import android.content.Context;

public class DeviceUtil {
    /** A screen whose smallest side is 600 dp or more. */
    public static boolean isTablet(Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }
}
