/*
 * Closes the game from the play-time dialog: a click dismisses the dialog, then finishes the
 * activity the anti-addiction module holds as on screen, together with the activities below it in
 * its task that share its affinity.
 */
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

import com.xiaomi.gamecenter.sdk.anti.MiAntiSDK;

/** The play-time dialog's leave button: the game closes. */
public class TimeoutFirstButtonListener implements View.OnClickListener {
    public final AntiStateManager manager;
    private final AlertDialog dialog;

    public TimeoutFirstButtonListener(AntiStateManager manager, AlertDialog dialog) {
        this.manager = manager;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        Activity activity = MiAntiSDK.getCurrentActivity();
        // No activity is held while the game is in the background or once the weak reference was
        // cleared; then the click only closes the dialog.
        if (activity != null) {
            activity.finishAffinity();
        }
    }
}
