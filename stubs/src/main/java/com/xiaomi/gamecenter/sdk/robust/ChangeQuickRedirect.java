package com.xiaomi.gamecenter.sdk.robust;

/**
 * Stand-in for the hot-patch runtime's redirect (the relocated patch runtime is not rebuilt here): a loaded patch
 * would answer for the methods it replaces. This program loads no patch, so every class's redirect stays null.
 */
public interface ChangeQuickRedirect {
    boolean isSupport(int methodNumber, Object[] args);

    Object accessDispatch(int methodNumber, Object[] args);
}
