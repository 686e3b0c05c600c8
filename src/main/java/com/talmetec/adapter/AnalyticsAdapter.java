/*
 * Implements PluginListener by routing lifecycle callbacks and analytics calls to the
 * AnalyticsManager singleton. String events flow from the one- and two-argument event methods into
 * the three-argument one. That method widens the map to Object values and hands it to the static
 * trackEvents, which calls AnalyticsManager.report. Level callbacks become reportCustomEvent calls
 * with a status of 0 for start, 1 for finish and -1 for fail.
 */
package com.talmetec.adapter;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import javax.microedition.khronos.opengles.GL10;

import app.sdk.plugin.app.common.AnalyticsManager;
import sdk.analytics.plugin.PluginListener;
import app.config.support.core.util.io.asset.Logger2;
import app.common.common.util.util.StringDecoder;
import melviren.codec.text.secure.cipher.StringDecoder2;

/**
 * analy plugin listener
 */
public class AnalyticsAdapter extends PluginListener {

    /**
     * Synchronized on the class, so calls from any instance or thread reach report one at a time,
     * while the instance event method below also locks the instance.
     */
    public static synchronized void trackEvents(String event, Map<String, Object> eventObj) {
        AnalyticsManager.getInstance().report(event, eventObj);
    }

    @Override
    public boolean init(Context applicationContext) {
        // Returns true whenever the manager's init returns without throwing; an exception is not
        // caught here.
        AnalyticsManager.getInstance().init(applicationContext);
        return true;
    }

    @Override
    public void setOpenGLContext(GL10 gl) {

    }

    @Override
    public void onResume(Activity activity) {
        AnalyticsManager.getInstance().onPageStart(activity);
    }

    @Override
    public void onPause(Activity activity) {
        AnalyticsManager.getInstance().onActivityPause(activity);
    }

    @Override
    public void onCreate(Activity activity) {
        // Creation only marks the manager active, and destruction flushes it, so pending data is
        // pushed when an Activity is destroyed.
        AnalyticsManager.getInstance().markActive();
    }

    @Override
    public void onDestroy(Activity activity) {
        AnalyticsManager.getInstance().flush();
    }

    @Override
    public void trackCommonParameter(Map<String, Object> extraParams) {
        AnalyticsManager.getInstance().reportExtra(extraParams);
    }
    
    @Override
    public void crashUpload(String eventName,HashMap<String,Object> objectHashMap){
        AnalyticsManager.getInstance().sendPayload(eventName, objectHashMap);
    }

    @Override
    public void realTimeUpload(String eventName,HashMap<String,Object> objectHashMap){
        AnalyticsManager.getInstance().reportToChannel(eventName, objectHashMap);
    }


    @Override
    public void event(Context context, String event) {
        // The empty label adds no entry, so this sends the event with an empty map.
        event(context, event, "");
    }

    @Override
    public void event(Context context, String event, String label) {
        try {
            HashMap<String, String> eventObj = new HashMap<>();
            // A present label is stored under the event name itself as the key; event "x" with
            // label "win" gives the map {x=win}.
            if (!TextUtils.isEmpty(label)) {
                eventObj.put(event, label);
            }
            event(context, event, eventObj);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    @Override
    public synchronized void event(Context context, String event, HashMap<String, String> eventObj) {
        try {
            HashMap<String, Object> map = new HashMap<>();
            // putAll copies the string entries into an Object-valued map to match trackEvents; a
            // null eventObj throws here, is caught below, and the event is dropped with an error
            // logged.
            map.putAll(eventObj);
            trackEvents(event, map);
        } catch (Throwable t) {
            t.printStackTrace();
            // The logged message is a decoded prefix followed by the Throwable's toString.
            Logger2.logError(StringDecoder.decode(new byte[]{}, 185), StringDecoder2.decode(new byte[]{}, 79) + t);
        }
    }

    @Override
    public void eventValue(Context context, String event, HashMap<String, String> eventObj, int value) {
        
    }

    @Override
    public void trackCustomParameter(String userId) {
        AnalyticsManager.getInstance().setUserId(userId);
    }

    @Override
    public void profileSignIn(String provider, String id) {


    }

    @Override
    public void profileSignIn(String uid) {


    }

    @Override
    public void profileSignOff() {

    }

    @Override
    public void setPlayerLevel(int level) {

    }

    @Override
    public void startLevel(String level) {
        // A start carries an empty reserve string, while finish and fail forward the caller's
        // reserve.
        AnalyticsManager.getInstance().reportCustomEvent(0, level, "");
    }

    @Override
    public void finishLevel(String level, String reserve) {
        AnalyticsManager.getInstance().reportCustomEvent(1, level, reserve);
    }

    @Override
    public void failLevel(String level, String reserve) {
        AnalyticsManager.getInstance().reportCustomEvent(-1, level, reserve);
    }

    @Override
    public void pay(double money, double coin, int source) {

    }

    @Override
    public void pay(double money, String item, int amount, double price, int source) {


    }

    @Override
    public void bonus(String item, int amount, double price, int source) {

    }

    @Override
    public void bonus(double coin, int source) {

    }

    @Override
    public void buy(String item, int amount, double price) {

    }

    @Override
    public void use(String item, int amount, double price) {

    }

    @Override
    public void setDebugMode(boolean debug) {

    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void applicationAttachBaseContext(Application base) {
        AnalyticsManager.getInstance().initWithApplication(base);
    }

    @Override
    public void applicationOnCreate(Application application) {
        AnalyticsManager.getInstance().recordFirstLaunch();
    }

    @Override
    public void setAccountId(String guestToken) {
        // The guest token goes through saveUserId, whereas trackCustomParameter uses setUserId;
        // the two paths call different manager methods.
        AnalyticsManager.getInstance().saveUserId(guestToken);
    }
}
