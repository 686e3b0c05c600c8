/*
 * Resolves resource ids by name and type through Resources.getIdentifier in the context's own
 * package. getViewId and getBackgroundId are aliases of getId and getDrawableId.
 */
package com.xiaomi.gamecenter.sdk.utils;

import android.content.Context;

/** The SDK's resources looked up by name in the host app's package (0 when there is none of that name). */
public class ResourceUtils {
    private static int find(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int getLayoutId(Context context, String name) {
        return find(context, name, "layout");
    }

    public static int getId(Context context, String name) {
        return find(context, name, "id");
    }

    public static int getViewId(Context context, String name) {
        return getId(context, name);
    }

    public static int getDrawableId(Context context, String name) {
        return find(context, name, "drawable");
    }

    public static int getBackgroundId(Context context, String name) {
        return getDrawableId(context, name);
    }

    public static String getString(Context context, String name) {
        // An unknown string name gives id 0, and getString(0) throws Resources.NotFoundException
        // rather than returning null.
        return context.getString(find(context, name, "string"));
    }
}
