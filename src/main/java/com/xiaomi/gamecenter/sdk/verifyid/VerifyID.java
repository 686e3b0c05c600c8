/*
 * Asks the game-center service, through its remote interface, whether the signed-in account's uid
 * is real-name verified. It reports the answer to the listener at once, on the caller's thread.
 */
package com.xiaomi.gamecenter.sdk.verifyid;

import android.content.Context;
import android.os.RemoteException;

import com.xiaomi.gamecenter.sdk.IGameCenterSDK;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.SDKConnection;
import com.xiaomi.gamecenter.sdk.VerifyResultListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.log.Logger;

/** Real-name verification of the signed-in player, as the game-center service holds it: not verified without it. */
public class VerifyID {
    public static void verify(Context context, String reason, int code, VerifyResultListener listener) {
        IGameCenterSDK service = SDKConnection.getService();
        MiAccountInfo account = MiCommplatform.getInstance().getMiAccountInfo();
        boolean verified = false;
        try {
            // False when the service is not connected or no account is signed in; the && stops
            // before the remote call in both cases.
            verified = service != null && account != null && service.isRealNameVerified(account.getUid());
        } catch (RemoteException e) {
            Logger.e("VerifyID", "verify " + code + ": " + e);
        }
        // Reached on every path above, so the listener hears false rather than nothing when the
        // check cannot run.
        listener.onVerifyResult(verified);
    }
}
