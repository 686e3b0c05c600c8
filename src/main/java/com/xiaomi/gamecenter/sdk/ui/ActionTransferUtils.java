/*
 * Runs the action either on a work-pool thread or on the caller's thread. When the key is LOGIN,
 * it asks the connected game-center service to log in. It calls back once with a code and a
 * bundle. Other keys, a missing service or a thrown exception all end as code -102 with an empty
 * bundle.
 */
package com.xiaomi.gamecenter.sdk.ui;

import android.app.Activity;
import android.os.Bundle;

import com.xiaomi.gamecenter.sdk.IGameCenterSDK;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.SDKConnection;
import com.xiaomi.gamecenter.sdk.entry.LoginResult;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.thread.AppExecutors;

import melviren.codec.text.secure.cipher.AnalyticsBase;

/**
 * Hands an action to the game-center app through its service and gives the answer to the callback: for
 * {@link MiClassKey#LOGIN}, the result code and the account (under the key LoginResultTask reads it from).
 */
public class ActionTransferUtils {
    public interface ActionCallback {
        void onActionResult(int resultCode, Bundle result);
    }

    public static void startAction(Activity activity, String key, ActionTransfor.DataAction action, ActionCallback callback,
                                   boolean background) {
        Runnable task = () -> {
            LoginResult loginResult = null;
            try {
                // checkConnection returning 0 means connected; otherwise the service is not
                // fetched and the result stays null.
                IGameCenterSDK service = SDKConnection.checkConnection() == 0 ? SDKConnection.getService() : null;
                if (service != null && MiClassKey.LOGIN.equals(key)) {
                    loginResult = service.miLogin(MiCommplatform.getInstance().getVersion(), null, action.bundle);
                }
            } catch (Exception e) {
                Logger.e("ActionTransferUtils", key + ": " + e);
            }
            Bundle result = new Bundle();
            if (loginResult != null) {
                result.putParcelable(AnalyticsBase.decode(new byte[0], 135), loginResult.getAccount());
            }
            callback.onActionResult(loginResult == null ? -102 : loginResult.getErrcode(), result);
        };
        // With background false, the service call blocks the calling thread, so a caller on the
        // main thread should pass true.
        if (background) {
            AppExecutors.getInstance().getWorkExecutor().execute(task);
        } else {
            task.run();
        }
    }
}
