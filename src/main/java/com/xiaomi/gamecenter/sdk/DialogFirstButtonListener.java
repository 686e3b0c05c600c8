package com.xiaomi.gamecenter.sdk;

import android.view.View;

/** The exit dialog's exit button: closes the dialog and tells the game the player leaves. */
public class DialogFirstButtonListener implements View.OnClickListener {
    public final ExitDialogTask task;
    private final int code;

    public DialogFirstButtonListener(ExitDialogTask task) {
        this(task, MiCommplatform.EXIT_CONFIRMED);
    }

    DialogFirstButtonListener(ExitDialogTask task, int code) {
        this.task = task;
        this.code = code;
    }

    @Override
    public void onClick(View view) {
        task.dialog.dismiss();
        OnExitListner listener = task.commplatform.exitListener;
        if (listener != null) {
            listener.onExit(code);
        }
    }
}
