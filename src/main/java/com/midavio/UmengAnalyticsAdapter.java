/*
 * Adapts the AnalyticsProvider hooks to Umeng reporting. init prepares AnalyticsBase, and both pay
 * overloads forward to UMGameAgent. The lifecycle callbacks and the two shorter event overloads do
 * nothing. The map-based event overload copies the caller's parameters into an Object-valued map
 * and adds device and install fields. It passes that map through AnalyticsBase.buildEventParams
 * and sends it with MobclickAgent.onEventObject, under a composed name when the id matches a known
 * constant and under the raw id otherwise.
 */
package com.midavio;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.analytics.core.AnalyticsProvider;
import app.sdk.analytics.events.AnalyticsBase;
import app.config.support.core.util.io.asset.Logger2;
import com.device.info.DeviceInfo;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;

import java.util.HashMap;
import java.util.Set;

import app.codec.text.secure.cipher.StringDecoder;
import melviren.codec.text.secure.cipher.StringDecoder2;

/**
 * 友盟统计
 *
 **/
public class UmengAnalyticsAdapter extends AnalyticsProvider {
	
	private static final String emptyKey = null;
    
	@Override
    public boolean init(Context context) {
		Logger2.log(StringDecoder2.decode(new byte[] {}, 197), StringDecoder.decode(new byte[] {}, 109));
        // The result is true whether or not setup succeeds, since nothing here checks it.
        AnalyticsBase.init(context);
        return true;
	}

	@Override
	public void pay(final double cash, double virtualCoin, int env) {
		// Arguments pass through unchanged; no validation or conversion happens in this adapter.
		UMGameAgent.pay(cash, virtualCoin, env);
	}

	@Override
	public void pay(final double cash, String item, int number, double price, int env) {
		UMGameAgent.pay(cash, item, number, price, env);
	}

	/**
	 * These lifecycle overrides have empty bodies and do not call the superclass, so no session
	 * tracking is triggered from this class.
	 */
	@Override
	public void onResume(Activity activity) {
	}

	@Override
	public void onPause(Activity activity) {
	}

