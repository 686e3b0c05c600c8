/*
 * Forwards a game's analytics calls to the Umeng SDK, using MobclickAgent for lifecycle, page,
 * profile and custom events and UMGameAgent for payments, items and levels. A single inited flag,
 * set by init, gates only the resume, pause and destroy hooks; other calls reach the SDK whether
 * or not init has run. Custom events go through the three-argument event method, which adds base
 * parameters, logs, adjusts one event's parameters and then reports. Payment sources are remapped
 * by convertPayType before reaching the SDK.
 */
package com.game.analytics;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.device.info.DeviceInfo;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.statistics.common.DeviceConfig;

import java.util.HashMap;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import app.codec.text.secure.cipher.StringDecoder;
import melviren.codec.text.secure.cipher.StringDecoder2;
import sdk.analytics.plugin.PluginListener;
import app.sdk.analytics.events.AnalyticsBase;
import app.config.support.core.util.io.asset.Logger2;
import app.config.facade.ConfigFacade;

public class UmengAnalytics extends PluginListener {

    /**
     * Written only by init and read only by the three activity lifecycle hooks.
     */
    private boolean inited = false;
    public static final String TAG = null;

    @Override
    public boolean init(Context context) {
        // The imported AnalyticsBase is initialised on the first call only, yet inited is set and
        // true is returned on every call.
        if (!inited) {
            AnalyticsBase.init(context);
        }
        inited = true;
        return true;
    }

    @Override
    public void applicationAttachBaseContext(Application context) {

    }

    @Override
    public void onCreate(Activity activity) {

    }

    @Override
    public void onResume(Activity activity) {
        // Until init has run, lifecycle callbacks are dropped instead of being passed to
        // MobclickAgent.
        if (!inited) {
            return;
        }
        MobclickAgent.onResume(activity);
    }

    @Override
    public void onPause(Activity activity) {
        if (!inited) {
            return;
        }
        MobclickAgent.onPause(activity);
    }

    @Override
    public void onDestroy(Activity activity) {
        if (!inited) {
            return;
        }
        MobclickAgent.onKillProcess(activity);
    }

    @Override
    public void event(Context context, String eventId) {
        // The cast selects the map overload; the null map goes straight to
        // AnalyticsBase.buildBaseParams.
        event(context, eventId, (HashMap<String, String>) null);
    }

    @Override
    public void event(Context context, String eventId, String label) {
        HashMap<String, String> map = new HashMap<>();
        // The label is stored under the event id itself as its key, so event "a" with label "b"
        // sends the map {a=b} plus the base parameters.
        map.put(eventId, label);
        event(context, eventId, map);
    }

    @Override
    public void eventValue(Context context, String eventId, HashMap<String, String> map, int du) {
        // Unlike the other event methods, this skips buildBaseParams and logging and passes the
        // caller's map and duration unchanged.
        MobclickAgent.onEventValue(context, eventId, map, du);
    }

