/*
 * Tracks whether the user has agreed to the privacy terms by storing a boolean flag in private
 * SharedPreferences, and starts PrivacyPopupActivity to ask when no agreement is stored. One
 * lazily created instance holds the application context through a weak reference and keeps the
 * callback passed to launch. Preference file and key names are produced at run time by TextDecoder
 * and SecondaryTextDecoder.
 */
package app.privacy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.popup.PrivacyPopupActivity;

import java.lang.ref.WeakReference;

import app.util.text.codec.impl.SecondaryTextDecoder;
import app.util.text.codec.impl.TextDecoder;

public class StringDecoder {

	public static StringDecoder instance;
	/**
	 * Weak reference to the application context; once it is cleared, isAgreed reports false and
	 * the write methods do nothing.
	 */
	public WeakReference<Context> contextRef;
	public PrivacyCallback callback;

	public StringDecoder(Context context) {
		contextRef = new WeakReference<>(context.getApplicationContext());
	}

	/**
	 * Calls onAccept at once when agreement is already stored; otherwise the callback replaces any
	 * earlier one on the instance and the popup starts with requestCode as an extra, so no answer
	 * comes from this call itself.
	 */
	public static void launch(@NonNull Activity activity, int requestCode, @NonNull
			PrivacyCallback callback) {
		if (!getInstance(activity).isAgreed()) {
			getInstance(activity).callback = callback;
			Intent intent = new Intent(activity, PrivacyPopupActivity.class);
			intent.putExtra(TextDecoder.decode(new byte[]{}, 2), requestCode);
			activity.startActivity(intent);
		} else {
			callback.onAccept();
		}
	}

	 /**
	  * Rounds to the nearest pixel by adding 0.5 before truncating: 10 dp at density 2.75 gives
	  * 27.5 + 0.5 = 28.
	  */
	 public static int dpToPx(Context context, float dpValue) {
		return (int)(dpValue * context.getResources().getDisplayMetrics().density + 0.5F);
	 }

	/**
	 * The first caller's context fixes the instance; contexts passed later are ignored.
	 */
	public static StringDecoder getInstance(Context context) {
		if (instance == null) {
			instance = new StringDecoder(context);
		}
		return instance;
	}

	public void setAgreed() {
		if (contextRef.get() != null) {
			SharedPreferences.Editor editor = contextRef.get().getSharedPreferences(TextDecoder.decode(new byte[]{}, 211), Context.MODE_PRIVATE).edit();
			editor.putBoolean(SecondaryTextDecoder.decode(new byte[]{}, 151), true);
			// commit writes synchronously, so the flag is stored before this method returns.
			editor.commit();
		}
	}

	public boolean isAgreed() {
		if (contextRef.get() != null) {
			SharedPreferences preferences = contextRef.get().getSharedPreferences(TextDecoder.decode(new byte[]{}, 69), Context.MODE_PRIVATE);
			// Defaults to false when the key has never been written.
			return preferences.getBoolean(TextDecoder.decode(new byte[]{}, 82), false);
		}
		return false;
	}

	public void clearAgreed() {
		if (contextRef.get() != null) {
			SharedPreferences.Editor editor = contextRef.get().getSharedPreferences(SecondaryTextDecoder.decode(new byte[]{}, 180), Context.MODE_PRIVATE).edit();
			// Stores false instead of removing the key, again with a blocking commit.
			editor.putBoolean(TextDecoder.decode(new byte[]{}, 94), false);
			editor.commit();
		}
	}
}
