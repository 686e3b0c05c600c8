/*
 * Passes each application and activity lifecycle callback it receives straight to the
 * OrderPayManager singleton, one call per hook, with no logic of its own. Each hook fetches the
 * singleton again rather than keeping a reference, so the manager decides how and when it is
 * created.
 */
package app.pay.order;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.razerdp.annotations.modules.ServiceImpl;

import app.core.base.common.service.lifecycle.LifecycleCallbacks;

@ServiceImpl
public class LifecycleServiceImpl implements LifecycleCallbacks {

    @Override
    public void onApplicationCreate(Application application) {
        OrderPayManager.getInstance().applicationOnCreate(application);
    }

    @Override
    public void onApplicationAttachBaseContext(Application application, Context context) {
        // Android calls attachBaseContext before onCreate, so the manager receives this call ahead
        // of applicationOnCreate.
        OrderPayManager.getInstance().applicationAttachBaseContext(application, context);
    }

    @Override
    public void onActivityNewIntent(android.content.Intent intent) {
        OrderPayManager.getInstance().activityOnNewIntent(intent);
    }


    @Override
    public void onActivityCreate(Activity activity) {
        OrderPayManager.getInstance().activityOnCreate(activity);
    }

    @Override
    public void onActivityResume(Activity activity) {
        OrderPayManager.getInstance().activityOnResume(activity);
    }

    @Override
    public void onActivityPause(Activity activity) {
        OrderPayManager.getInstance().activityOnPause(activity);
    }

    @Override
    public void prepare() {
        // Calls getInstance only for its side effect; the returned manager is discarded and no
        // context is passed until init.
        OrderPayManager.getInstance();
    }

    @Override
    public void init(Context context) {
        OrderPayManager.getInstance().init(context);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, android.content.Intent data) {
        // The request code, result code and intent are passed on unchanged, so the manager must
        // match request codes itself.
        OrderPayManager.getInstance().activityOnActivityResult(activity, requestCode, resultCode, data);
    }
}
