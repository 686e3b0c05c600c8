/*
 * Runnable that sets up the MiFloatManager singleton with this manager's context and then starts
 * it, in that order. Any Throwable, errors included, is caught and logged with its stack trace, so
 * a failure does not propagate to the thread that runs the task.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

import melviren.codec.text.secure.cipher.StringDecoder;

public class SensorReleaseTask implements Runnable {

    public static  ChangeQuickRedirect changeQuickRedirect;

    public final MiFloatManager manager;

    public SensorReleaseTask(MiFloatManager manager){
        this.manager=manager;
    }

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1249, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            // Only the context comes from the manager field; setup and start go to the instance
            // returned by getInstance().
            MiFloatManager.getInstance().setup(MiFloatManager.getContext(manager));
            MiFloatManager.getInstance().start();
        } catch (Throwable e) {
            Logger.e(MiFloatManager.getTag(), StringDecoder.decode(new byte[]{}, 21)+Logger.getStackTraceString(e));
        }
    }
}
