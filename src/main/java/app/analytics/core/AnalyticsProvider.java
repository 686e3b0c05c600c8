/*
 * Base type for an analytics backend: subclasses supply setup, event logging in three shapes,
 * purchase reporting and a hook for each activity lifecycle step. trackEvent is the only member
 * with a body, an empty default, so a subclass overrides it only when it handles named events with
 * parameters.
 */
package app.analytics.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;

public abstract class AnalyticsProvider {
    public abstract boolean init(Context context);
    public abstract void event(Context context, String key);
    public abstract void event(Context context, String key, String value);
    public abstract void event(Context context, String key, HashMap<String, String> value);
    public void trackEvent(Context context, String eventName, HashMap<String,String> parameters){}
    public abstract void pay(double revenue, double coolCoin, int count);
    /**
     * Adds a currency code and an int type to the amount, coolCoin and count taken by the shorter
     * overload.
     */
    public abstract void pay(double revenue, String currencyCode, int type, double coolCoin, int count);
    public abstract void onCreate(Activity activity);
    public abstract void onResume(Activity activity);
    public abstract void onPause(Activity activity);
    public abstract void onDestroy(Activity activity);
    public abstract void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);
}
