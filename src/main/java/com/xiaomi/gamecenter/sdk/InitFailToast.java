/*
 * Shows a short toast on the context of the given InitTask. InitTask posts it to the main handler
 * when the init response carries code 1549, because a toast must be created on a thread with a
 * looper.
 */
package com.xiaomi.gamecenter.sdk;

import android.widget.Toast;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

import melviren.codec.text.secure.cipher.StringDecoder2;

public class InitFailToast implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final InitTask initTask;

    public InitFailToast(InitTask initTask) {
        this.initTask = initTask;
    }

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 190, new Class[0],
                    Void.TYPE).isSupported)
            return;
        // Only the task's context is read, so that context must still be usable when the handler
        // runs this.
        Toast.makeText(initTask.context,
                StringDecoder2.decode(new byte[0],
                        212), Toast.LENGTH_SHORT).show();
    }
}
