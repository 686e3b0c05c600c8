package com.xiaomi.gamecenter.sdk.ui.mifloat.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

/**
 * Tells when the soft keyboard comes and goes over a full-screen activity (whose window does not resize for it):
 * the visible part of its content shrinks by more than a quarter of the content.
 */
public class AndroidBug54971Workaround {
    private final View content;
    private final OnKeyboardChangedListener listener;
    private int keyboardHeight;

    public interface OnKeyboardChangedListener {
        void onKeyboardShown(int keyboardHeight);

        void onKeyboardHidden(int keyboardHeight);
    }

    private AndroidBug54971Workaround(Activity activity, OnKeyboardChangedListener listener) {
        this.content = activity.findViewById(android.R.id.content);
        this.listener = listener;
        content.getViewTreeObserver().addOnGlobalLayoutListener(this::check);
    }

    public static void assistActivity(Activity activity, OnKeyboardChangedListener listener) {
        new AndroidBug54971Workaround(activity, listener);
    }

    private void check() {
        Rect visible = new Rect();
        content.getWindowVisibleDisplayFrame(visible);
        int height = content.getHeight();
        int covered = height - (visible.bottom - visible.top);
        if (height > 0 && covered > height / 4 && keyboardHeight == 0) {
            keyboardHeight = covered;
            listener.onKeyboardShown(covered);
        } else if (keyboardHeight > 0 && covered <= height / 4) {
            int hidden = keyboardHeight;
            keyboardHeight = 0;
            listener.onKeyboardHidden(hidden);
        }
    }
}
