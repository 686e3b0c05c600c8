/*
 * Resets the shared SDKConnection when run and logs before and after the reset. The reset holds
 * MiCommplatform.serviceLock, so it cannot interleave with other code that locks the same object.
 * A loaded patch may handle the call instead.
 */
package com.xiaomi.gamecenter.sdk;

import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

import melviren.codec.text.secure.cipher.AnalyticsBase;
import melviren.codec.text.secure.cipher.StringDecoder2;

public class ServiceReset implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiCommplatform platform;

    public ServiceReset(MiCommplatform platform) {
        this.platform = platform;
    }

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 191, new Class[0],
                    Void.TYPE).isSupported)
            return;
        // The second log runs only if reset returns normally; if reset throws, the exception
        // escapes run and the lock is still released.
        synchronized (MiCommplatform.serviceLock) {
            Logger.e(MiCommplatform.TAG, StringDecoder2.decode(new byte[0],
                    185));
            SDKConnection.getInstance().reset();
            Logger.e(MiCommplatform.TAG, AnalyticsBase.decode(new byte[0], 112));
        }
    }
}
