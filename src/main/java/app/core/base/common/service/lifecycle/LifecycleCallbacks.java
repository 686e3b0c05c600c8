/*
 * Hooks a module gets from the application and game activity; LifecycleApplication calls
 * onApplicationAttachBaseContext in attachBaseContext, then prepare and onApplicationCreate in
 * onCreate.
 */
package app.core.base.common.service.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

/** A module's share of the application's and the game activity's lifecycle. */
public interface LifecycleCallbacks {
    void onApplicationCreate(Application application);

    void onApplicationAttachBaseContext(Application application, Context context);

    void onActivityNewIntent(Intent intent);

    void onActivityCreate(Activity activity);

    void onActivityResume(Activity activity);

    void onActivityPause(Activity activity);

    /**
     * Called immediately before onApplicationCreate, inside Application.onCreate.
     */
    void prepare();

    void init(Context context);

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);
}
