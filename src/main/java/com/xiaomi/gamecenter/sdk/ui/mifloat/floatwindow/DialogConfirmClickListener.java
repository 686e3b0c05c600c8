package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.view.View;
import android.widget.CheckBox;

import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.MiFloatSettings;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.ViewUtils;

/** The hide guide's confirm: the guide and the icon go (a shake brings it back); the box stops the guide for good. */
public class DialogConfirmClickListener implements View.OnClickListener {
    public final InitFloatViewRunnable guide;
    private final View mask;
    private final CheckBox checkBox;

    public DialogConfirmClickListener(InitFloatViewRunnable guide, View mask, CheckBox checkBox) {
        this.guide = guide;
        this.mask = mask;
        this.checkBox = checkBox;
    }

    @Override
    public void onClick(View view) {
        ViewUtils.removeFromParent(MiFloatManager.getDialogView(guide.manager));
        ViewUtils.removeFromParent(mask);
        if (checkBox.isChecked()) {
            MiFloatSettings.setGuideDone(MiFloatManager.getContext(guide.manager));
        }
        guide.manager.hideFloatByPlayer();
    }
}
