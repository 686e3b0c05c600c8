/*
 * Abstract contract an analytics plug-in fills in. Every lifecycle, event, level, money, profile,
 * debug and OpenGL call is abstract and must be written by each subclass. The eight page,
 * first-launch, parameter, upload and account hooks at the end have empty bodies and may be
 * overridden. The set parallels AnalyticsBase, though several names and signatures differ, and
 * nothing here keeps state or fixes a call order.
 */
package sdk.analytics.plugin;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.microedition.khronos.opengles.GL10;

/**
 * A plug-in of the analytics bridge ({@code com.talmetec.bridge.AnalyticsBridge}): it gets the lifecycle and every
 * event, level, money and profile call. The calls only some plug-ins take do nothing by default.
 */
public abstract class PluginListener {
    /**
     * The only call here that answers with a boolean; what true or false means is up to the
     * subclass and its caller.
     */
    public abstract boolean init(Context context);

    /**
     * Takes only the Application, while AnalyticsBase's form of this call also takes a Context.
     */
    public abstract void applicationAttachBaseContext(Application application);

    public abstract void applicationOnCreate(Application application);

    /**
     * The activity callbacks carry the Activity method names, while AnalyticsBase names them with
     * an activityOn prefix.
     */
    public abstract void onCreate(Activity activity);

    public abstract void onResume(Activity activity);

    public abstract void onPause(Activity activity);

    public abstract void onDestroy(Activity activity);

    public abstract void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    public abstract void event(Context context, String eventId);

    public abstract void event(Context context, String eventId, String label);

    public abstract void event(Context context, String eventId, HashMap<String, String> map);

    public abstract void eventValue(Context context, String eventId, HashMap<String, String> map, int value);

    public abstract void profileSignIn(String uid);

    public abstract void profileSignIn(String provider, String uid);

    public abstract void profileSignOff();

    public abstract void setPlayerLevel(int level);

    public abstract void startLevel(String level);

    public abstract void finishLevel(String level, String reserve);

    public abstract void failLevel(String level, String reserve);

    /**
     * The two pay overloads differ in detail: this one gives money and coin, the next gives money
     * plus the item, amount and unit price, and both carry a source code.
     */
    public abstract void pay(double money, double coin, int source);

    public abstract void pay(double money, String item, int amount, double price, int source);

    public abstract void bonus(String item, int amount, double price, int source);

    public abstract void bonus(double coin, int source);

    public abstract void buy(String item, int amount, double price);

    public abstract void use(String item, int amount, double price);

    public abstract void setDebugMode(boolean debug);

    public abstract void setOpenGLContext(GL10 gl);

    public void onPageStart(String pageName) {
    }

    public void onPageEnd(String pageName) {
    }

    public void setFirstLaunchEvent(Context context, List<String> events) {
    }

    public void trackCommonParameter(Map<String, Object> params) {
    }

    public void crashUpload(String eventName, HashMap<String, Object> params) {
    }

    public void realTimeUpload(String eventName, HashMap<String, Object> params) {
    }

    public void trackCustomParameter(String key) {
    }

    public void setAccountId(String accountId) {
    }
}
