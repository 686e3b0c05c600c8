package sdk.core.service.api;

import android.content.Context;

import com.device.info.DeviceInfo;

import app.account.api.ApiClient;
import app.config.support.core.util.io.TaskRunner;

/** Brings this device's account state (certified or not) from the account server, in the background. */
public class AccountSync {
    private static final AccountSync INSTANCE = new AccountSync();

    public static AccountSync getInstance() {
        return INSTANCE;
    }

    public void start(Context context) throws InterruptedException {
        TaskRunner.getInstance().execute(() -> ApiClient.getInstance().queryState(DeviceInfo.resolveDeviceId()));
    }
}
