package com.xiaomi.gamecenter.sdk;

import java.util.List;

/** Told when the SDK's start-up has settled (the service connection state, 0 connected) and when its splash ended. */
public interface OnInitProcessListener {
    void finishInitProcess(List<String> loginMethods, int code);

    void onMiSplashEnd();
}
