/*
 * Shows a centered, full-width dialog screen that closes only through its confirm button, since
 * back presses are ignored and unconsumed touches return false. Orientation comes from
 * ConfigProvider, which is attached to this activity before the layout is inflated.
 */
package com.sdk.auth;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.ex.fccs.mi.R;

import app.config.remote.ConfigProvider;

public class AuthDialogActivity extends FragmentActivity implements View.OnClickListener{
    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.vivo_auth_confirm){
            finish();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The configured orientation is applied on every API level except Android 8.0, where the
        // request is skipped.
        if(Build.VERSION.SDK_INT != Build.VERSION_CODES.O){
            setRequestedOrientation(ConfigProvider.getInstance().getOrientation());
        }
        ConfigProvider.getInstance().attach(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vo_auth_dialog);
        findViewById(R.id.vivo_auth_confirm).setOnClickListener(this);
        // Window size and gravity are set after setContentView, so the dialog spans the screen
        // width, wraps its content height and sits centered.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.CENTER);
    }

    @Override
    public void onBackPressed() {
    }
}
