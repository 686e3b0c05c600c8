/*
 * Lifecycle hooks an analytics part gets from the application and its activities;
 * LifecycleApplication calls onApplicationAttachBaseContext and later onApplicationCreate on its
 * instance.
 */
package app.analytics.support.common.dispatch.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

/** A part that follows the application's and the activity's lifecycle. */
public interface LifecycleCallback {
    void onApplicationCreate(Application application);

    void onApplicationAttachBaseContext(Application application, Context context);

    void onActivityCreate(Activity activity);

    void onActivityResume(Activity activity);

    void onActivityPause(Activity activity);

    void onActivityDestroy(Activity activity);

    void ensureInitialized();

    void init(Context context);
}
