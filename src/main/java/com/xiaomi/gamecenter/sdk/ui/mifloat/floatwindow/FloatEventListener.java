package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

/** What the float icon asks of its manager. */
public interface FloatEventListener {
    void restore();

    void savePosition(int x, int y);

    void expandFromEdge();

    void onFloatClick();

    void onStatusCheck();

    void scheduleHide();

    /** The icon is enabled again: it tucks itself away after a while like after any use. */
    default void onEnabled() {
        scheduleHide();
    }
}
