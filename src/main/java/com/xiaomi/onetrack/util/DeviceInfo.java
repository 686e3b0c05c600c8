package com.xiaomi.onetrack.util;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.xiaomi.onetrack.core.AppContext;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import app.config.remote.ConfigProvider;

/** Facts about the device and the switches that steer the SDK: locale, carrier, project, international override, kill switches. */
public class DeviceInfo {
    private static TelephonyManager telephony() {
        return (TelephonyManager) AppContext.getContext().getSystemService(Context.TELEPHONY_SERVICE);
    }

    public static String getCarrier() {
        return telephony().getNetworkOperatorName();
    }

    /** The mobile network, as its operator code. */
    public static String getNetwork() {
        return telephony().getNetworkOperator();
    }

    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    public static String getRegion() {
        return Locale.getDefault().getCountry();
    }

    public static String getProjectId() {
        return ConfigProvider.getInstance().get("onetrack_project_id");
    }

    public static String getSdkVersion() {
        return ConfigProvider.getInstance().get("onetrack_sdk_version");
    }

    /** Whether the settings say, for this device, whether it reports as international. */
    public static boolean hasInternationalOverride() {
        return !ConfigProvider.getInstance().get("onetrack_international").isEmpty();
    }

    public static boolean isInternational() {
        return Boolean.parseBoolean(ConfigProvider.getInstance().get("onetrack_international"));
    }

    /** Whether the region is the given one. */
    public static boolean matches(String region) {
        return TextUtils.equals(getRegion(), region);
    }

    /** The server's kill switch: whether its global config turns the given part off. */
    public static boolean isDisabled(String part) {
        try {
            return new JSONObject(PrefsUtil.getCachedConfig()).optBoolean(part);
        } catch (JSONException e) {
            return false;
        }
    }
}
