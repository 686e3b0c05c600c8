package com.nativecore;

/** The app's native library glue (no library ships here: a call ends in UnsatisfiedLinkError). */
public class NativeCore {
    /** The key of an ad slot id. */
    public static native String IALfUcP(String slotId);
}
