/*
 * Builds and shows the toast in one call, so it must run on a thread with a Looper, such as the
 * main thread.
 */
package com.xiaomi.gamecenter.sdk.ui;

import android.content.Context;
import android.widget.Toast;

/** A toast, short (0) or long (1). */
public class UiUtils {
    public static void showToast(Context context, String text, int duration) {
        Toast.makeText(context, text, duration).show();
    }
}
