/*
 * Abstract shape of an analytics bus. Every call, from the application and activity lifecycle
 * through events, levels, money, profile, page, parameter and upload calls, is declared without a
 * body, so each concrete subclass must implement all of them. It parallels PluginListener but
 * differs in places: activity calls carry an activityOn prefix, and the page, first-launch,
 * parameter, upload and account calls that have empty defaults there are abstract here.
 */
package sdk.analytics.sdk.core.analytics;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.microedition.khronos.opengles.GL10;

import app.analytics.support.util.core.BaseReporter;

/** What an analytics bus offers: the application and activity lifecycle, events, levels, money and profile calls. */
public abstract class AnalyticsBase extends BaseReporter {
    /**
     * Takes a Context beside the Application, one argument more than PluginListener's form.
     */
    public abstract void applicationAttachBaseContext(Application application, Context context);

    public abstract void applicationOnCreate(Application application);

    /**
     * Returns nothing, unlike PluginListener's init, which answers with a boolean.
     */
    public abstract void init(Context context);

    public abstract void activityOnCreate(Activity activity);

    public abstract void activityOnResume(Activity activity);

    public abstract void activityOnPause(Activity activity);

    public abstract void activityOnDestroy(Activity activity);

    public abstract void activityOnActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    public abstract void event(Context context, String eventId);

    public abstract void event(Context context, String eventId, String label);

    public abstract void event(Context context, String eventId, HashMap<String, String> values);

    public abstract void eventValue(Context context, String eventId, HashMap<String, String> values, int value);

    /**
     * Has no counterpart in PluginListener, so a plug-in has no matching call for it.
     */
    public abstract void limitedEvent(Context context, String eventId, HashMap<String, String> values);

    public abstract void startLevel(String level);

    public abstract void finishLevel(String level, String content);

    public abstract void failLevel(String level, String cause);

    public abstract void setPlayerLevel(int level);

    public abstract void pay(double money, double coin, int source);

    public abstract void pay(double money, String item, int amount, double price, int source);

    public abstract void bonus(double coin, int source);

    public abstract void bonus(String item, int amount, double price, int source);

    public abstract void buy(String item, int amount, double price);

    public abstract void use(String item, int amount, double price);

    public abstract void profileSignIn(String uid);

    public abstract void profileSignIn(String provider, String uid);

    public abstract void profileSignOff();

    public abstract void onPageStart(String pageName);

    public abstract void onPageEnd(String pageName);

    public abstract void setFirstLaunchEvent(Context context, List<String> events);

    public abstract void setAccountId(String account);

    public abstract void trackCommonParameter(Map<String, Object> params);

    public abstract void trackCustomParameter(String key);

    /**
     * The first argument is named packageName here, but eventName in PluginListener's form of the
     * same call.
     */
    public abstract void crashUpload(String packageName, HashMap<String, Object> params);

    public abstract void realTimeUpload(String packageName, HashMap<String, Object> params);

    public abstract void setOpenGLContext(GL10 gl);
}