    @Override
    public void event(Context context, String eventId, HashMap<String, String> map) {
        // Every custom event overload ends here, so base parameters are merged into all of them.
        HashMap<String, Object> params = AnalyticsBase.buildBaseParams(map);
        Logger2.log(StringDecoder.decode(new byte[]{}, 235),
                StringDecoder2.decode(new byte[]{}, 241) + eventId
                + StringDecoder2.decode(new byte[]{}, 151) + params);
        if (TextUtils.equals(eventId, StringDecoder2.decode(new byte[]{}, 76))) {
            // For this event one parameter is replaced by its integer value under another key
            if (params.containsKey(StringDecoder.decode(new byte[]{}, 129))) {
                // A non-numeric value makes parseInt throw before remove runs, so the parameters
                // stay as they were and the event is still reported.
                try {
                    String text = (String) params.get(StringDecoder.decode(new byte[]{}, 69));
                    int value = Integer.parseInt(text);
                    params.remove(StringDecoder.decode(new byte[]{}, 91));
                    params.put(StringDecoder.decode(new byte[]{}, 161), value);
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        }
        // When the map is empty, null is reported instead of it.
        if (params.size() == 0) {
            MobclickAgent.onEventObject(context, eventId, null);
        } else {
            MobclickAgent.onEventObject(context, eventId, params);
        }
    }

    @Override
    public void profileSignIn(String uid) {
        MobclickAgent.onProfileSignIn(uid);
    }

    @Override
    public void profileSignIn(String provider, String uid) {
        MobclickAgent.onProfileSignIn(provider, uid);
    }

    @Override
    public void profileSignOff() {
        MobclickAgent.onProfileSignOff();
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void applicationOnCreate(Application application) {
        // Pre-initialises Umeng with a value read from ConfigFacade and the id from
        // DeviceInfo.resolveDeviceId.
        UMConfigure.preInit(application, ConfigFacade.getInstance().getValue(StringDecoder2.decode(new byte[]{}, 195)), DeviceInfo.resolveDeviceId());
    }

    @Override
    public void onPageStart(String pageName) {
        MobclickAgent.onPageStart(pageName);
    }

    @Override
    public void onPageEnd(String pageName) {
        MobclickAgent.onPageEnd(pageName);
    }

    @Override
    public void pay(double money, double coin, int source) {
        // The raw source is converted first, so 5 reaches the SDK as 25.
        UMGameAgent.pay(money, coin, convertPayType(source));
    }

    @Override
    public void pay(double money, String item, int amount, double price, int source) {
        UMGameAgent.pay(money, item, amount, price, convertPayType(source));
    }

    @Override
    public void buy(String item, int number, double price) {
        UMGameAgent.buy(item, number, price);
    }

    @Override
    public void use(String item, int number, double price) {
        UMGameAgent.use(item, number, price);
    }

    @Override
    public void bonus(String item, int number, double price, int source) {
        // Here, and in the coin overload below, the source is passed unconverted, unlike in pay.
        UMGameAgent.bonus(item, number, price, source);
    }

    @Override
    public void bonus(double coin, int source) {
        UMGameAgent.bonus(coin, source);
    }

    @Override
    public void startLevel(String level) {
        UMGameAgent.startLevel(level);
    }

    @Override
    public void finishLevel(String level, String reserve) {
        // The reserve argument is ignored; only the level is reported, as in failLevel.
        UMGameAgent.finishLevel(level);
    }

    @Override
    public void failLevel(String level, String reserve) {
        UMGameAgent.failLevel(level);
    }

    @Override
    public void setPlayerLevel(int level) {
        UMGameAgent.setPlayerLevel(level);
    }

    @Override
    public void setOpenGLContext(GL10 gl) {

    }

    @Override
    public void setDebugMode(boolean debug) {

    }

    @Override
    public void setFirstLaunchEvent(Context context, List<String> values) {
        MobclickAgent.setFirstLaunchEvent(context, values);
    }

    public static String[] getTestDeviceInfo(Context context) {
        // Both slots stay null if the context is null or the first lookup throws; if only getMac
        // throws, the device id is kept.
        String[] deviceInfo = new String[2];
        if (context != null) {
            try {
                deviceInfo[0] = DeviceConfig.getDeviceIdForGeneral(context);
                deviceInfo[1] = DeviceConfig.getMac(context);
            } catch (Exception e) {
            }
        }
        return deviceInfo;
    }

    // Maps a pay source id into the 1..99 range, falling back to 1
    private static int convertPayType(int source) {
        int result = 1;
        // Source 1 maps to 21 and 29 to 49.
        if (source >= 1 && source <= 29) {
            result = source + 20;
        } else if (source >= 100 && source < 150) {
            // Source 100 maps to 50 and 149 to 99.
            result = source + 50 - 100;
        }
        // Any source outside both ranges, such as 0 or 30, leaves the starting value of 1.
        return result > 0 && result < 100 ? result : 1;
    }
}
