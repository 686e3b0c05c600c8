/*
 * Shows a dialog-style activity that the back key cannot dismiss and that closes only when one of
 * two views in its layout is clicked. Before super.onCreate it applies the orientation from
 * ConfigProvider on every version except API 26 and attaches itself to ConfigProvider. After that
 * it inflates the layout and resizes the window.
 */
package com.cyvovan;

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

public class MmAuthDialogActivity extends FragmentActivity implements View.OnClickListener {
	@SuppressLint("WrongConstant")
	@Override
    public void onCreate(Bundle savedInstanceState) {
		// The requested orientation is left alone on API 26 (Android O) only; every other version
		// gets the configured value.
		if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
           setRequestedOrientation(ConfigProvider.getInstance().getOrientation());
        }
		// attach runs before super.onCreate, so it happens before any saved fragment state is
		// restored.
		ConfigProvider.getInstance().attach(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mm_auth_dialog);
		findViewById(R.id.iu8).setOnClickListener(this);
		findViewById(R.id.bak).setOnClickListener(this);

		Window window = getWindow();
		// Width fills the screen while height follows the content, and the window is centered.
		window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		window.setGravity(Gravity.CENTER);
    }

	/**
	 * The empty body swallows the back key, so the two clickable views are the only way out.
	 */
	@Override
	public void onBackPressed() {}

	@Override
	public boolean onTouchEvent(@NonNull MotionEvent event) {
		return false;
	}

	@Override
	public void onClick(View v) {
		// Both ids lead to the same result: the activity finishes.
		if (v.getId() == R.id.iu8 || v.getId() == R.id.bak) {
			finish();
		}
	}
}
