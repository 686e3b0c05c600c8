package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

/** The mask under the hide guide keeps touches from the game. */
public class DialogMaskTouchListener implements View.OnTouchListener {
    public final InitFloatViewRunnable guide;

    public DialogMaskTouchListener(InitFloatViewRunnable guide) {
        this.guide = guide;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return true;
    }
}
