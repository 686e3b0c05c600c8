/*
 * Shows the fault notice carried in the starting intent as the text of a single TextView that
 * fills the activity.
 */
package com.xiaomi.gamecenter.sdk.ui.fault;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.xiaomi.gamecenter.sdk.protocol.login.FaultInfo;

import melviren.codec.text.secure.cipher.StringDecoder;

/** The server's fault notice for the game (the extra FaultNoticeTask puts it under). */
public class ViewFaultNoticeActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extra's key is produced at run time by StringDecoder; a missing extra leaves
        // faultInfo null.
        FaultInfo faultInfo = (FaultInfo) getIntent().getSerializableExtra(StringDecoder.decode(new byte[]{}, 142));
        TextView text = new TextView(this);
        // With no notice the view stays empty instead of failing.
        text.setText(faultInfo == null ? "" : faultInfo.getMessage());
        setContentView(text);
    }
}
