/*
 * Gives the screen size from the display metrics and finds the navigation bar by comparing the
 * real display with the usable area. It also keeps a snapshot of the last size and bar state.
 * isScreenChanged compares the current values with that snapshot. Callers refresh the snapshot
 * with updateScreenSize and updateNavigationBar, or every later check reports a change again.
 * Before the first update the snapshot is 0 by 0 with no bar, so the first check reports a change.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/** The screen's size, the navigation bar, and whether they changed since they were last taken. */
public class ScreenUtils {
    private static int lastWidth;
    private static int lastHeight;
    private static boolean navigationBarShown;

    public static int getScreenWidth(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return metrics(context).heightPixels;
    }

    private static DisplayMetrics metrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    /** Whether the navigation bar takes part of the screen (the real screen is larger than the usable one). */
    public static boolean isNavigationBarShown(Context context) {
        DisplayMetrics real = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealMetrics(real);
        // Either side counts, since the bar can sit at the bottom or the side: a real height of
        // 2400 against a usable 2280 means a bar is shown.
        return real.heightPixels > getScreenHeight(context) || real.widthPixels > getScreenWidth(context);
    }

    public static boolean isScreenChanged(Context context) {
        return lastWidth != getScreenWidth(context) || lastHeight != getScreenHeight(context)
                || navigationBarShown != isNavigationBarShown(context);
    }

    public static int getNavigationBarHeight(Context context) {
        if (!isNavigationBarShown(context)) {
            return 0;
        }
        Resources resources = context.getResources();
        // Looks up the system's own dimension by name; an id of 0 means there is none, so the
        // height is 0.
        int id = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        return id == 0 ? 0 : resources.getDimensionPixelSize(id);
    }

    public static boolean isFullScreen(Context context) {
        // Only an activity's window can carry the flag; any other context gives false.
        return context instanceof Activity && (((Activity) context).getWindow().getAttributes().flags
                & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
    }

    public static void updateNavigationBar(Context context) {
        navigationBarShown = isNavigationBarShown(context);
    }

    public static void updateScreenSize(Context context) {
        lastWidth = getScreenWidth(context);
        lastHeight = getScreenHeight(context);
    }
}
