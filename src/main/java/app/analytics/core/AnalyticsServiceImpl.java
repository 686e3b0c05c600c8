/*
 * Lifecycle callback that forwards each application and activity step to the matching method on
 * the AnalyticsAgent singleton and adds no logic of its own.
 */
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
        AnalyticsAgent.getInstance().applicationOnCreate(application);
    }

    @Override
    public void onApplicationAttachBaseContext(Application application, Context context) {
        AnalyticsAgent.getInstance().applicationAttachBaseContext(application, context);
    }

    @Override
    public void onActivityCreate(Activity activity) {
        AnalyticsAgent.getInstance().activityOnCreate(activity);
    }

    @Override
    public void onActivityResume(Activity activity) {
        AnalyticsAgent.getInstance().activityOnResume(activity);
    }

    @Override
    public void onActivityPause(Activity activity) {
        AnalyticsAgent.getInstance().activityOnPause(activity);
    }

    @Override
    public void onActivityDestroy(Activity activity) {
        AnalyticsAgent.getInstance().activityOnDestroy(activity);
    }

    /**
     * Only calls getInstance and discards the result; unlike init below, it does not call the
     * agent's init.
     */
    @Override
    public void ensureInitialized() {
        AnalyticsAgent.getInstance();
    }

    /**
     * The context argument is dropped, since the agent's init takes no parameters.
     */
    @Override
    public void init(Context context) {
        AnalyticsAgent.getInstance().init();
    }
}
