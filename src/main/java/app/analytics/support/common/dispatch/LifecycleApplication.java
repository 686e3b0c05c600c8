package app.analytics.support.common.dispatch;

import android.app.Application;
import android.content.Context;

import com.talmetec.bridge.AnalyticsBridge;

import app.analytics.core.AnalyticsServiceImpl;
import app.analytics.support.common.dispatch.lifecycle.LifecycleCallback;
import app.config.remote.ConfigProvider;

/** The app's Application: hands the application's start to both analytics buses. */
public class LifecycleApplication extends Application {
    private final LifecycleCallback analytics = new AnalyticsServiceImpl();

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        analytics.onApplicationAttachBaseContext(this, base);
    }

    /** The bridge reads its plug-in list from the settings, which need the application context: so it attaches here. */
    @Override
    public void onCreate() {
        super.onCreate();
        ConfigProvider.getInstance().attach(this);
        AnalyticsBridge.getInstance().applicationAttachBaseContext(this, getBaseContext());
        analytics.onApplicationCreate(this);
        AnalyticsBridge.getInstance().applicationOnCreate(this);
    }
}
