package sdk.core.lib.common.dialog;

import sdk.core.lib.common.dialog.approve.ApproveDialog;

/** The compliance notice the real-name check and the game open. */
public class ApproveDialogHolder {
    public static ApproveDialog instance = new ApproveDialog();
}
