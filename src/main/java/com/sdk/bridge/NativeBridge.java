/*
 * Uninstantiable holder for one static native method that returns a string.
 */
package com.sdk.bridge;

public final class NativeBridge {
    private NativeBridge() {}
    public static native String PKGqXBm();
}
