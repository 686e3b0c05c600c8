/*
 * Builds the consent dialog with accept and reject handlers and publishes it in BootRegistry;
 * either choice dismisses the dialog, finishes the activity, and then reports the answer to the
 * stored callback when one is set.
 */
package com.popup;

import android.app.Activity;
import android.os.Bundle;

import app.core.support.util.boot.BootRegistry;
import app.core.support.util.boot.loader.ApproveDialog;
import app.privacy.PrivacyCallback;
import app.privacy.StringDecoder;

/** Shows the privacy consent over the game: accept stores the consent and goes on, reject tells the launch step. */
public class PrivacyPopupActivity extends Activity {
    private ApproveDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StringDecoder privacy = StringDecoder.getInstance(this);
        dialog = new ApproveDialog(this, v -> {
            privacy.setAgreed();
            answer(privacy.callback, true);
        }, v -> answer(privacy.callback, false));
        // onDestroy clears this slot only if it still holds this dialog, so a dialog published by
        // a newer popup is kept.
        BootRegistry.approveDialog = dialog;
        dialog.show();
    }

    private void answer(PrivacyCallback callback, boolean accepted) {
        dialog.dismiss();
        finish();
        if (callback != null) {
            if (accepted) {
                callback.onAccept();
            } else {
                callback.onReject();
            }
        }
    }

    /**
     * Not calling super keeps the back key from closing the popup without an answer.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dialog.dismiss();
        if (BootRegistry.approveDialog == dialog) {
            BootRegistry.approveDialog = null;
        }
    }
}
