/*
 * Dismisses the play-time dialog and starts a new login on the activity the anti-addiction module
 * holds, reporting to the login listener MiCommplatform keeps, so the account is checked again.
 */
package com.xiaomi.gamecenter.sdk;

import android.app.AlertDialog;
import android.view.View;

import com.xiaomi.gamecenter.sdk.anti.MiAntiSDK;

/** The play-time dialog's switch-account button: signs in again, which checks the account anew. */
public class TimeoutSecondButtonListener implements View.OnClickListener {
    public final AntiStateManager manager;
    private final AlertDialog dialog;

    public TimeoutSecondButtonListener(AntiStateManager manager, AlertDialog dialog) {
        this.manager = manager;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        // getCurrentActivity can return null when no activity is on screen; that value goes to
        // miLogin unchanged.
        MiCommplatform.getInstance().miLogin(MiAntiSDK.getCurrentActivity(), MiCommplatform.sOnLoginProcessListener);
    }
}
