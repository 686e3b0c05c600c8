/*
 * Receives the Android bind callbacks for the game-center service and feeds them into the
 * SDKConnection passed at construction. A connect wraps the binder as IGameCenterSDK and moves the
 * handshake to ServiceConnectRunnable on the work executor, while a disconnect resets the
 * connection state and clears the stored service.
 */
package com.xiaomi.gamecenter.sdk;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.thread.AppExecutors;
import com.xiaomi.gamecenter.sdk.utils.OSUtils;

import melviren.codec.text.secure.cipher.AnalyticsBase;
import melviren.codec.text.secure.cipher.StringDecoder;

public class SdkServiceConnection implements ServiceConnection {

    public static ChangeQuickRedirect changeQuickRedirect;
    public final SDKConnection connection;

    public SdkServiceConnection(SDKConnection connection) {
        this.connection = connection;
    }

    @Override
    public void onServiceConnected(ComponentName className, IBinder service) {
        if (PatchProxy.proxy(new Object[]{className, service}, this, changeQuickRedirect, false, 289, new Class[]{ComponentName.class, IBinder.class}, Void.TYPE).isSupported) {
            return;
        }
        Logger.i(AnalyticsBase.decode(new byte[0], 144), StringDecoder.decode(new byte[0], 134));
        OSUtils.ROM rom = OSUtils.getRom();
        // The connect state is reset on every ROM except one whose name matches a fixed value,
        // case ignored.
        if (!AnalyticsBase.decode(new byte[0], 252).equalsIgnoreCase(rom.name())) {
            this.connection.resetConnectState();
        }
        IGameCenterSDK sdk = IGameCenterSDK.Stub.asInterface(service);
        // The handshake makes remote calls, so it runs on the work executor instead of inside this
        // callback.
        AppExecutors.getInstance().getWorkExecutor().execute(new ServiceConnectRunnable(this, sdk));
    }

    @Override
    public void onServiceDisconnected(ComponentName className) {
        if (PatchProxy.proxy(new Object[]{className}, this, changeQuickRedirect, false, 288, new Class[]{ComponentName.class}, Void.TYPE).isSupported) {
            return;
        }
        this.connection.resetConnectState();
        // Stores null as the service for this connection, so later lookups of the service see none
        // until one is set again.
        SDKConnection.setService(this.connection, null);
        Logger.i(StringDecoder.decode(new byte[0], 91), AnalyticsBase.decode(new byte[0], 172));
    }
}
