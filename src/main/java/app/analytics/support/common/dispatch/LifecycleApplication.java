package app.analytics.support.common.dispatch;

import android.app.Application;
import android.content.Context;

import com.talmetec.bridge.AnalyticsBridge;

import app.analytics.core.AnalyticsServiceImpl;
import app.analytics.support.common.dispatch.lifecycle.LifecycleCallback;
import app.config.remote.ConfigProvider;
import app.core.base.common.service.lifecycle.LifecycleCallbacks;
import app.pay.order.LifecycleServiceImpl;

/** The app's Application: hands the application's start to both analytics buses. */
public class LifecycleApplication extends Application {
    private final LifecycleCallback analytics = new AnalyticsServiceImpl();
    private final LifecycleCallbacks pay = new LifecycleServiceImpl();

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        analytics.onApplicationAttachBaseContext(this, base);
        pay.onApplicationAttachBaseContext(this, base);
    }

    /** The bridge reads its plug-in list from the settings, which need the application context: so it attaches here. */
    @Override
    public void onCreate() {
        super.onCreate();
        ConfigProvider.getInstance().attach(this);
        AnalyticsBridge.getInstance().applicationAttachBaseContext(this, getBaseContext());
        analytics.onApplicationCreate(this);
        pay.prepare();
        pay.onApplicationCreate(this);
        AnalyticsBridge.getInstance().applicationOnCreate(this);
    }
}
