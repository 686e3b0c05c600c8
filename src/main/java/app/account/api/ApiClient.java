package app.account.api;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.device.info.DeviceInfo;

import java.net.HttpURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

import app.config.remote.ConfigProvider;
import app.config.support.core.util.io.HttpClient;
import app.config.support.core.util.io.TaskRunner;
import app.config.support.core.util.io.asset.MainHandler;
import app.config.support.core.util.io.asset.MmkvHelper;
import net.http.HttpResponse;

/**
 * The account server (address in the settings): POSTs a JSON of the fields to address/action and reads
 * {"code": 0 when done, "msg": text}. No answer reads as code -1.
 */
public class ApiClient {
    private static final ApiClient INSTANCE = new ApiClient();
    private static final String CERTIFIED = "account_certified";

    public interface ResultCallback {
        void onResult(int code, String msg, int extra);
    }

    public static ApiClient getInstance() {
        return INSTANCE;
    }

    /** Whether the server has certified this player's real name. */
    public static boolean isCertified() {
        return MmkvHelper.getBoolean(CERTIFIED, false);
    }

    public void register(String name, String password, String phone, String idCard, ResultCallback callback) {
        call(callback, "register", "name", name, "password", password, "phone", phone, "id_card", idCard);
    }

    public void resetPassword(String account, String password, String idCard, ResultCallback callback) {
        call(callback, "reset_password", "account", account, "password", password, "id_card", idCard);
    }

    public void login(String account, String password, ResultCallback callback) {
        call(callback, "login", "account", account, "password", password);
    }

    /** Blocking: the server's answer to the certification of that name and id for this device, "" when none came. */
    public String certify(String name, String idCard) {
        return remember(request("certify", "name", name, "id_card", idCard, "device_id", DeviceInfo.resolveDeviceId()));
    }

    /** Blocking: asks whether this device's account is certified; the server's answer, "" when none came. */
    public String queryState(String deviceId) {
        return remember(request("state", "device_id", deviceId));
    }

    /** Hides the soft keyboard from that field (shows it when hide is false). */
    public static void hideSoftInput(EditText view, boolean hide) {
        InputMethodManager input = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (hide) {
            input.hideSoftInputFromWindow(view.getWindowToken(), 0);
        } else {
            input.showSoftInput(view, 0);
        }
    }

    private static String remember(String answer) {
        if (parse(answer).optInt("code", -1) == 0) {
            MmkvHelper.putBoolean(CERTIFIED, true);
        }
        return answer;
    }

    /** Runs the request off the main thread and answers on it. */
    private void call(ResultCallback callback, String action, String... fields) {
        TaskRunner.getInstance().execute(() -> {
            JSONObject answer = parse(request(action, fields));
            MainHandler.post(() -> callback.onResult(answer.optInt("code", -1), answer.optString("msg"), 0));
        });
    }

    private static String request(String action, String... fields) {
        JSONObject body = new JSONObject();
        try {
            for (int i = 0; i < fields.length; i += 2) {
                body.put(fields[i], fields[i + 1]);
            }
        } catch (JSONException e) {
            return "";
        }
        HttpResponse response = new HttpClient().request(ConfigProvider.getInstance().get("account_url") + "/" + action, body.toString());
        return response.getCode() == HttpURLConnection.HTTP_OK ? response.getBody() : "";
    }

    /** The answer's fields; none when it is not a JSON object. */
    private static JSONObject parse(String answer) {
        try {
            return new JSONObject(answer);
        } catch (JSONException e) {
            return new JSONObject();
        }
    }
}
