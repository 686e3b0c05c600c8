package com.xiaomi.gamecenter.sdk.milink;

import android.content.Context;
import android.os.RemoteException;

import com.xiaomi.gamecenter.sdk.IGameCenterSDK;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.SDKConnection;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiReportOrder;

/** Reports the game's delivery of an order to the game-center service; the service's code, -1 when not connected. */
public class ReqReportOrder {
    public static int report(Context context, MiReportOrder order, MiAppInfo appInfo) throws RemoteException {
        if (SDKConnection.checkConnection() != 0) {
            return -1;
        }
        synchronized (MiCommplatform.serviceLock) {
            IGameCenterSDK service = SDKConnection.getService();
            return service == null ? -1 : service.reportOrder(appInfo, order);
        }
    }
}
