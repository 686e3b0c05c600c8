/*
 * Passes a verification answer back to a thread waiting on a latch: the answer goes into a
 * one-element array shared with the waiter, then the latch is released so the waiter reads it.
 */
package com.xiaomi.gamecenter.sdk;

import java.util.concurrent.CountDownLatch;

/** Takes the verification's answer for {@link AntiStateChecker} and releases it. */
public class VerifyResultListener {
    public final AntiStateChecker checker;
    private final boolean[] success;
    private final CountDownLatch latch;

    public VerifyResultListener(AntiStateChecker checker, boolean[] success, CountDownLatch latch) {
        this.checker = checker;
        this.success = success;
        this.latch = latch;
    }

    public void onVerifyResult(boolean verified) {
        // The write comes before countDown, so a thread returning from await sees it; a second
        // call only overwrites the answer, the latch staying at zero.
        success[0] = verified;
        latch.countDown();
    }
}
