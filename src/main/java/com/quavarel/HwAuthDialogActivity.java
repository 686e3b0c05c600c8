/*
 * Shows a dialog-style activity, full width and centered, that the back key cannot dismiss and
 * that closes only when the view q8g is clicked. Before super.onCreate it applies ConfigProvider's
 * orientation on every version except API 26 and attaches itself to ConfigProvider. It then
 * inflates its layout and resizes the window.
 */
package com.quavarel;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.ex.fccs.mi.R;

import app.config.remote.ConfigProvider;

public class HwAuthDialogActivity extends FragmentActivity implements View.OnClickListener {

    /**
     * The empty override ignores the back key, leaving the click as the only way to close.
     */
    @Override
    public void onBackPressed() {
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
           setRequestedOrientation(ConfigProvider.getInstance().getOrientation());
        }
        ConfigProvider.getInstance().attach(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hw_auth_dialog);
        findViewById(R.id.q8g).setOnClickListener(this);

        Window window = getWindow();
        // Width fills the screen, height wraps the content, and the window is centered.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
    }

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        // Returning false leaves touch events that reach the activity unhandled, so they do not
        // close it.
        return false;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.q8g) {
            finish();
        }
    }
}
