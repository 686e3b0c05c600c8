package com.xiaomi.gamecenter.sdk;

import android.view.View;

/** The exit dialog's stay button: closes the dialog and tells the game the player stays. */
public class DialogSecondButtonListener implements View.OnClickListener {
    public final ExitDialogTask task;

    public DialogSecondButtonListener(ExitDialogTask task) {
        this.task = task;
    }

    @Override
    public void onClick(View view) {
        task.dialog.dismiss();
        OnExitListner listener = task.commplatform.exitListener;
        if (listener != null) {
            listener.onExit(MiCommplatform.EXIT_CANCELLED);
        }
    }
}