	@Override
	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
	}

	@Override
	public void onCreate(Activity activity) {
	}

	@Override
	public void onDestroy(Activity activity) {
	}

	/**
	 * Only the overload taking a parameter map reports anything; this one and the label overload
	 * are no-ops.
	 */
	@Override
	public void event(final Context context, final String id) {
	}

	@Override
	public void event(final Context context, final String id, final String label) {
	}
	
	
	/**
	 * Requires non-null id and reportParams, because id.equals and reportParams.keySet are called
	 * without checks.
	 */
	@Override
	public void event(final Context context, final String id, final HashMap<String, String> reportParams) {
        Logger2.log(StringDecoder2.decode(new byte[] {}, 144), StringDecoder2.decode(new byte[] {}, 247) + id);
        HashMap<String, Object> umengReportParams = new HashMap<String, Object>();
        
        // The first matching constant wins, and an id matching none leaves type empty, which sends
        // the event under the raw id.
        String type = "";
        if (id.equals(StringDecoder2.decode(new byte[] {}, 221))) {
            type = StringDecoder2.decode(new byte[] {}, 220);
        } else if (id.equals(StringDecoder2.decode(new byte[] {}, 106))) {
            type = StringDecoder2.decode(new byte[] {}, 61);
        } else if (id.equals(StringDecoder.decode(new byte[] {}, 46))) {
            type = StringDecoder2.decode(new byte[] {}, 164);
        } else if (id.equals(StringDecoder2.decode(new byte[] {}, 102))) {
            type = StringDecoder.decode(new byte[] {}, 199);
        } else if (id.equals(StringDecoder.decode(new byte[] {}, 40))) {
            type = StringDecoder.decode(new byte[] {}, 180);
        } else if (id.equals(StringDecoder2.decode(new byte[] {}, 217))) {
            type = StringDecoder2.decode(new byte[] {}, 205);
        }
        
        Set<String> keys = reportParams.keySet();
        for (String key : keys) {
        	
        	// This one key is left out of the copied parameters.
        	if (StringDecoder2.decode(new byte[] {}, 46).equals(key)) {
        		continue;
        	}
        	
            String value = reportParams.get(key);
            
            // numeric values are reported as integers when they parse
            if (key.contains(StringDecoder.decode(new byte[] {}, 80)) && !TextUtils.isEmpty(value)) {
                // For example, "42" is stored as Integer 42, while "4.5" or "99999999999" makes
                // Integer.valueOf throw and is kept as the original string.
                try {
                    umengReportParams.put(key, Integer.valueOf(value));
                } catch (Exception e) {
                    umengReportParams.put(key, value);
                }
            } else {
            	umengReportParams.put(key, value);
            }
        }
        // These puts run after the copy loop, so they overwrite any caller parameter with the same
        // key.
        umengReportParams.put(StringDecoder2.decode(new byte[] {}, 125), DeviceInfo.getInstallSource());
        umengReportParams.put(StringDecoder2.decode(new byte[] {}, 11), DeviceInfo.getAppKey());
        umengReportParams.put(StringDecoder2.decode(new byte[] {}, 199), DeviceInfo.computeDeviceCode());
        
        // Each stored-id getter is called twice, once to test and once to store, and the field is
        // added only when non-empty.
        if (!TextUtils.isEmpty(DeviceInfo.getStoredDeviceId())) {
        	umengReportParams.put(StringDecoder2.decode(new byte[] {}, 13), DeviceInfo.getStoredDeviceId());
        }
        
        if (!TextUtils.isEmpty(DeviceInfo.loadStoredDeviceId())) {
            umengReportParams.put(StringDecoder2.decode(new byte[] {}, 0), DeviceInfo.loadStoredDeviceId());
        }
            
        Logger2.log(StringDecoder2.decode(new byte[] {}, 152), StringDecoder.decode(new byte[] {}, 159) + id +
                StringDecoder2.decode(new byte[] {}, 153) + type
                + StringDecoder2.decode(new byte[] {}, 254) + umengReportParams.toString());
        // The logged map is the one before building; builtParams is what actually goes to Umeng.
        HashMap<String, Object> builtParams = AnalyticsBase.buildEventParams(umengReportParams);
        
        if (type.length() > 0) {//不为空
            // For these three ids a second event is sent in addition to the one below, so they
            // each produce two reports.
            if (id.equals(StringDecoder2.decode(new byte[] {}, 55))
                    || id.equals(StringDecoder.decode(new byte[] {}, 211))
                    || id.equals(StringDecoder2.decode(new byte[] {}, 140))) {
            	// If the looked-up parameter is absent, string concatenation inserts "null" into
            	// the event name.
            	MobclickAgent.onEventObject(context, StringDecoder2.decode(new byte[] {}, 35)
            			+ reportParams.get(StringDecoder2.decode(new byte[] {}, 202))
            			+ StringDecoder.decode(new byte[] {}, 89) + type, builtParams);
            }
            
            String card = reportParams.get(StringDecoder2.decode(new byte[] {}, 30));
            
            String model = "";
            // When type contains the constant, model is fixed; otherwise it is the card value,
            // which becomes "null" in the name if missing.
            if (type.contains(StringDecoder2.decode(new byte[] {}, 95))) {
            	model = StringDecoder2.decode(new byte[] {}, 233);
            } else {
            	model = card;
            }
            
            MobclickAgent.onEventObject(context, StringDecoder.decode(new byte[] {}, 25)
            		+ reportParams.get(StringDecoder.decode(new byte[] {}, 227))
            		+ StringDecoder.decode(new byte[] {}, 172) + model
            		+ StringDecoder2.decode(new byte[] {}, 155) + type, builtParams);
        } else {
        	MobclickAgent.onEventObject(context, id, builtParams);
        }
    }
	
}
