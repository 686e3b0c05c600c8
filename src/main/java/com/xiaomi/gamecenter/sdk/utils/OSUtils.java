package com.xiaomi.gamecenter.sdk.utils;

import android.os.Build;

/** Which system build the device runs: a plain open-source build (test keys) or another. */
public class OSUtils {
    public enum ROM {
        AOSP, OTHER
    }

    public static ROM getRom() {
        return Build.TAGS != null && Build.TAGS.contains("test-keys") ? ROM.AOSP : ROM.OTHER;
    }
}
