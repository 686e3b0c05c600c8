/*
 * Builds and shows a modal dialog on the given activity from a layout and two buttons looked up by
 * name at runtime through ResourceUtils. Before anything else it turns touch off on the
 * MiCommplatform singleton. The created dialog is stored in the public dialog field, so the two
 * click listeners can reach it through the task instance they both receive.
 */
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.utils.ResourceUtils;

import melviren.codec.text.secure.cipher.AnalyticsBase;
import melviren.codec.text.secure.cipher.StringDecoder;

public class ExitDialogTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiCommplatform commplatform;
    public final Activity activity;
    /**
     * Null until run has executed; run assigns it once the dialog is created.
     */
    public AlertDialog dialog;

    public ExitDialogTask(MiCommplatform commplatform, Activity activity) {
        this.commplatform = commplatform;
        this.activity = activity;
    }

    @Override
    public void run() {
        // The dialog code runs only when PatchProxy reports the call as not supported; otherwise
        // run does nothing.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 175, new Class[0], Void.TYPE).isSupported) {
            MiCommplatform.getInstance().setTouch(false);
            AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
            View content = LayoutInflater.from(this.activity).inflate(ResourceUtils.getLayoutId(this.activity, AnalyticsBase.decode(new byte[]{}, 150)), null);
            Button exitButton = (Button) content.findViewById(ResourceUtils.getId(this.activity, AnalyticsBase.decode(new byte[]{}, 51)));
            Button stayButton = (Button) content.findViewById(ResourceUtils.getId(this.activity, StringDecoder.decrypt(new byte[]{}, 153)));
            AlertDialog dialog = builder.create();
            this.dialog = dialog;
            // The window content is replaced only after show(), because AlertDialog installs its
            // own layout when first shown and would overwrite an earlier setContentView.
            dialog.show();
            dialog.getWindow().setContentView(content);
            dialog.getWindow().setGravity(Gravity.CENTER);
            // Neither the back key nor a touch outside dismisses the dialog.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            // The button found with the third looked-up id gets DialogSecondButtonListener and the
            // one found with the second id gets DialogFirstButtonListener.
            stayButton.setOnClickListener(new DialogSecondButtonListener(this));
            exitButton.setOnClickListener(new DialogFirstButtonListener(this));
        }
    }
}
