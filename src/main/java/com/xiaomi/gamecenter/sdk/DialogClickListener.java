/*
 * Handles a button press on a dialog owned by an ExitConfirmTask. Unless a patch takes over the
 * handler, it opens a float action in the task's activity, passing a decoded action name and an
 * empty extra string, and then dismisses the dialog.
 */
package com.xiaomi.gamecenter.sdk;

import android.content.DialogInterface;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.FloatActionUtils;

import melviren.codec.text.secure.cipher.StringDecoder2;

public class DialogClickListener implements DialogInterface.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ExitConfirmTask host;

    public DialogClickListener(ExitConfirmTask task) {
        this.host = task;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // When the patch proxy reports the call as handled, neither the action nor the dismiss
        // runs.
        if (PatchProxy.proxy(new Object[]{dialogInterface, Integer.valueOf(i)}, this, changeQuickRedirect, false, 217, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        FloatActionUtils.openAction(this.host.activity, StringDecoder2.decode(new byte[0], 189), "");
        // The dialog is closed only after openAction returns.
        dialogInterface.dismiss();
    }
}
