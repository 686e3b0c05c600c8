/*
 * Fans out the app's analytics and lifecycle calls to plugin listeners that are loaded by class
 * name at startup, and mirrors some events to AnalyticsAgent when that agent can be reached.
 * applicationAttachBaseContext has to run first: it reads an asset file named by ConfigFacade,
 * parses each line as an XML document to collect plugin class names, and fills the plugins list
 * that every override iterates. The event overloads funnel into the map form, which gives each
 * listener its own copy of the parameters and then hands a further copy to reportBehavior. Level
 * and player-level calls reach the agent under keys built from a decoded prefix followed by the
 * given id or level.
 */
package com.talmetec.bridge;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.device.info.DeviceInfo;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.microedition.khronos.opengles.GL10;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Element;
import org.xml.sax.SAXException;

import sdk.analytics.sdk.core.analytics.AnalyticsBase;
import sdk.analytics.sdk.core.util.PrefsStore;
import app.config.support.core.util.io.asset.LaunchTimer;
import app.config.support.core.util.io.asset.EncryptedAssetLoader;
import app.config.facade.ConfigFacade;
import sdk.analytics.plugin.PluginListener;
import app.analytics.core.AnalyticsAgent;
import sdk.text.text.core.core.StringDecoder;
import melviren.codec.text.secure.cipher.StringDecoder2;

public class AnalyticsBridge extends AnalyticsBase {

    /**
     * Filled only by loadPlugin; until applicationAttachBaseContext has run it is empty, so every
     * forwarding method is then a no-op for plugins.
     */
    private final List<PluginListener> plugins = new ArrayList<>();

    // Reads plugin class names from the configuration entries and instantiates each of them once.
    private void loadPlugins(final Context context) {
        // Kept in first-seen order, and the contains check drops a class name repeated across
        // lines, so each name is loaded at most once per call.
        final List<String> pluginPaths = new ArrayList<>();

        // One try covers the whole read-and-parse loop, so an IOException or one malformed line
        // stops the remaining lines, yet the names gathered so far are still loaded by the loop
        // below.
        try {
            final ConfigFacade facade = ConfigFacade.getInstance();
            final String configFile = facade.getValue(StringDecoder2.decode(new byte[]{}, 170));
            final List<String> filesContent = EncryptedAssetLoader.loadLines(context, configFile);

            // With no lines the method returns before loading anything, leaving plugins as it was.
            if (filesContent == null || filesContent.size() == 0) {
                return;
            }

            for (String single : filesContent) {
                // Each line is a complete XML document on its own; getBytes uses the platform
                // default charset.
                Element data = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(single.getBytes())).getDocumentElement();

                if (data != null) {
                    // Only the first element with the decoded tag name is read, and its whole text
                    // content is taken as a fully qualified class name.
                    Element track = (Element) data.getElementsByTagName(StringDecoder2.decode(new byte[]{}, 201)).item(0);

                    if (track != null && !pluginPaths.contains(track.getTextContent())) {
                        pluginPaths.add(track.getTextContent());
                    }
                }
            }

        } catch (IOException e) {
            e.printStackTrace();

        } catch (ParserConfigurationException e) {
            e.printStackTrace();

        } catch (SAXException e) {
            e.printStackTrace();
        }

