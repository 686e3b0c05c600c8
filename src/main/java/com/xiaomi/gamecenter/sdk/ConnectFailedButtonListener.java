/*
 * Retry handler for the connect-failed dialog: a click dismisses the dialog, then asks the shared
 * SDKConnection instance to connect again. Each listener holds the dialog it was built with, so a
 * click closes only that dialog.
 */
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

/** The connect-failed dialog's retry button: binds the service again. */
public class ConnectFailedButtonListener implements View.OnClickListener {
    public final AntiStateManager manager;
    public final Activity activity;
    private final AlertDialog dialog;

    public ConnectFailedButtonListener(AntiStateManager manager, Activity activity, AlertDialog dialog) {
        this.manager = manager;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        SDKConnection.getInstance().connect();
    }
}
