package com.xiaomi.gamecenter.sdk;

import android.content.Context;
import android.content.Intent;

import com.xiaomi.gamecenter.sdk.anti.core.reporter.HeartBeatTimeReporter;
import com.xiaomi.gamecenter.sdk.entry.ErrorInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.thread.AppExecutors;
import com.xiaomi.gamecenter.sdk.ui.mifloat.message.MiMsgManager;

import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

/**
 * The binding to the game-center service app: binds it with bindService, runs the handshake
 * ({@link ServiceConnectRunnable}), hands the service to whoever asks and tells its {@link Callback}s of the
 * connection and of the service's anti-addiction state.
 */
public class SDKConnection {
    private static final String TAG = "SDKConnection";
    private static final long CONNECT_TIMEOUT_SECONDS = 10;
    private static final SDKConnection INSTANCE = new SDKConnection();
    private final Set<Callback> callbacks = new CopyOnWriteArraySet<>();
    private Context context;
    private MiAppInfo appInfo;
    private String clientKey;
    private SdkServiceConnection serviceConnection;
    private volatile IGameCenterSDK service;
    private volatile CountDownLatch connectLatch;
    /** 0 connected, 1 bound and waiting for the handshake, -1 not bound. */
    private volatile int connectState = -1;

    /** What the SDK's parts hear of the connection and of the service's anti-addiction state. */
    public interface Callback {
        void connected(IGameCenterSDK sdk);

        void onTimeout();

        void onTimeoutCanceled();

        void onConnectFailed();
    }

    private final IServiceCallback serviceCallback = new IServiceCallback() {
        @Override
        public void onAntiStateChanged(boolean timeout) {
            dispatch(callback -> {
                if (timeout) {
                    callback.onTimeout();
                } else {
                    callback.onTimeoutCanceled();
                }
            });
        }

        @Override
        public void onMessage(String message) {
            MiMsgManager.getInstance().onMessage(message);
        }
    };

    public static SDKConnection getInstance() {
        return INSTANCE;
    }

    /** The intent that binds the service app: its interface's name, in its package. */
    static Intent serviceIntent() {
        return new Intent(IGameCenterSDK.class.getName()).setPackage(SdkAppInfo.gamePackageName);
    }

    /** Starts the binding for the application, dropping one an earlier start left. */
    public synchronized void init(Context context, MiAppInfo appInfo) {
        reset();
        this.context = context;
        this.appInfo = appInfo;
        this.clientKey = UUID.randomUUID().toString();
        connect();
    }

    public void addCallback(Callback callback) {
        callbacks.add(callback);
    }

    /** Binds the service unless it is bound already. */
    public synchronized void connect() {
        if (connectState != -1) {
            return;
        }
        connectState = 1;
        connectLatch = new CountDownLatch(1);
        serviceConnection = new SdkServiceConnection(this);
        boolean bound;
        try {
            bound = context.bindService(serviceIntent(), serviceConnection, Context.BIND_AUTO_CREATE);
        } catch (RuntimeException e) {
            Logger.e(TAG, "bind: " + e);
            bound = false;
        }
        if (!bound) {
            handleConnectFailure(this);
        }
    }

    /** 0 once the service is there; otherwise binds it and waits for the handshake (off the main thread). */
    public static int checkConnection() {
        SDKConnection connection = INSTANCE;
        if (connection.service != null) {
            return 0;
        }
        if (connection.context == null) {
            return -1;
        }
        connection.connect();
        CountDownLatch latch = connection.connectLatch;
        try {
            if (latch != null) {
                latch.await(CONNECT_TIMEOUT_SECONDS, TimeUnit.SECONDS);
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return connection.service != null ? 0 : -1;
    }

    public static int getConnectState() {
        return INSTANCE.service != null ? 0 : -1;
    }

    /** Bound or binding: the service app is there to ask. */
    static boolean isBound() {
        return INSTANCE.connectState != -1;
    }

    public static IGameCenterSDK getService() {
        return INSTANCE.service;
    }

    public static void setService(SDKConnection connection, IGameCenterSDK sdk) {
        connection.service = sdk;
        if (sdk != null) {
            connection.connectState = 0;
            for (Callback callback : connection.callbacks) {
                callback.connected(sdk);
            }
            MiMsgManager.getInstance().onReady();
        }
    }

    public static Context getContext(SDKConnection connection) {
        return connection.context;
    }

    public static MiAppInfo getAppInfo(SDKConnection connection) {
        return connection.appInfo;
    }

    public static String getClientKey(SDKConnection connection) {
        return connection.clientKey;
    }

    public static IServiceCallback getCallback(SDKConnection connection) {
        return connection.serviceCallback;
    }

    public static CountDownLatch getConnectLatch(SDKConnection connection) {
        return connection.connectLatch;
    }

    /** The handshake failed or the binding did not start: unbinds and releases whoever waits. */
    public static void handleConnectFailure(SDKConnection connection) {
        connection.reset();
        if (connection.connectLatch != null) {
            connection.connectLatch.countDown();
        }
    }

    /** The binding stands and the handshake is to come: waiters wait for that one (nothing when it was dropped). */
    public synchronized void resetConnectState() {
        if (serviceConnection == null) {
            return;
        }
        connectState = 1;
        if (connectLatch == null || connectLatch.getCount() == 0) {
            connectLatch = new CountDownLatch(1);
        }
    }

    public void onConnectRejected() {
        Logger.e(TAG, "the service refused the game");
        onConnectFailed();
    }

    public void onConnectError(ErrorInfo errorInfo) {
        Logger.e(TAG, "connect error " + errorInfo);
        onConnectFailed();
    }

    public void onConnectFailed() {
        dispatch(Callback::onConnectFailed);
    }

    /** Play time is counted for the signed-in account from now on. */
    public void onLoginSuccess() {
        HeartBeatTimeReporter.getInstance().start();
    }

    /** The game leaves the foreground: the play time so far is reported. */
    public void onPause() {
        AppExecutors.getInstance().getWorkExecutor().execute(() -> HeartBeatTimeReporter.getInstance().report());
    }

    /** Drops the binding; the next call binds afresh. */
    public synchronized void reset() {
        if (serviceConnection != null) {
            try {
                context.unbindService(serviceConnection);
            } catch (RuntimeException e) {
                Logger.e(TAG, "unbind: " + e);
            }
            serviceConnection = null;
        }
        service = null;
        connectState = -1;
    }

    private void dispatch(Consumer<Callback> event) {
        MiCommplatform.MainHandler.post(() -> {
            for (Callback callback : callbacks) {
                event.accept(callback);
            }
        });
    }
}
