package com.xiaomi.gamecenter.sdk;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

/** Told how a login ended: 0 and the account, or an error code (-102 login failed, -12 cancelled). */
public interface OnLoginProcessListener {
    void finishLoginProcess(int code, MiAccountInfo account);
}
