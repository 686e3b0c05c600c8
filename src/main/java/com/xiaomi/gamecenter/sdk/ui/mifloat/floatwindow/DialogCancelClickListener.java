/*
 * Handles cancel on the hide guide: the guide view and its touch-blocking mask leave the screen,
 * and the icon stays.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.view.View;

import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.ViewUtils;

/** The hide guide's cancel: the guide goes, the icon stays. */
public class DialogCancelClickListener implements View.OnClickListener {
    public final InitFloatViewRunnable guide;
    private final View mask;

    public DialogCancelClickListener(InitFloatViewRunnable guide, View mask) {
        this.guide = guide;
        this.mask = mask;
    }

    @Override
    public void onClick(View view) {
        ViewUtils.removeFromParent(MiFloatManager.getDialogView(guide.manager));
        ViewUtils.removeFromParent(mask);
        // The icon is still shown, so its tuck countdown starts again as after any use.
        MiFloatManager.getInstance().scheduleHide();
    }
}
