/*
 * Answers the anti-addiction verify check synchronously. It starts an asynchronous VerifyID
 * verification and then blocks the calling thread until a VerifyResultListener releases a
 * one-count latch. The listener is handed the one-element result array and the latch, which
 * together carry the outcome back to this thread.
 */
package com.xiaomi.gamecenter.sdk;

import com.xiaomi.gamecenter.sdk.anti.AppAntiStateChangeListener;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;
import com.xiaomi.gamecenter.sdk.verifyid.VerifyID;

import java.util.concurrent.CountDownLatch;

import melviren.codec.text.secure.cipher.AnalyticsBase;

public class AntiStateChecker implements AppAntiStateChangeListener.VerifyChecker {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final MiCommplatform platform;

    public AntiStateChecker(MiCommplatform platform) {
        this.platform = platform;
    }

    @Override
    public boolean verify() {
        // When a loaded patch handles the call, its Boolean result is returned and the
        // verification below never starts.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 194, new Class[0],
                Boolean.TYPE);
        if (result.isSupported)
            return ((Boolean) result.result).booleanValue();
        // A one-element array lets the separate listener object set a value that this method reads
        // after the wait; it stays false unless the listener sets it.
        final boolean[] success = new boolean[]{false};
        final CountDownLatch latch = new CountDownLatch(1);
        VerifyID.verify(MiCommplatform.getApplicationContext(), AnalyticsBase.decode(new byte[0], 42),
                404, new VerifyResultListener(this, success, latch));

        // Blocks until the verification callback releases the latch.
        try {
            // No timeout is given, so the caller waits as long as the callback takes. If the
            // thread is interrupted, the wait ends early and success[0] is returned as it stands,
            // false unless already set.
            latch.await();
        } catch (InterruptedException e) {
        }
        return success[0];
    }
}
