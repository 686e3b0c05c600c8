/*
 * A dialog that shows the given text and passes the player's confirm or cancel to the listener.
 */
package com.xiaomi.gamecenter.sdk.verifyid;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.ex.fccs.mi.R;

/** The spending-limit notice a minor sees before paying: the server's text for him, confirm and cancel. */
public class PayLimitNoticeDialog extends Dialog {
    public interface Listener {
        void onCancel();

        void onConfirm();
    }

    public PayLimitNoticeDialog(Context context, String notice, Listener listener) {
        super(context);
        setContentView(R.layout.pay_limit_notice);
        // Back and touches outside cannot close it, so it ends only through one of its two
        // buttons.
        setCancelable(false);
        ((TextView) findViewById(R.id.pay_limit_text)).setText(notice);
        findViewById(R.id.pay_limit_confirm).setOnClickListener(v -> {
            // Dismissed before the listener runs, so the dialog is already gone when the listener
            // reacts; the cancel button keeps the same order.
            dismiss();
            listener.onConfirm();
        });
        findViewById(R.id.pay_limit_cancel).setOnClickListener(v -> {
            dismiss();
            listener.onCancel();
        });
    }
}
