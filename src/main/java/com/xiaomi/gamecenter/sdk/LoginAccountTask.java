package com.xiaomi.gamecenter.sdk;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

/** After a login: queries the benefits waiting for the account when the game-center's pages are there. */
public class LoginAccountTask implements Runnable {
    public final LoginTask task;
    public final MiAccountInfo account;

    public LoginAccountTask(LoginTask task, MiAccountInfo account) {
        this.task = task;
        this.account = account;
    }

    @Override
    public void run() {
        if (com.xiaomi.gamecenter.sdk.utils.HyUtils.isEnabled(task.activity)) {
            MiCommplatform.getInstance().queryReward();
        }
    }
}
