package com.xiaomi.gamecenter.sdk.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.xiaomi.gamecenter.sdk.protocol.result.SdkInitResult;

/** The server's crash notice in front of the game; the game's every resume brings it back while the notice holds. */
public class ForceInterceptActivity extends Activity {
    public static final String EXTRA_NOTICE = "notice";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SdkInitResult.CrashNotice notice = (SdkInitResult.CrashNotice) getIntent().getSerializableExtra(EXTRA_NOTICE);
        TextView text = new TextView(this);
        text.setText(notice == null ? "" : notice.getMessage());
        setContentView(text);
    }
}
