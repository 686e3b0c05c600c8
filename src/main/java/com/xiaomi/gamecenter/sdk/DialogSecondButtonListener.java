package com.xiaomi.gamecenter.sdk;

/** The exit dialog's stay button: closes the dialog and tells the game the player stays. */
public class DialogSecondButtonListener extends DialogFirstButtonListener {
    public DialogSecondButtonListener(ExitDialogTask task) {
        super(task, MiCommplatform.EXIT_CANCELLED);
    }
}
