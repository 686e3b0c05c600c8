package app.engine.account.api;

import android.os.Handler;

import app.sdk.account.api.BaseActivity;

/** The account forms' base under the names the password-reset form uses. */
public class BaseRealNameActivity extends BaseActivity {
    public Handler timer;
    public String idCardError = "";
    public final Runnable accountHintTask = nameCheck;
    public final Runnable passwordHintTask = passwordCheck;
    public final Runnable idCardHintTask = () -> showError(idCardError);

    public void showToast(String message) {
        showError(message);
    }
}