        // Runs outside the try, so a partial parse still loads the classes found before the
        // failure.
        for (String class_with_package : pluginPaths) {
            loadPlugin(class_with_package, context);
        }
    }

    /**
     * Instantiates one class if it can be loaded through this class's own loader and implements
     * PluginListener; a null name is ignored.
     */
    private void loadPlugin(String class_with_package, Context context) {

        if (class_with_package == null) {
            return;
        }

        final ClassLoader classLoader = getClass().getClassLoader();

        try {
            final Class<?> pluginClass = classLoader.loadClass(class_with_package);

            // A class that does not implement PluginListener is skipped quietly; newInstance needs
            // an accessible no-argument constructor, and any failure while loading or constructing
            // is swallowed, so a bad entry just yields no plugin.
            if (PluginListener.class.isAssignableFrom(pluginClass)) {
                PluginListener listener = (PluginListener) pluginClass.newInstance();
                plugins.add(listener);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * The base class keeps the instance per class; the cast holds because AnalyticsBridge.class is
     * passed as the key.
     */
    public static AnalyticsBridge getInstance() {
        return (AnalyticsBridge) AnalyticsBase.getInstance(AnalyticsBridge.class);
    }

    // -1: not checked yet, 0: agent unavailable, 1: agent available
    private int sdkState = -1;

    /**
     * Sends the event to AnalyticsAgent only when the agent proved reachable on the first call;
     * parameters may be null.
     */
    public void reportBehavior(String key, HashMap<String, String> parameters) {
        if (sdkState == -1) {
            // Set to 0 before the probe, so a failed probe leaves the state at 0 and later calls
            // never try the agent again.
            sdkState = 0;

            try {
                // Throwable is caught so that linkage errors, not just exceptions, count as the
                // agent being unavailable.
                AnalyticsAgent.getInstance();
                sdkState = 1;
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        if (sdkState == 1) {
            AnalyticsAgent.getInstance().keyBehaviorEvent(key, parameters);
        }
    }

    @Override
    public void activityOnActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        for (PluginListener listener : plugins) {
            listener.onActivityResult(activity, requestCode, resultCode, data);
        }
    }

    @Override
    public void activityOnCreate(Activity activity) {
        for (PluginListener listener : plugins) {
            listener.onCreate(activity);
        }
    }

    @Override
    public void activityOnDestroy(Activity activity) {
        for (PluginListener listener : plugins) {
            listener.onDestroy(activity);
        }
    }

    @Override
    public void activityOnPause(Activity activity) {
        for (PluginListener listener : plugins) {
            listener.onPause(activity);
        }
    }

    @Override
    public void activityOnResume(Activity activity) {
        for (PluginListener listener : plugins) {
            listener.onResume(activity);
        }
    }

    @Override
    public void applicationAttachBaseContext(Application application, Context context) {

        // Each call loads and appends again; duplicates are filtered only within a single
        // loadPlugins run.
        loadPlugins(application);

        for (PluginListener listener : plugins) {
            listener.applicationAttachBaseContext(application);
        }
    }

    @Override
    public void applicationOnCreate(Application application) {
        for (PluginListener listener : plugins) {
            listener.applicationOnCreate(application);
        }
    }

    @Override
    public void bonus(double amount, int coinType) {
        for (PluginListener listener : plugins) {
            listener.bonus(amount, coinType);
        }
    }

    @Override
    public void bonus(String missionsId, int coinType, double coinAmount, int reason) {
        for (PluginListener listener : plugins) {
            listener.bonus(missionsId, coinType, coinAmount, reason);
        }
    }

    @Override
    public void buy(String itemId, int itemCount, double itemPrice) {
        for (PluginListener listener : plugins) {
            listener.buy(itemId, itemCount, itemPrice);
        }
    }

    @Override
    public void crashUpload(String package_name, HashMap<String, Object> crashMsg) {

        // The try wraps the whole loop, so a listener that throws stops delivery to the listeners
        // after it.
        try {
            for (final PluginListener listener : plugins) {
                listener.crashUpload(package_name, crashMsg);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void event(final Context context, String eventId) {

        // TextUtils.isEmpty also covers null, so a null or empty id, or one without the decoded
        // prefix, goes straight to plugins and to the agent with no parameters.
        if (TextUtils.isEmpty(eventId) || !eventId.startsWith(StringDecoder.decode(new byte[]{}, 38))) {
            for (PluginListener listener : plugins) {
                listener.event(context, eventId);
            }
            reportBehavior(eventId, null);
            return;
        }

        HashMap<String, String> parameters = new HashMap<String, String>();
        // For example, 55 elapsed seconds takes the capped branch and stores "40" plus a marker
        // value, while 12 seconds stores "12" under a single key.
        final int launchingSecond = LaunchTimer.getInstance().getElapsedSeconds();
        final String maxValue = "" + 40;

        // durations above 40 seconds are capped and tagged
        if (launchingSecond > 40) {
            parameters.put(StringDecoder2.decode(new byte[]{}, 226), maxValue);
            parameters.put(StringDecoder2.decode(new byte[]{}, 240), StringDecoder2.decode(new byte[]{}, 63));

        } else {
            parameters.put(StringDecoder.decode(new byte[]{}, 241), launchingSecond + "");
        }

        // Set in both branches, so the uncapped second count is always reported even when the
        // other key holds the cap.
        parameters.put(StringDecoder2.decode(new byte[]{}, 132), launchingSecond + "");
        // Only prefixed ids get here, and from then on the map overload does the forwarding and
        // the agent report.
        event(context, eventId, parameters);
    }

    @Override
    public void event(Context context, String eventId, String params) {
        // A null string falls back to the one-argument form, which may attach launch timing when
        // the id has the prefix.
        if (params == null) {
            event(context, eventId);
            return;
        }
        for (PluginListener listener : plugins) {
            listener.event(context, eventId, params);
        }

        HashMap<String, String> parameters = new HashMap<String, String>(1);
        // The agent gets a one-entry map keyed by the event id itself, with the raw string as its
        // value.
        parameters.put(eventId, params);
        reportBehavior(eventId, parameters);
    }

    @Override
    public void event(final Context context, String eventId, HashMap<String, String> values) {

        try {
            // Copying a null map throws NullPointerException, which the catch absorbs, so a null
            // map reaches no plugin and no agent.
            final HashMap<String, String> parameters = new HashMap<String, String>(values);
            for (final PluginListener listener : plugins) {
                // A fresh copy per listener means a listener that edits its map cannot change what
                // later listeners or the agent see.
                final HashMap<String, String> params = new HashMap<String, String>(parameters);
                listener.event(context, eventId, params);
            }

            reportBehavior(eventId, new HashMap<String, String>(parameters));

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Plugins only; reportBehavior is not called for value events.
     */
    @Override
    public void eventValue(Context context, String eventId, HashMap<String, String> paramsKeyValueMap, int value) {
        for (PluginListener listener : plugins) {
            listener.eventValue(context, eventId, paramsKeyValueMap, value);
        }
    }

    @Override
    public void failLevel(String missionId, String cause) {
        for (PluginListener listener : plugins) {
            listener.failLevel(missionId, cause);
        }
        // The agent key is a decoded prefix followed by the mission id; finishLevel, startLevel
        // and setPlayerLevel follow the same pattern with their own prefixes.
        reportBehavior(StringDecoder2.decode(new byte[]{}, 36) + missionId, null);
    }

    @Override
    public void finishLevel(String missionId, String content) {
        for (PluginListener listener : plugins) {
            listener.finishLevel(missionId, content);
        }
        reportBehavior(StringDecoder2.decode(new byte[]{}, 19) + missionId, null);
    }

    /**
     * Guards init so that listener init and the launch events run once per instance.
     */
    private boolean initialized = false;

    @Override
    public void init(Context context) {
        if (initialized) {
            return;
        }
        initialized = true;

        for (PluginListener listener : plugins) {
            listener.init(context);
        }

        // A stored value of 0, which is also the default when nothing is stored, triggers the
        // write of 1 and the extra event just below.
        int first_launch = PrefsStore.getInt(StringDecoder2.decode(new byte[]{}, 42), 0);

        if (first_launch == 0) {
            PrefsStore.putInt(StringDecoder.decode(new byte[]{}, 40), 1);
            event(context, StringDecoder.decode(new byte[]{}, 210));
        }

        // Sent on every successful first init call, after the conditional event above.
        event(context, StringDecoder.decode(new byte[]{}, 168));
    }

    @Override
    public void limitedEvent(Context context, String eventId, HashMap<String, String> parameters) {
        HashMap<String, String> copyMap;
        // The caller's map is copied, never changed; a null map starts an empty one.
        copyMap = parameters != null ? new HashMap<String, String>(parameters) : new HashMap<String, String>();

        // Device values are turned into strings and added under decoded keys; a key already
        // present in the caller's map is overwritten.
        String wifiSsid = DeviceInfo.getWifiSsid();
        copyMap.put(StringDecoder2.decode(new byte[]{}, 118), wifiSsid);
        String sound = DeviceInfo.getMusicVolume() + "";
        copyMap.put(StringDecoder2.decode(new byte[]{}, 186), sound);
        String usage = DeviceInfo.getBatteryCapacity() + "";
        copyMap.put(StringDecoder2.decode(new byte[]{}, 126), usage);
        String level = DeviceInfo.getBatteryLevel() + "";
        copyMap.put(StringDecoder.decode(new byte[]{}, 184), level);

        // Goes to plugins through their map event only; the agent does not get this event.
        for (PluginListener listener : plugins) {
            listener.event(context, eventId, copyMap);
        }
    }

    @Override
    public void onPageEnd(String pageName) {
        for (PluginListener listener : plugins) {
            listener.onPageEnd(pageName);
        }
    }

    @Override
    public void onPageStart(String pageName) {
        for (PluginListener listener : plugins) {
            listener.onPageStart(pageName);
        }
    }

    @Override
    public void pay(double offlineMoney, double realMoney, int coinType) {
        for (PluginListener listener : plugins) {
            listener.pay(offlineMoney, realMoney, coinType);
        }
    }

    @Override
    public void pay(double offlineMoney, String currencyType, int virtualCurrencyAmount, double realMoney, int paymentType) {
        for (PluginListener listener : plugins) {
            listener.pay(offlineMoney, currencyType, virtualCurrencyAmount, realMoney, paymentType);
        }
    }

    @Override
    public void profileSignIn(String uid) {
        for (PluginListener listener : plugins) {
            listener.profileSignIn(uid);
        }
    }

    @Override
    public void profileSignIn(String provider, String uid) {
        for (PluginListener listener : plugins) {
            listener.profileSignIn(provider, uid);
        }
    }

    @Override
    public void profileSignOff() {
        for (PluginListener listener : plugins) {
            listener.profileSignOff();
        }
    }

    @Override
    public void realTimeUpload(String package_name, HashMap<String, Object> params) {
        // As in crashUpload, one throwing listener ends delivery to the rest.
        try {
            for (final PluginListener listener : plugins) {
                listener.realTimeUpload(package_name, params);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setAccountId(String account) {
        for (PluginListener listener : plugins) {
            listener.setAccountId(account);
        }
    }

    @Override
    public void setFirstLaunchEvent(Context context, List<String> events) {
        for (PluginListener listener : plugins) {
            listener.setFirstLaunchEvent(context, events);
        }
    }

    @Override
    public void setOpenGLContext(GL10 gl) {
        for (PluginListener listener : plugins) {
            listener.setOpenGLContext(gl);
        }
    }

    @Override
    public void setPlayerLevel(int level) {
        for (PluginListener listener : plugins) {
            listener.setPlayerLevel(level);
        }
        // The level number is appended to the decoded prefix to form the agent key, for example
        // prefix plus "7" for level 7.
        reportBehavior(StringDecoder2.decode(new byte[]{}, 165) + level, null);
    }

    @Override
    public void startLevel(String missionId) {
        for (PluginListener listener : plugins) {
            listener.startLevel(missionId);
        }
        reportBehavior(StringDecoder2.decode(new byte[]{}, 222) + missionId, null);
    }

    @Override
    public void trackCommonParameter(Map<String, Object> params) {
        for (PluginListener listener : plugins) {
            listener.trackCommonParameter(params);
        }
    }

    @Override
    public void trackCustomParameter(String key) {
        for (PluginListener listener : plugins) {
            listener.trackCustomParameter(key);
        }
    }

    @Override
    public void use(String itemId, int itemCount, double itemPrice) {
        for (PluginListener listener : plugins) {
            listener.use(itemId, itemCount, itemPrice);
        }
    }
}
