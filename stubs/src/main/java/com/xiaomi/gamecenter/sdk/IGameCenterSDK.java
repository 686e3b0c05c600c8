package com.xiaomi.gamecenter.sdk;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.xiaomi.gamecenter.sdk.entry.ErrorInfo;
import com.xiaomi.gamecenter.sdk.entry.LoginResult;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;
import com.xiaomi.gamecenter.sdk.entry.MiReportOrder;

/**
 * Stand-in for the binding interface of the game-center service app (its AIDL; the app is not rebuilt here): what
 * the SDK asks the service. Only the in-process binder is served: {@link Stub#asInterface} answers the local
 * interface of the binder the binding hands back (the stand-in {@link GameCenterService}).
 */
public interface IGameCenterSDK extends IInterface {
    int ConnServiceNew(MiAppInfo appInfo, String clientKey) throws RemoteException;

    void registCallback(IServiceCallback callback, String clientKey) throws RemoteException;

    ErrorInfo getLastConnectError(String appId) throws RemoteException;

    void disableAnti(String packageName, boolean disable) throws RemoteException;

    void disableHeartBeatReport(String packageName, boolean disable) throws RemoteException;

    LoginResult miLogin(String version, IServiceCallback callback, Bundle bundle) throws RemoteException;

    int miUniPay(MiBuyInfo buyInfo, String version, IServiceCallback callback) throws RemoteException;

    String getFuid(String appId) throws RemoteException;

    int reportOrder(MiAppInfo appInfo, MiReportOrder order) throws RemoteException;

    boolean isRealNameVerified(String uid) throws RemoteException;

    /** The account's real-name record as JSON: code, naughty (a minor), verifyText. */
    String verifyId(String appId, String uid, String session) throws RemoteException;

    void reportPlayTime(String uid, int seconds) throws RemoteException;

    void sendLog(String appId, String log) throws RemoteException;

    abstract class Stub extends Binder implements IGameCenterSDK {
        private static final String DESCRIPTOR = IGameCenterSDK.class.getName();

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IGameCenterSDK asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IGameCenterSDK ? (IGameCenterSDK) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
