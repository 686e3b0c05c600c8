/*
 * Shows one fixed short toast on the held activity when run. Toast needs a thread with a Looper,
 * so run is meant to execute on the main thread, for example through Activity.runOnUiThread.
 */
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.widget.Toast;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

import melviren.codec.text.secure.cipher.AnalyticsBase;

public class ShowToastRunnable implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The activity serves as the toast's context and is held until run executes.
     */
    public final Activity activity;

    public ShowToastRunnable(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 313, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Toast.makeText(this.activity, AnalyticsBase.decode(new byte[]{}, 169), Toast.LENGTH_SHORT).show();
    }
}
