package app.core.support.util.boot.loader;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.ex.fccs.mi.R;

import app.privacy.StringDecoder;

/** The privacy consent dialog of the launch step: the consent text, accept and reject; it cannot be dismissed otherwise. */
public class ApproveDialog extends Dialog {

    public ApproveDialog(Context context, View.OnClickListener accept, View.OnClickListener reject) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.privacy_popup);
        setCancelable(false);
        findViewById(R.id.privacy_accept).setOnClickListener(accept);
        findViewById(R.id.privacy_reject).setOnClickListener(reject);
    }

    @Override
    public void show() {
        super.show();
        refresh();
    }

    /** Fits the dialog to the screen as it is now: its width less a margin, at most 400 dp. */
    public void refresh() {
        int width = getContext().getResources().getDisplayMetrics().widthPixels - StringDecoder.dpToPx(getContext(), 48);
        getWindow().setLayout(Math.min(width, StringDecoder.dpToPx(getContext(), 400)), ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
