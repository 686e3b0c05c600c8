package app.analytics.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.razerdp.annotations.modules.ServiceImpl;

import app.analytics.support.common.dispatch.lifecycle.LifecycleCallback;

@ServiceImpl
public class AnalyticsServiceImpl implements LifecycleCallback {

    @Override
    public void onApplicationCreate(Application application) {
        AdManager.getInstance().applicationOnCreate(application);
    }

    @Override
    public void onApplicationAttachBaseContext(Application application, Context context) {
        AdManager.getInstance().applicationAttachBaseContext(application, context);
    }

    @Override
    public void onActivityCreate(Activity activity) {
        AdManager.getInstance().activityOnCreate(activity);
    }

    @Override
    public void onActivityResume(Activity activity) {
        AdManager.getInstance().activityOnResume(activity);
    }

    @Override
    public void onActivityPause(Activity activity) {
        AdManager.getInstance().activityOnPause(activity);
    }

    @Override
    public void onActivityDestroy(Activity activity) {
        AdManager.getInstance().activityOnDestroy(activity);
    }

    @Override
    public void ensureInitialized() {
        AdManager.getInstance();
    }

    @Override
    public void init(Context context) {
        AdManager.getInstance().init();
    }
}
