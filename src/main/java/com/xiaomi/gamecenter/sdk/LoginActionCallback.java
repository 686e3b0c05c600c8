/*
 * Runs when the login page replies: under the shared lock it writes the result code and bundle
 * into the data action, then wakes one thread waiting on that lock.
 */
package com.xiaomi.gamecenter.sdk;

import android.os.Bundle;

import com.xiaomi.gamecenter.sdk.ui.ActionTransferUtils;
import com.xiaomi.gamecenter.sdk.ui.ActionTransfor;

/** Takes the login page's answer into {@link LoginResultTask}'s action and wakes the task. */
public class LoginActionCallback implements ActionTransferUtils.ActionCallback {
    public final LoginResultTask task;
    private final ActionTransfor.DataAction dataAction;
    private final byte[] lock;

    public LoginActionCallback(LoginResultTask task, ActionTransfor.DataAction dataAction, byte[] lock) {
        this.task = task;
        this.dataAction = dataAction;
        this.lock = lock;
    }

    @Override
    public void onActionResult(int resultCode, Bundle result) {
        // The writes happen inside the lock before notify, so the woken thread sees both the code
        // and the bundle.
        synchronized (lock) {
            dataAction.resultCode = resultCode;
            dataAction.bundle.putAll(result);
            lock.notify();
        }
    }
}
