/*
 * Performs the handshake with a freshly bound game-center service and records its outcome on the
 * owning SDKConnection. run() saves the service package's version code and calls ConnServiceNew
 * with the app info and client key; on 0 it registers the SDK callback before publishing the
 * service. Other codes become a rejection (2), a failure (any other) or an error carrying the
 * service's last ErrorInfo. Whatever happens, the connect latch is counted down, and a non-zero
 * code triggers handleConnectFailure.
 */
package com.xiaomi.gamecenter.sdk;

import android.util.Log;

import com.xiaomi.gamecenter.sdk.entry.ErrorInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

import melviren.codec.text.secure.cipher.AnalyticsBase;
import melviren.codec.text.secure.cipher.StringDecoder;

public class ServiceConnectRunnable implements Runnable {

    public static ChangeQuickRedirect changeQuickRedirect;
    public final SdkServiceConnection serviceConnection;
    public final IGameCenterSDK gameCenterSdk;

    public ServiceConnectRunnable(SdkServiceConnection serviceConnection, IGameCenterSDK gameCenterSdk) {
        this.serviceConnection = serviceConnection;
        this.gameCenterSdk = gameCenterSdk;
    }

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 290, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Starts at -1, so a throw before ConnServiceNew returns counts as a failure.
        int ret = -1;
        try {
            try {
                MiAppInfo.sServiceVerCode = SdkAppInfo.getPackageVersionCode(SDKConnection.getContext(this.serviceConnection.connection), SdkAppInfo.gamePackageName);
                ret = this.gameCenterSdk.ConnServiceNew(SDKConnection.getAppInfo(this.serviceConnection.connection), SDKConnection.getClientKey(this.serviceConnection.connection));
                if (ret == 0) {
                    // The callback is registered before setService, so the service is published
                    // only once callbacks are in place; a throw from registCallback leaves it
                    // unpublished.
                    this.gameCenterSdk.registCallback(SDKConnection.getCallback(this.serviceConnection.connection), SDKConnection.getClientKey(this.serviceConnection.connection));
                    SDKConnection.setService(this.serviceConnection.connection, this.gameCenterSdk);
                } else {
                    ErrorInfo errorInfo = null;
                    if (ret == 2) {
                        // In both non-zero branches a non-null ErrorInfo for the app id takes
                        // precedence; without one, code 2 becomes onConnectRejected and any other
                        // code becomes onConnectFailed.
                        errorInfo = this.gameCenterSdk.getLastConnectError(SDKConnection.getAppInfo(this.serviceConnection.connection).getAppId());
                        if (errorInfo == null) {
                            this.serviceConnection.connection.onConnectRejected();
                        } else {
                            this.serviceConnection.connection.onConnectError(errorInfo);
                        }
                    } else {
                        errorInfo = this.gameCenterSdk.getLastConnectError(SDKConnection.getAppInfo(this.serviceConnection.connection).getAppId());
                        if (errorInfo == null) {
                            this.serviceConnection.connection.onConnectFailed();
                        } else {
                            this.serviceConnection.connection.onConnectError(errorInfo);
                        }
                    }
                }
                Log.i(StringDecoder.decode(new byte[0], 94), AnalyticsBase.decode(new byte[0], 206) + ret);
            } catch (Exception e) {
                // ret is forced to -1 only when no service is stored. For example, if
                // ConnServiceNew returns 0 and registCallback then throws, the service stays
                // unset, so ret becomes -1 and the failure handling below runs.
                if (SDKConnection.getService() == null) {
                    ret = -1;
                }
                Logger.e(AnalyticsBase.decode(new byte[0], 175), Logger.getStackTraceString(e));
            }
        } catch (Throwable th) {
            // Reached only by throwables that escape the inner catch; the latch is still released
            // and the failure handled before rethrowing, so a caller waiting on the latch is not
            // left blocked.
            if (SDKConnection.getConnectLatch(this.serviceConnection.connection) != null) {
                SDKConnection.getConnectLatch(this.serviceConnection.connection).countDown();
            }
            if (ret != 0) {
                SDKConnection.handleConnectFailure(this.serviceConnection.connection);
            }
            throw th;
        }
        // release the waiting caller, then clean up when the connection did not succeed
        if (SDKConnection.getConnectLatch(this.serviceConnection.connection) != null) {
            SDKConnection.getConnectLatch(this.serviceConnection.connection).countDown();
        }
        if (ret != 0) {
            SDKConnection.handleConnectFailure(this.serviceConnection.connection);
        }
    }
}
