package app.sdk.account.api;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Handler;
import android.widget.Toast;

import com.ex.fccs.mi.R;

/** Base of the account forms: the field hints shown after a pause in typing, the progress dialog, the messages. */
public class BaseActivity extends Activity {
    /** Told the account once a form went through: the login screen that opened the form fills it in. */
    public static AccountListener accountListener;
    public Handler handler;
    public String idCard = "";
    public ProgressDialog progressDialog;
    public final Runnable nameCheck = () -> showError(getString(R.string.realname_hint_name));
    public final Runnable passwordCheck = () -> showError(getString(R.string.realname_hint_password));
    public final Runnable idCardCheck = () -> showError(idCard);

    public interface AccountListener {
        void report(String account);

        default void onComplete(String account) {
            report(account);
        }
    }

    public void showError(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
