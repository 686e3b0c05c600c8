/*
 * Collects device identifiers and hardware facts: IMEI and MEID lists, subscriber ids, the serial,
 * an identifier read from a bound remote service, OAID, the ROM version, a device type, the screen
 * size and storage totals. Most public getters follow one pattern: return a static cached value if
 * it is non-empty, otherwise compute it, store it only when non-empty, and return "" on failure,
 * so a failed read is tried again on the next call. The hashed variants (MD5, SHA-1, SHA-256) sit
 * on top of the raw getters, which in turn rely on getImeiList or loadImeis and on reflective
 * handles resolved once in static initializers. The nested RomChecker classifies the ROM by a
 * package signature and by version files. GAIDClient binds to a service and talks to it through
 * raw Binder transactions.
 */
package com.xiaomi.onetrack.util;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Configuration;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Display;
import android.view.WindowManager;

import com.xiaomi.onetrack.crypto.HashUtil;
import com.xiaomi.onetrack.util.oaid.OaidHelper;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import melviren.codec.text.secure.cipher.AnalyticsBase;
import melviren.codec.text.secure.cipher.StringDecoder;

/**
 * All state is static and ignores the Context argument once filled, so the first Context that
 * produces a non-empty value decides what every later caller sees for the rest of the process.
 * Only a few fields are volatile, and no method synchronizes.
 */
public class DeviceUtil {

    /**
     * These are inclusive bounds enforced by isValidSubscriberId: a 5-character id fails, ids of 6
     * through 15 characters pass, and a 16-character id fails.
     */
    public static final int MIN_ID_LENGTH = 6;
    public static final int MAX_ID_LENGTH = 15;

    /**
     * Filled only by getImeiList after it sorts: the lexicographically smallest entry goes to
     * cachedImei and the second one, if there is one, to cachedImei2.
     */
    private static volatile String cachedImei;
    private static volatile String cachedImei2;
    /**
     * Written only by loadImeis, which reads the MEID sources, so it can differ from cachedImei
     * even on the same device.
     */
    private static String cachedFirstImei;
    private static String cachedRomVersion;
    private static String cachedSerial;
    private static String cachedProviderString;
    private static String cachedGaid;
    /**
     * Each digest cache holds a hex hash of one raw id. Empty or null means it has not been
     * computed yet, because an empty source id is never hashed or stored.
     */
    private static String cachedImeiMd5;
    private static String cachedImei2Md5;
    private static String cachedFirstImeiMd5;
    private static String cachedSerialMd5;
    private static String cachedImeiSha1;
    private static String cachedImei2Sha1;
    private static String cachedImeiSha256;
    private static String cachedImei2Sha256;
    private static String cachedFirstImeiSha1;
    private static String cachedDigest;
    private static String cachedSerialSha1;
    /**
     * The boxed Boolean has three states: null means RomChecker has not been asked yet, while a
     * stored false is kept just like true and is never recomputed.
     */
    private static Boolean cachedRomCheck;
    private static String cachedDeviceType;

    /**
     * Set after the first lookup made with permission, even when every source came back empty.
     * From then on getImeiList returns cachedImeiList, which may still be null, without reading
     * the hardware again.
     */
    private static volatile boolean imeiListLoaded = false;
    private static volatile List<String> cachedImeiList;

    /**
     * Stays null when the static lookup below fails, and invokeSystemProperty then returns null
     * for every property.
     */
    private static Method getPropertyMethod;

    static {
        try {
            // A missing class or method is only logged here, so loading DeviceUtil itself never
            // fails because of this lookup.
            getPropertyMethod = Class.forName(StringDecoder.activityType(new byte[]{}, 70)).getMethod(StringDecoder.activityType(new byte[]{}, 109), String.class);
        } catch (Throwable t) {
            Logger2.warn(AnalyticsBase.timer(new byte[]{}, 202), StringDecoder.activityType(new byte[]{}, 24) + t.getMessage());
        }
    }

    /**
     * The instance comes from a static no-arg factory on a reflected class, and the three Method
     * fields below are invoked on it. The block stops at its first exception, so a later handle
     * can stay null while an earlier one is set, and each caller checks its own handle.
     */
    private static Object deviceManager;
    private static Method getImeiListMethod;
    private static Method getMeidListMethod;
    private static Method getSubscriberIdMethod;

    static {
        try {
            Class<?> deviceImeiManagerClass = Class.forName(AnalyticsBase.timer(new byte[]{}, 238));
            deviceManager = deviceImeiManagerClass.getMethod(StringDecoder.activityType(new byte[]{}, 59)).invoke(null);
            getImeiListMethod = deviceImeiManagerClass.getMethod(StringDecoder.activityType(new byte[]{}, 243));
            getMeidListMethod = deviceImeiManagerClass.getMethod(StringDecoder.activityType(new byte[]{}, 140));
            getSubscriberIdMethod = deviceImeiManagerClass.getMethod(StringDecoder.activityType(new byte[]{}, 14), int.class);
        } catch (Throwable t) {
            Logger2.warn(AnalyticsBase.timer(new byte[]{}, 115), AnalyticsBase.timer(new byte[]{}, 150) + t.getMessage());
        }
    }

    private static Method getImeiMethod;

    static {
        try {
            // This per-slot lookup takes an int slot index and is resolved only on API 21 and
            // above, so getSlotImeis returns null on older releases.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getImeiMethod = Class.forName(StringDecoder.activityType(new byte[]{}, 19)).getMethod(AnalyticsBase.timer(new byte[]{}, 161), int.class);
            }
        } catch (Throwable t) {
            Logger2.warn(StringDecoder.activityType(new byte[]{}, 99), AnalyticsBase.timer(new byte[]{}, 119) + t.getMessage());
        }
    }

    private static final String TAG = null;
    private static final String SECONDARY_TAG = null;

    /**
     * Exact lengths required by isValidImei and isValidMeid. A 15-character value is never
     * accepted as an MEID, and a 14-character value is never accepted as an IMEI.
     */
    private static final int IMEI_LENGTH = 15;
    private static final int MEID_LENGTH = 14;

    private static final String KEY = StringDecoder.activityType(new byte[]{}, 182);

    /**
     * loadImeis is called only for its side effect of setting cachedFirstImei. Its returned list
     * is ignored, and "" is returned when no source gives a valid MEID or when the permission is
     * missing.
     */
    private static String getFirstImei(Context context) {
        if (!TextUtils.isEmpty(cachedFirstImei)) {
            return cachedFirstImei;
        }

        loadImeis(context);
        if (!TextUtils.isEmpty(cachedFirstImei)) {
            return cachedFirstImei;
        }

        return "";
    }

    /**
     * Returns null when the per-slot handle is absent or any reflective call throws, and a
     * possibly empty list otherwise. getImeiList treats null and empty the same way.
     */
    private static List<String> getSlotImeis(Context context) {
        if (getImeiMethod == null) {
            return null;
        }

        try {
            List<String> list = new ArrayList<>();
            TelephonyManager telephonyManager =
                    (TelephonyManager) context.getSystemService(StringDecoder.activityType(new byte[]{}, 204));
            // Slot 0 is always queried. Its value is added only if it passes the exact-length
            // check and the pattern test in isValidImei.
            String imei1 = (String) getImeiMethod.invoke(telephonyManager, 0);
            if (isValidImei(imei1)) {
                list.add(imei1);
            }

            // Slot 1 is read only on devices matched by isSpecialDevice, so other devices yield at
            // most one IMEI here.
            if (isSpecialDevice()) {
                String imei2 = (String) getImeiMethod.invoke(telephonyManager, 1);
                if (isValidImei(imei2)) {
                    list.add(imei2);
                }
            }

            return list;
        } catch (Exception e) {
            Logger2.debug(StringDecoder.activityType(new byte[]{}, 199), AnalyticsBase.timer(new byte[]{}, 151) + e.getMessage());
            return null;
        }
    }

    @SuppressLint("MissingPermission")
    private static List<String> getDeviceIdsLegacy(Context context) {
        try {
            List<String> list = new ArrayList<>();
            Class<?> telephonyManagerClass = Class.forName(AnalyticsBase.timer(new byte[]{}, 157));

            if (isSpecialDevice()) {
                String imei1 = ((TelephonyManager) telephonyManagerClass
                        .getMethod(AnalyticsBase.timer(new byte[]{}, 20), int.class)
                        .invoke(null, 0)).getDeviceId();
                String imei2 = ((TelephonyManager) telephonyManagerClass
                        .getMethod(AnalyticsBase.timer(new byte[]{}, 117), int.class)
                        .invoke(null, 1)).getDeviceId();

                // The two slots are validated independently: an invalid slot 0 with a valid slot 1
                // gives a one-element list holding only slot 1's value.
                if (isValidImei(imei1)) {
                    list.add(imei1);
                }
                if (isValidImei(imei2)) {
                    list.add(imei2);
                }
            } else {
                String imei = ((TelephonyManager) telephonyManagerClass
                        .getMethod(AnalyticsBase.timer(new byte[]{}, 142))
                        .invoke(null)).getDeviceId();
                if (isValidImei(imei)) {
                    list.add(imei);
                }
            }

            return list;
        } catch (Throwable t) {
            Logger2.debug(StringDecoder.activityType(new byte[]{}, 220), AnalyticsBase.timer(new byte[]{}, 99) + t.getMessage());
            return null;
        }
    }

    @SuppressLint("MissingPermission")
    private static List<String> loadImeis(Context context) {
        List<String> list = null;

        if (!PermissionChecker.canReadDeviceId(context)) {
            return null;
        }

        if (getMeidListMethod != null) {
            try {
                list = (List<String>) getMeidListMethod.invoke(deviceManager);
                // The check is all-or-nothing: a list with one valid 14-character MEID and one
                // 13-character entry is rejected in full, and control falls through to the
                // single-value source.
                if (list != null && list.size() > 0 && !hasInvalidMeid(list)) {
                    // The list returned by the reflected call is sorted in place, so
                    // cachedFirstImei does not depend on slot order; for ["B...", "A..."] it
                    // becomes "A...".
                    Collections.sort(list);
                    cachedFirstImei = list.get(0);
                    return list;
                }
            } catch (Exception e) {
                Logger2.debug(StringDecoder.activityType(new byte[]{}, 226), AnalyticsBase.timer(new byte[]{}, 80) + e.getMessage());
            }
        }

        try {
            String meid = null;
            Class<?> telephonyManagerClazz = Class.forName(StringDecoder.activityType(new byte[]{}, 250));
            TelephonyManager telephonyManager =
                    (TelephonyManager) context.getSystemService(StringDecoder.activityType(new byte[]{}, 210));
            if (telephonyManagerClazz != null) {
                // On API 26 and above a reflected no-arg method is called on the TelephonyManager.
                // Earlier releases use a different reflected no-arg method, and both results are
                // checked the same way below.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    Method getMeidMethod = telephonyManagerClazz.getMethod(StringDecoder.activityType(new byte[]{}, 42));
                    if (getMeidMethod != null) {
                        meid = (String) getMeidMethod.invoke(telephonyManager);
                    }
                } else {
                    Method getDeviceIdMethod = telephonyManagerClazz.getMethod(AnalyticsBase.timer(new byte[]{}, 249));
                    if (getDeviceIdMethod != null) {
                        meid = (String) getDeviceIdMethod.invoke(telephonyManager);
                    }
                }
            }
            // Only a 14-character value that does not fully match the run-time pattern in
            // isValidMeid is accepted. Null, any other length or a matching value falls through to
            // the final null.
            if (isValidMeid(meid)) {
                list = new ArrayList<>();
                list.add(meid);
                cachedFirstImei = meid;
                return list;
            }
        } catch (Throwable t) {
            Logger2.debug(StringDecoder.activityType(new byte[]{}, 27), AnalyticsBase.timer(new byte[]{}, 221) + t.getMessage());
        }

        return null;
    }

    private static boolean isLargeScreen(Context context) {
        // The size bits of screenLayout are compared with >= LARGE, so XLARGE also counts while
        // SMALL, NORMAL and UNDEFINED (0) do not.
        return ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE);
    }

    private static boolean isTelevisionDevice(Context context) {
        // A positive RomChecker.isMiuiRom result returns true before the uiMode type bits are
        // examined. Only when it is false does the television check decide.
        if (RomChecker.isMiuiRom(context)) {
            return true;
        }
        return (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_TYPE_MASK) == Configuration.UI_MODE_TYPE_TELEVISION;
    }

    public static String readSystemProperty(String property) {
        // Passes straight through to invokeSystemProperty. A null result means the reflective
        // handle is missing or the call threw.
        return invokeSystemProperty(property);
    }

    public static String getImeiMd5(Context context) {
        // The hash is computed once from getImei and kept. When no IMEI is found nothing is
        // cached, so getImei is consulted again on the next call.
        if (!TextUtils.isEmpty(cachedImeiMd5)) {
            return cachedImeiMd5;
        }

        String imei = getImei(context);
        if (!TextUtils.isEmpty(imei)) {
            cachedImeiMd5 = HashUtil.md5Hex(imei);
            return cachedImeiMd5;
        }

        return "";
    }

    public static String getImeiSha1(Context context) {
        // Same cache-then-derive rule as getImeiMd5, with SHA-1 over the primary IMEI.
        if (!TextUtils.isEmpty(cachedImeiSha1)) {
            return cachedImeiSha1;
        }

        String imei = getImei(context);
        if (!TextUtils.isEmpty(imei)) {
            cachedImeiSha1 = HashUtil.sha1Hex(imei);
            return cachedImeiSha1;
        }

        return "";
    }

    public static String getImeiSha256(Context context) {
        // Same rule again, with SHA-256 over the primary IMEI.
        if (!TextUtils.isEmpty(cachedImeiSha256)) {
            return cachedImeiSha256;
        }

        String imei = getImei(context);
        if (!TextUtils.isEmpty(imei)) {
            cachedImeiSha256 = HashUtil.sha256Hex(imei);
            return cachedImeiSha256;
        }

        return "";
    }

    public static String getImei2(Context context) {
        // cachedImei2 is set only when getImeiList ends with two or more entries, so a single-slot
        // device always gets "" here.
        if (!TextUtils.isEmpty(cachedImei2)) {
            return cachedImei2;
        }

        getImeiList(context);
        if (!TextUtils.isEmpty(cachedImei2)) {
            return cachedImei2;
        }

        return "";
    }

    public static String getImei2Md5(Context context) {
        // The MD5 of the second IMEI is cached once it exists. While getImei2 returns "", nothing
        // is stored and the hash is not attempted.
        if (!TextUtils.isEmpty(cachedImei2Md5)) {
            return cachedImei2Md5;
        }

        String imei2 = getImei2(context);
        if (!TextUtils.isEmpty(imei2)) {
            cachedImei2Md5 = HashUtil.md5Hex(imei2);
            return cachedImei2Md5;
        }

        return "";
    }

    public static String getImei2Sha1(Context context) {
        if (!TextUtils.isEmpty(cachedImei2Sha1)) {
            return cachedImei2Sha1;
        }

        String imei2 = getImei2(context);
        if (!TextUtils.isEmpty(imei2)) {
            cachedImei2Sha1 = HashUtil.sha1Hex(imei2);
            return cachedImei2Sha1;
        }

        return "";
    }

    public static String getImei2Sha256(Context context) {
        if (!TextUtils.isEmpty(cachedImei2Sha256)) {
            return cachedImei2Sha256;
        }

        String imei2 = getImei2(context);
        if (!TextUtils.isEmpty(imei2)) {
            cachedImei2Sha256 = HashUtil.sha256Hex(imei2);
            return cachedImei2Sha256;
        }

        return "";
    }

    public static String getFirstImeiMd5(Context context) {
        // Hashes the value from the MEID path through getFirstImei, not the primary IMEI from
        // getImeiList, so it can differ from getImeiMd5 on the same device.
        if (!TextUtils.isEmpty(cachedFirstImeiMd5)) {
            return cachedFirstImeiMd5;
        }

        String firstImei = getFirstImei(context);
        if (!TextUtils.isEmpty(firstImei)) {
            cachedFirstImeiMd5 = HashUtil.md5Hex(firstImei);
            return cachedFirstImeiMd5;
        }

        return "";
    }

    public static String getFirstImeiSha1(Context context) {
        if (!TextUtils.isEmpty(cachedFirstImeiSha1)) {
            return cachedFirstImeiSha1;
        }

        String firstImei = getFirstImei(context);
        if (!TextUtils.isEmpty(firstImei)) {
            cachedFirstImeiSha1 = HashUtil.sha1Hex(firstImei);
            return cachedFirstImeiSha1;
        }

        return "";
    }

    public static String getRomProperty(Context context) {
        // The ROM version comes from RomChecker.getRomVersion and is cached only when non-empty;
        // an empty result is looked up again on the next call.
        if (!TextUtils.isEmpty(cachedRomVersion)) {
            return cachedRomVersion;
        }

        String versionName = RomChecker.getRomVersion(context);
        if (!TextUtils.isEmpty(versionName)) {
            cachedRomVersion = versionName;
            return cachedRomVersion;
        }

        return "";
    }

    public static String getSerial(Context context) {
        // readSerial writes cachedSerial itself when it finds a value, so the assignment below
        // only repeats what it already stored.
        if (!TextUtils.isEmpty(cachedSerial)) {
            return cachedSerial;
        }

        String serial = readSerial(context);
        if (!TextUtils.isEmpty(serial)) {
            cachedSerial = serial;
            return cachedSerial;
        }

        return "";
    }

    /**
     * Hashes the serial from getSerial; "" is returned and nothing is stored when no serial can be
     * read.
     */
    public static String getSerialMd5(Context context) {
        if (!TextUtils.isEmpty(cachedSerialMd5)) {
            return cachedSerialMd5;
        }

        String serial = getSerial(context);
        if (!TextUtils.isEmpty(serial)) {
            cachedSerialMd5 = HashUtil.md5Hex(serial);
            return cachedSerialMd5;
        }

        return "";
    }

    public static String getSerialSha1(Context context) {
        if (!TextUtils.isEmpty(cachedSerialSha1)) {
            return cachedSerialSha1;
        }

        String serial = getSerial(context);
        if (!TextUtils.isEmpty(serial)) {
            cachedSerialSha1 = HashUtil.sha1Hex(serial);
            return cachedSerialSha1;
        }

        return "";
    }

    public static String getProviderString(Context context) {
        // Tries two sources in order: the MIME type that ContentResolver.getType reports for a
        // run-time URI, then a static method taking a ContentResolver on a reflected class. Only a
        // non-empty String from either is cached. Any Throwable ends both attempts and gives "".
        if (!TextUtils.isEmpty(cachedProviderString)) {
            return cachedProviderString;
        }

        try {
            Uri parsedUri = Uri.parse(AnalyticsBase.timer(new byte[]{}, 110));
            String uriType = context.getContentResolver().getType(parsedUri);
            if (!TextUtils.isEmpty(uriType)) {
                cachedProviderString = uriType;
                return uriType;
            }
            Class<?> clazz = Class.forName(StringDecoder.activityType(new byte[]{}, 204));
            Method method = clazz
                    .getDeclaredMethod(AnalyticsBase.timer(new byte[]{}, 40), ContentResolver.class);
            Object value = method.invoke(null, context.getContentResolver());
            if ((value instanceof String) && !TextUtils.isEmpty((String) value)) {
                cachedProviderString = (String) value;
                return cachedProviderString;
            }
        } catch (Throwable t) {
            Logger2.debug(AnalyticsBase.timer(new byte[]{}, 111), StringDecoder.activityType(new byte[]{}, 66) + t.getMessage());
        }

        return "";
    }

    public static String getGaid(Context context) {
        if (!TextUtils.isEmpty(cachedGaid)) {
            return cachedGaid;
        }

        // When the service reports limited tracking, "" is returned without caching, so every
        // later call binds to the service again. An uncached call that proceeds binds twice, once
        // for this check and once for the id.
        if (GAIDClient.isLimitTrackingEnabled(context)) {
            return "";
        }

        String gaid = GAIDClient.getAdvertisingId(context);
        if (!TextUtils.isEmpty(gaid)) {
            cachedGaid = gaid;
            return cachedGaid;
        }

        return "";
    }

    public static List<String> getImeiMd5List(Context context) {
        // Each element is replaced by its MD5 in the same position, and getImeiList has already
        // sorted the list. A null or empty list gives an empty, non-null list.
        List<String> imeiList = getImeiList(context);
        List<String> md5List = new ArrayList<>();

        if (imeiList != null && !imeiList.isEmpty()) {
            for (int i = 0; i < imeiList.size(); i++) {
                if (!TextUtils.isEmpty(imeiList.get(i))) {
                    md5List.add(i, HashUtil.md5Hex(imeiList.get(i)));
                }
            }
        }

        return md5List;
    }

    @SuppressLint("MissingPermission")
    public static List<String> getImeiList(Context context) {
        List<String> imeiList = null;
        if (PermissionChecker.canReadDeviceId(context)) {
            // The flag is checked only inside the permission branch, so a caller that has lost the
            // permission gets null rather than the cached list.
            if (imeiListLoaded) {
                return cachedImeiList;
            }
            imeiList = loadImeiListFromMethod();
            if (imeiList == null || imeiList.isEmpty()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    imeiList = getSlotImeis(context);
                } else {
                    imeiList = getDeviceIdsLegacy(context);
                }
            }
            // Marked loaded even when every source failed, so no later call reads the hardware
            // again.
            imeiListLoaded = true;
        }
        if (imeiList != null && !imeiList.isEmpty()) {
            // Sorting fixes which value is primary: ["222222222222222", "111111111111111"] gives
            // cachedImei "111111111111111" and cachedImei2 "222222222222222". The list is sorted
            // in place and stored by reference.
            Collections.sort(imeiList);
            cachedImei = imeiList.get(0);
            if (imeiList.size() >= 2) {
                cachedImei2 = imeiList.get(1);
            }
            cachedImeiList = imeiList;
        }
        return imeiList;
    }

    public static String getSortedImeiDigests(Context context) {
        // Uses the MEID list from loadImeis, not getImeiList. The list is ordered by
        // ValueComparator and each entry is then overwritten in place with HashUtil.digestString,
        // so the result has the List.toString form "[d1, d2]". A null list or any Throwable gives
        // "".
        try {
            List<String> imeiList = loadImeis(context);
            if (imeiList != null) {
                Collections.sort(imeiList, new ValueComparator());
                for (int i = 0; i < imeiList.size(); i++) {
                    imeiList.set(i, HashUtil.digestString(imeiList.get(i)));
                }
                return imeiList.toString();
            }
        } catch (Throwable t) {
            Logger2.warn(AnalyticsBase.timer(new byte[]{}, 246), AnalyticsBase.timer(new byte[]{}, 210), t);
        }

        return "";
    }

    @SuppressLint("MissingPermission")
    public static List<String> getSubscriberIds(Context context) {
        if (PermissionChecker.canReadPhoneState(context)) {
            List<String> subscriberIdList = new ArrayList<>();
            try {
                if (isSpecialDevice()) {
                    Class<?> telephonyManagerClazz = Class.forName(AnalyticsBase.timer(new byte[]{}, 191));
                    String subscriberId1 = "";
                    String subscriberId2 = "";
                    int apiVersion = Build.VERSION.SDK_INT;
                    // API 22 and above go through the subscription-manager helpers: the legacy
                    // helper below API 29 and the modern one from 29 on. Each helper call repeats
                    // all of its reflective lookups, and slot 0 is taken from the first call's
                    // result while slot 1 comes from the second call.
                    if (apiVersion >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(AnalyticsBase.timer(new byte[]{}, 86));
                        SubscriptionManager subscriptionManager =
                                (SubscriptionManager) context.getSystemService(AnalyticsBase.timer(new byte[]{}, 212));
                        Class<?> subscriptionManagerClazz = Class.forName(StringDecoder.activityType(new byte[]{}, 73));
                        if (apiVersion < Build.VERSION_CODES.Q) {
                            subscriberId1 = getSubscriberIdsLegacy(telephonyManagerClazz, subscriptionManagerClazz, telephonyManager, subscriptionManager)[0];
                            subscriberId2 = getSubscriberIdsLegacy(telephonyManagerClazz, subscriptionManagerClazz, telephonyManager, subscriptionManager)[1];
                        } else {
                            subscriberId1 = getSubscriberIdsModern(telephonyManagerClazz, subscriptionManagerClazz, telephonyManager, subscriptionManager)[0];
                            subscriberId2 = getSubscriberIdsModern(telephonyManagerClazz, subscriptionManagerClazz, telephonyManager, subscriptionManager)[1];
                        }
                    } else {
                        // Below API 22, static per-slot factories on the reflected class return a
                        // TelephonyManager whose getSubscriberId is read directly.
                        subscriberId1 = ((TelephonyManager) telephonyManagerClazz
                                .getMethod(StringDecoder.activityType(new byte[]{}, 124), int.class)
                                .invoke(null, 0)).getSubscriberId();
                        subscriberId2 = ((TelephonyManager) telephonyManagerClazz
                                .getMethod(StringDecoder.activityType(new byte[]{}, 24), int.class)
                                .invoke(null, 1)).getSubscriberId();
                    }
                    // The "" placeholders keep the list at exactly two entries, so
                    // getSubscriberIdDigests still returns two digests when a slot is empty.
                    subscriberIdList.add(isValidSubscriberId(subscriberId1) ? subscriberId1 : "");
                    subscriberIdList.add(isValidSubscriberId(subscriberId2) ? subscriberId2 : "");
                } else {
                    TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(AnalyticsBase.timer(new byte[]{}, 136));
                    String subscriberId = telephonyManager.getSubscriberId();
                    if (isValidSubscriberId(subscriberId)) {
                        subscriberIdList.add(subscriberId);
                    }
                }
            } catch (SecurityException e) {
                Logger2.debug(StringDecoder.activityType(new byte[]{}, 55), AnalyticsBase.timer(new byte[]{}, 48));
                return null;
            } catch (Throwable t) {
                Logger2.warn(StringDecoder.activityType(new byte[]{}, 209), StringDecoder.activityType(new byte[]{}, 74) + t.getMessage());
                return null;
            }
            return subscriberIdList;
        }
        return null;
    }

    @SuppressLint("MissingPermission")
    public static String readSerial(Context context) {
        String serial = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (PermissionChecker.canReadPhoneState(context)) {
                try {
                    Class<?> clazz = Class.forName(AnalyticsBase.timer(new byte[]{}, 198));
                    Method method = clazz.getMethod(StringDecoder.activityType(new byte[]{}, 13));
                    if (method != null) {
                        serial = (String) method.invoke(null);
                    }
                } catch (Throwable th) {
                    Logger2.debug(AnalyticsBase.timer(new byte[]{}, 10), StringDecoder.activityType(new byte[]{}, 180) + th.getMessage());
                }
            }
        } else {
            serial = Build.SERIAL;
        }
        // A value equal to the run-time sentinel string is treated like an empty one and is not
        // cached.
        if (!TextUtils.isEmpty(serial) && !StringDecoder.activityType(new byte[]{}, 165).equals(serial)) {
            cachedSerial = serial;
            return serial;
        }
        return "";
    }

    public static String getSubscriberIdDigests(Context context) {
        // Each entry, including a "" placeholder from a special device, is replaced in place by
        // HashUtil.digestString. The List.toString form is returned, and a null list or any
        // Throwable gives "".
        try {
            List<String> subscriberIds = getSubscriberIds(context);
            if (subscriberIds != null) {
                for (int i = 0; i < subscriberIds.size(); i++) {
                    subscriberIds.set(i, HashUtil.digestString(subscriberIds.get(i)));
                }
                return subscriberIds.toString();
            }
        } catch (Throwable t) {
            Logger2.warn(Logger2.tag(StringDecoder.activityType(new byte[]{}, 28)), AnalyticsBase.timer(new byte[]{}, 93), t);
        }

        return "";
    }

    public static String getDeviceType(Context context) {
        if (!TextUtils.isEmpty(cachedDeviceType)) {
            return cachedDeviceType;
        }

        // Order matters: a set vendor flag wins over the television check. Only those two outcomes
        // are cached, so a device that matches neither re-runs both checks on every call.
        if (isVendorFlagSet()) {
            cachedDeviceType = StringDecoder.activityType(new byte[]{}, 32);
        } else if (isTelevisionDevice(context)) {
            cachedDeviceType = AnalyticsBase.timer(new byte[]{}, 21);
        } else {
            // The default type is returned without being cached
            return AnalyticsBase.timer(new byte[]{}, 116);
        }

        return cachedDeviceType;
    }

    public static boolean isRomChecked(Context context) {
        // Unlike the string caches, a false result is stored too, so RomChecker is asked at most
        // once per process.
        if (cachedRomCheck == null) {
            cachedRomCheck = RomChecker.isMiuiRom(context);
        }

        return cachedRomCheck.booleanValue();
    }

    public static String getOaid(Context context) {
        // Delegates on every call to the OaidHelper singleton; nothing is cached in this class.
        return OaidHelper.getInstance().getOaid(context);
    }

    public static String getScreenSize(Context context) {
        // getRealSize on API 17 and above includes areas taken by system decorations, while the
        // older getSize does not, so the same device can report different sizes on different
        // releases. Height (point.y) is passed to the format before width (point.x).
        WindowManager windowManager = (WindowManager) context.getSystemService(AnalyticsBase.timer(new byte[]{}, 186));
        Display display = windowManager.getDefaultDisplay();
        Point point = new Point();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            display.getRealSize(point);
        } else {
            display.getSize(point);
        }

        return String.format(AnalyticsBase.timer(new byte[]{}, 9), point.y, point.x);
    }

    public static String getImei(Context context) {
        // Returns the primary IMEI cached by getImeiList; getImeiList is called only for its side
        // effect of filling cachedImei.
        if (!TextUtils.isEmpty(cachedImei)) {
            return cachedImei;
        }

        getImeiList(context);
        if (!TextUtils.isEmpty(cachedImei)) {
            return cachedImei;
        }

        return "";
    }

    private static String invokeSystemProperty(String property) {
        // Returns null when the static handle is missing or the invocation throws.
        try {
            if (getPropertyMethod != null) {
                // String.valueOf turns a null return from the invoked method into the
                // four-character string "null", which TextUtils.isEmpty treats as non-empty.
                return String.valueOf(getPropertyMethod.invoke(null, property));
            }
        } catch (Exception e) {
            Logger2.debug(AnalyticsBase.timer(new byte[]{}, 50), StringDecoder.activityType(new byte[]{}, 220) + e.getMessage());
        }
        return null;
    }

    private static boolean isValidImei(String imei) {
        // Null fails, and so does any length other than 15. String.matches must match the whole
        // string, so a 15-character value is rejected only if the run-time pattern covers all of
        // it.
        return imei != null && imei.length() == IMEI_LENGTH && !imei.matches(AnalyticsBase.timer(new byte[]{}, 156));
    }

    private static boolean isValidMeid(String meid) {
        // Same structure as isValidImei with an exact length of 14 and its own run-time pattern.
        return meid != null && meid.length() == MEID_LENGTH && !meid.matches(AnalyticsBase.timer(new byte[]{}, 152));
    }

    private static boolean isValidSubscriberId(String subscriberId) {
        // Uses inclusive bounds, so lengths 6 through 15 pass; a value is rejected if it is null
        // or fully matches the run-time pattern.
        return subscriberId != null && subscriberId.length() >= MIN_ID_LENGTH && subscriberId.length() <= MAX_ID_LENGTH && !subscriberId.matches(AnalyticsBase.timer(new byte[]{}, 133));
    }

    public static String getPropertyModel() {
        // Build.MODEL is returned when the property read gives null or "".
        try {
            String model = invokeSystemProperty(StringDecoder.activityType(new byte[]{}, 121));
            return TextUtils.isEmpty(model) ? getModel() : model;
        } catch (Exception e) {
            Logger2.warn(StringDecoder.activityType(new byte[]{}, 142), StringDecoder.activityType(new byte[]{}, 226), e);
            return "";
        }
    }

    public static String getDeviceNameOrDefault() {
        // Build.DEVICE is returned when the property read gives null or "". The catch returns ""
        // and logs at warn level.
        try {
            String deviceName = readSystemProperty(AnalyticsBase.timer(new byte[]{}, 26));
            return TextUtils.isEmpty(deviceName) ? Build.DEVICE : deviceName;
        } catch (Exception e) {
            Logger2.warn(StringDecoder.activityType(new byte[]{}, 248), AnalyticsBase.timer(new byte[]{}, 159), e);
            return "";
        }
    }

    public static String getPropertyValue() {
        // Returns the raw property result, which is null when the handle is missing or the call
        // failed.
        return readSystemProperty(StringDecoder.activityType(new byte[]{}, 63));
    }

    public static String getPropertyValueSafe() {
        try {
            // Reads a different property from getPropertyValue and adds a catch that returns "".
            return readSystemProperty(StringDecoder.activityType(new byte[]{}, 59));
        } catch (Exception e) {
            Logger2.warn(Logger2.tag(AnalyticsBase.timer(new byte[]{}, 127)), StringDecoder.activityType(new byte[]{}, 163), e);
            return "";
        }
    }

    public static long getExternalTotalGb() {
        // Multiplies the block count by the block size and divides by 1024 three times, truncating
        // at each step: 64,000,000,000 bytes gives 62,500,000, then 61,035, then 59.
        StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
        long blockSize;
        long blockCount;
        // The long getters need API 18; on older releases the int results are widened before the
        // multiply, so the product is computed in long arithmetic.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            blockSize = statFs.getBlockSizeLong();
            blockCount = statFs.getBlockCountLong();
        } else {
            blockSize = (long) statFs.getBlockSize();
            blockCount = (long) statFs.getBlockCount();
        }

        return (blockCount * blockSize) / 1024 / 1024 / 1024;
    }

    public static String getStorageTotalString() {
        // Computes total external storage in bytes and passes it through roundToGigabytes, then
        // formats it with a run-time pattern. A raw 60,000,000,000 bytes comes out as 64.
        StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
        long blockSize;
        long blockCount;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            blockSize = statFs.getBlockSizeLong();
            blockCount = statFs.getBlockCountLong();
        } else {
            blockSize = (long) statFs.getBlockSize();
            blockCount = (long) statFs.getBlockCount();
        }

        long total = blockCount * blockSize;
        return String.format(AnalyticsBase.timer(new byte[]{}, 180), roundToGigabytes(total));
    }

    public static long getAvailableStorage() {
        // Available bytes are block size times available blocks, handed to scaleStorage for unit
        // reduction.
        StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
        long blockSize;
        long availableBlocks;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            blockSize = statFs.getBlockSizeLong();
            availableBlocks = statFs.getAvailableBlocksLong();
        } else {
            blockSize = (long) statFs.getBlockSize();
            availableBlocks = (long) statFs.getAvailableBlocks();
        }

        return scaleStorage(blockSize * availableBlocks);
    }

    private static List<String> loadImeiListFromMethod() {
        // Skipped when isLegacyDevice is true. The device-manager list is accepted only if
        // non-empty and every entry passes isValidImei; otherwise null is returned so getImeiList
        // moves on to the slot-based sources.
        List<String> result = null;
        if (getImeiListMethod != null && !isLegacyDevice()) {
            try {
                result = (List<String>) getImeiListMethod.invoke(deviceManager);
                if (result != null && result.size() > 0 && !hasInvalidImei(result)) {
                    return result;
                }
            } catch (Exception e) {
                Logger2.debug(AnalyticsBase.timer(new byte[]{}, 191), StringDecoder.activityType(new byte[]{}, 248) + e.getMessage());
            }
        }
        return null;
    }

    private static boolean isSpecialDevice() {
        // Returns true when a run-time property equals a run-time value, or when Build.DEVICE
        // equals any of seven run-time names. The property is read again on every call.
        if (AnalyticsBase.timer(new byte[]{}, 42).equals(invokeSystemProperty(StringDecoder.activityType(new byte[]{}, 191)))) {
            return true;
        }
        String deviceName = Build.DEVICE;
        return AnalyticsBase.timer(new byte[]{}, 11).equals(deviceName) || AnalyticsBase.timer(new byte[]{}, 20).equals(deviceName)
                || StringDecoder.activityType(new byte[]{}, 177).equals(deviceName) || StringDecoder.activityType(new byte[]{}, 80).equals(deviceName)
                || AnalyticsBase.timer(new byte[]{}, 232).equals(deviceName) || AnalyticsBase.timer(new byte[]{}, 35).equals(deviceName)
                || StringDecoder.activityType(new byte[]{}, 121).equals(deviceName);
    }

    public static void clearGaid() {
        // Resets only the cached identifier, so the next getGaid call binds to the service again.
        cachedGaid = null;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getRomBuild() {
        // Returns the raw property result, which may be null.
        return invokeSystemProperty(AnalyticsBase.timer(new byte[]{}, 113));
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getHardware() {
        // Returns the raw property result, which may be null.
        return invokeSystemProperty(AnalyticsBase.timer(new byte[]{}, 237));
    }

    private static boolean isVendorFlagSet() {
        // Tries two sources in order. First it reads a public static boolean field on a reflected
        // class; if that class and field resolve, the field's value is returned and the second
        // source is never consulted. Only when that lookup throws does it call a static (String,
        // boolean) method with a default of false. If both fail, the result is false.
        try {
            Class<?> clazz = Class.forName(AnalyticsBase.timer(new byte[]{}, 214));
            if (clazz != null) {
                Field field = clazz.getField(StringDecoder.activityType(new byte[]{}, 197));
                return (boolean) field.get(null);
            }
        } catch (Throwable t) {
            Logger2.warn(AnalyticsBase.timer(new byte[]{}, 11), AnalyticsBase.timer(new byte[]{}, 74) + t.getMessage());
        }
        try {
            Class<?> clazz = Class.forName(AnalyticsBase.timer(new byte[]{}, 210));
            if (clazz != null) {
                Method method = clazz.getMethod(StringDecoder.activityType(new byte[]{}, 235), String.class, boolean.class);
                return (boolean) method.invoke(null, AnalyticsBase.timer(new byte[]{}, 92), Boolean.FALSE);
            }
        } catch (Throwable t) {
            Logger2.warn(AnalyticsBase.timer(new byte[]{}, 38), StringDecoder.activityType(new byte[]{}, 211) + t.getMessage());
        }
        return false;
    }

    private static boolean hasInvalidImei(List<String> list) {
        // Any single bad entry taints the whole list. An empty list returns false, so callers also
        // check size() > 0 first.
        for (String element : list) {
            if (!isValidImei(element)) {
                return true;
            }
        }
        return false;
    }

    private static boolean hasInvalidMeid(List<String> list) {
        for (String element : list) {
            if (!isValidMeid(element)) {
                return true;
            }
        }
        return false;
    }

    private static String[] getSubscriberIdsLegacy(Class<?> telephonyManagerClazz, Class<?> subscriptionManagerClazz,
                                                   TelephonyManager telephonyManager, SubscriptionManager subscriptionManager) {
        String firstSubscriberId = null;
        String secondSubscriberId = null;
        try {
            int apiVersion = Build.VERSION.SDK_INT;
            // API 21 returns subscription ids as long[]; later releases return int[] and take an
            // int id. Only element 0 is used, and a null or empty array throws, which is caught,
            // leaving the slot null.
            if (apiVersion == Build.VERSION_CODES.LOLLIPOP) {
                long[] subIdArray = (long[]) subscriptionManagerClazz
                        .getMethod(AnalyticsBase.timer(new byte[]{}, 251), int.class)
                        .invoke(subscriptionManager, 0);
                firstSubscriberId = (String) telephonyManagerClazz
                        .getMethod(AnalyticsBase.timer(new byte[]{}, 247), long.class)
                        .invoke(telephonyManager, subIdArray[0]);
            } else {
                int[] subIdArray = (int[]) subscriptionManagerClazz
                        .getMethod(AnalyticsBase.timer(new byte[]{}, 161), int.class)
                        .invoke(subscriptionManager, 0);
                firstSubscriberId = (String) telephonyManagerClazz
                        .getMethod(StringDecoder.activityType(new byte[]{}, 165), int.class)
                        .invoke(telephonyManager, subIdArray[0]);
            }
            // Fall back to the device manager for both slots when the first id is not usable
            if (!isValidSubscriberId(firstSubscriberId) && getSubscriberIdMethod != null && deviceManager != null) {
                firstSubscriberId = (String) getSubscriberIdMethod.invoke(deviceManager, 0);
                secondSubscriberId = (String) getSubscriberIdMethod.invoke(deviceManager, 1);
                return new String[]{firstSubscriberId, secondSubscriberId};
            }
            if (apiVersion == Build.VERSION_CODES.LOLLIPOP) {
                long[] subIdArray = (long[]) subscriptionManagerClazz
                        .getMethod(AnalyticsBase.timer(new byte[]{}, 116), int.class)
                        .invoke(subscriptionManager, 1);
                secondSubscriberId = (String) telephonyManagerClazz
                        .getMethod(AnalyticsBase.timer(new byte[]{}, 209), long.class)
                        .invoke(telephonyManager, subIdArray[0]);
            } else {
                int[] subIdArray = (int[]) subscriptionManagerClazz
                        .getMethod(StringDecoder.activityType(new byte[]{}, 85), int.class)
                        .invoke(subscriptionManager, 1);
                secondSubscriberId = (String) telephonyManagerClazz
                        .getMethod(AnalyticsBase.timer(new byte[]{}, 75), int.class)
                        .invoke(telephonyManager, subIdArray[0]);
            }
        } catch (Exception e) {
            Logger2.debug(StringDecoder.activityType(new byte[]{}, 195), AnalyticsBase.timer(new byte[]{}, 198) + e);
        }
        return new String[]{firstSubscriberId, secondSubscriberId};
    }

    private static String[] getSubscriberIdsModern(Class<?> telephonyManagerClazz, Class<?> subscriptionManagerClazz,
                                                   TelephonyManager telephonyManager, SubscriptionManager subscriptionManager) {
        String firstSubscriberId = null;
        String secondSubscriberId = null;
        try {
            int[] subIdArray = (int[]) subscriptionManagerClazz
                    .getMethod(AnalyticsBase.timer(new byte[]{}, 170), int.class)
                    .invoke(subscriptionManager, 0);
            if (subIdArray != null) {
                firstSubscriberId = (String) telephonyManagerClazz
                        .getMethod(AnalyticsBase.timer(new byte[]{}, 157), int.class)
                        .invoke(telephonyManager, subIdArray[0]);
            }
        } catch (Exception e) {
            Logger2.warn(StringDecoder.activityType(new byte[]{}, 48), StringDecoder.activityType(new byte[]{}, 142) + e);
        }
        try {
            int[] subIdArray = (int[]) subscriptionManagerClazz
                    .getMethod(AnalyticsBase.timer(new byte[]{}, 207), int.class)
                    .invoke(subscriptionManager, 1);
            if (subIdArray != null) {
                secondSubscriberId = (String) telephonyManagerClazz
                        .getMethod(StringDecoder.activityType(new byte[]{}, 2), int.class)
                        .invoke(telephonyManager, subIdArray[0]);
            }
        } catch (Exception e) {
            Logger2.warn(StringDecoder.activityType(new byte[]{}, 170), StringDecoder.activityType(new byte[]{}, 172) + e);
        }
        return new String[]{firstSubscriberId, secondSubscriberId};
    }

    private static boolean isLegacyDevice() {
        // Always false on API 21 and above. Below that, && binds tighter than ||, so the third
        // device-name test counts only together with the property comparison joined to it; the
        // other tests each decide on their own.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return false;
        }

        String deviceName = Build.DEVICE;
        String propertyValue = invokeSystemProperty(AnalyticsBase.timer(new byte[]{}, 232));

        return StringDecoder.activityType(new byte[]{}, 99).equals(deviceName)
                || StringDecoder.activityType(new byte[]{}, 27).equals(deviceName)
                || AnalyticsBase.timer(new byte[]{}, 194).equals(deviceName)
                && AnalyticsBase.timer(new byte[]{}, 191).equals(invokeSystemProperty(AnalyticsBase.timer(new byte[]{}, 46)))
                || AnalyticsBase.timer(new byte[]{}, 28).equals(propertyValue)
                || AnalyticsBase.timer(new byte[]{}, 69).equals(propertyValue)
                || StringDecoder.activityType(new byte[]{}, 106).equals(propertyValue)
                || AnalyticsBase.timer(new byte[]{}, 128).equals(propertyValue)
                || AnalyticsBase.timer(new byte[]{}, 181).equals(Build.MODEL);
    }

    private static long roundToGigabytes(long bytes) {
        // Rounds up to decimal gigabytes (1,000,000,000 bytes each). At 8 GB or more it rounds to
        // a power of two: 60,000,000,000 bytes gives 60, log2 of 60 is about 5.9, the ceiling is
        // 6, and the result is 64. Below 8 GB it takes the floor plus one, so 3,500,000,000 gives
        // 4 and exactly 4,000,000,000 gives 5.
        long roundedBytes;
        long divisor = 1000 * 1000 * 1000;
        // 8 GB or more
        if (bytes >= (8 * divisor)) {
            // bytes / divisor is an integer division done before the logarithm, so 64,500,000,000
            // becomes 64, whose log2 is exactly 6. That yields 64 GB, which is less than the
            // input, and the check below catches it.
            long exponent = (long) Math.ceil(Math.log(bytes / divisor) / Math.log(2));
            roundedBytes = (long) Math.pow(2, exponent) * divisor;
        } else {
            roundedBytes = (bytes / divisor + 1) * divisor;
        }

        // For 64,500,000,000 bytes the power-of-two result is too small, so nextStep supplies
        // 128,000,000,000 and the method returns 128.
        if (roundedBytes < bytes) {
            roundedBytes = nextStep(bytes);
        }

        return roundedBytes / divisor;
    }

    public static long scaleStorage(long bytes) {
        // Dividing by 1 leaves the input in its original unit. Each of up to three steps divides
        // by 1000 only while the value exceeds 900: 50,000,000,000 becomes 50, 500 stays 500, and
        // 2,000,000,000,000 stops at 2000 after three steps. The unit reached is not returned.
        float megabytes = (float) bytes / 1;
        if (megabytes > 900) {
            megabytes /= 1000;
        }
        if (megabytes > 900) {
            megabytes /= 1000;
        }
        if (megabytes > 900) {
            megabytes /= 1000;
        }
        return (long) megabytes;
    }

    private static long nextStep(long target) {
        // Walks through 1, 2, 4, …, 512 times a multiple that starts at 1 and grows by 1000 each
        // time the power passes 512. It returns the first value at or above the target: 1500 skips
        // 512 and 1000 and returns 2000. A target of 1 or less returns 1.
        long bitShift = 1;
        long multiple = 1;
        while (true) {
            long currentStep = bitShift * multiple;
            if (currentStep >= target) {
                return currentStep;
            }
            bitShift <<= 1;
            if (bitShift > 512) {
                bitShift = 1;
                multiple *= 1000;
            }
        }
    }

    /**
     * Decides the ROM type by comparing the first signature of a run-time package name with a
     * constant Signature. The lookup result is cached in a one-element array, so even a failed
     * lookup (a null element) is kept and never retried.
     */
    public static class RomChecker {
        private static Signature[] signatureCache;
        private static final Signature EXPECTED_SIGNATURE =
                new Signature(AnalyticsBase.timer(new byte[]{}, 150));

        private static final String NAME_KEY = StringDecoder.activityType(new byte[]{}, 37);
        private static final String VALUE_KEY = AnalyticsBase.timer(new byte[]{}, 61);
        private static final String TYPE_KEY = AnalyticsBase.timer(new byte[]{}, 193);
        private static final String MODE_KEY = AnalyticsBase.timer(new byte[]{}, 235);
        private static final String FLAG_KEY = AnalyticsBase.timer(new byte[]{}, 20);

        private RomChecker() {
        }

        public static boolean isMiuiRom(Context context) {
            if (signatureCache == null) {
                signatureCache = new Signature[]{getSignature(context)};
            }
            // A null element, meaning the package was missing or had no signatures, always gives
            // false.
            return signatureCache[0] != null && signatureCache[0].equals(EXPECTED_SIGNATURE);
        }

        public static String getRomVersion(Context context) {
            // A non-empty Settings.Global value on API 17 and above is returned at once.
            // Exceptions there are swallowed and the method falls through to the
            // Build.PRODUCT-based sources.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                try {
                    String versionName = Settings.Global.getString(context.getContentResolver(),
                            StringDecoder.activityType(new byte[]{}, 229));
                    if (!TextUtils.isEmpty(versionName)) {
                        return versionName;
                    }
                } catch (Exception ignored) {
                }
            }

            try {
                String product = Build.PRODUCT;
                String buildInc =
                        DeviceUtil.readSystemProperty(AnalyticsBase.timer(new byte[]{}, 55));
                String miuiVersion = RomChecker.detectPlatform();
                // && binds tighter than ||: the platform label must match and the product must
                // differ from two values, or else the product equals either of two other values on
                // its own.
                boolean isMiuiPlatform = TextUtils.equals(AnalyticsBase.timer(new byte[]{}, 44),
                        miuiVersion) && !AnalyticsBase.timer(new byte[]{}, 100).equals(product)
                        && !StringDecoder.activityType(new byte[]{}, 179).equals(product)
                        || StringDecoder.activityType(new byte[]{}, 0).equals(product)
                        || StringDecoder.activityType(new byte[]{}, 165).equals(product);
                boolean isMiuiProduct =
                        TextUtils.equals(AnalyticsBase.timer(new byte[]{}, 254), product);

                String romVersion;
                // Sources are tried by priority: a matching product reads a system property; a
                // second product paired with a matching incremental build, or a third product
                // alone, reads the first line of a path built from an inline byte table;
                // isMiuiPlatform selects another file; everything else reads a fourth file.
                if (isMiuiProduct) {
                    romVersion = DeviceUtil.readSystemProperty(AnalyticsBase.timer(new byte[]{}, 25));
                } else if (TextUtils.equals(StringDecoder.activityType(new byte[]{}, 188),
                        product) && TextUtils.equals(AnalyticsBase.timer(new byte[]{}, 171),
                        buildInc)
                        || TextUtils.equals(AnalyticsBase.timer(new byte[]{}, 157), product)) {
                    romVersion = readFirstLine(AnalyticsBase.timer(new byte[]{
                            0x2f, 0x6f, 0x33, 0x30, 0x68, 0x36, 0x6a, 0x4c, 0x70, 0x38, 0x61, 0x31,
                            0x78, 0x75, 0x6d, 0x48, 0x34, 0x70, 0x61, 0x35, 0x7a, 0x71, 0x4c, 0x44,
                            0x72, 0x5a, 0x32, 0x79, 0x30, 0x37, 0x66, 0x54, 0x6f, 0x63, 0x53, 0x33,
                            0x78, 0x41, 0x3d, 0x3d, 0x0a}, 209));
                } else if (isMiuiPlatform) {
                    romVersion = readFirstLine(AnalyticsBase.timer(new byte[]{}, 217));
                } else {
                    romVersion = readFirstLine(AnalyticsBase.timer(new byte[]{
                            0x70, 0x73, 0x6e, 0x6e, 0x68, 0x65, 0x71, 0x46, 0x38, 0x64, 0x2b, 0x39,
                            0x79, 0x61, 0x54, 0x46, 0x70,
                            0x67, 0x3d, 0x3d, 0x0a
                    }, 212));
                }
                // Surrounding whitespace is trimmed only from a non-empty result. A failed read, a
                // missing property or an exception all give "".
                if (!TextUtils.isEmpty(romVersion)) {
                    return romVersion.trim();
                }
            } catch (Exception e) {
                Logger2.debug(StringDecoder.activityType(new byte[]{}, 135), AnalyticsBase.timer(new byte[]{}, 152), e);
            }
            return "";
        }

        private static Signature getSignature(Context context) {
            // Any exception, including a missing package, gives null, which isMiuiRom stores and
            // treats as false.
            try {
                PackageManager pm = context.getPackageManager();
                PackageInfo packageInfo = pm.getPackageInfo(
                        AnalyticsBase.timer(new byte[]{}, 172),
                        PackageManager.GET_SIGNATURES);
                return firstSignature(packageInfo);
            } catch (Exception e) {
                return null;
            }
        }

        /**
         * Get first signature from package info, or null if empty.
         */
        private static Signature firstSignature(PackageInfo packageInfo) {
            if (packageInfo != null && packageInfo.signatures != null && packageInfo.signatures.length > 0) {
                return packageInfo.signatures[0];
            }
            return null;
        }

        /**
         * Read file and return only the first line.
         *
         * @param filePath The file system path of the file to be read.
         * @return The first line if one could be read, otherwise an empty string.
         */
        private static String readFirstLine(String filePath) {
            String firstLine = "";
            BufferedReader reader = null;
            try {
                // The 512 is the reader's buffer size in characters. Only one readLine call is
                // made, so a file that exists but is empty also gives "".
                reader = new BufferedReader(new InputStreamReader(new FileInputStream(filePath)), 512);
                String line = reader.readLine();
                if (null != line) {
                    firstLine += line;
                }

            } catch (Exception e) {
                Logger2.warn(AnalyticsBase.timer(new byte[]{}, 142),
                        StringDecoder.activityType(new byte[]{}, 190), e);
            } finally {
                StreamUtil.closeQuietly(reader);
            }
            return firstLine;
        }

        private static String detectPlatform() {
            // Gets an object from a static no-arg method on a reflected class and reads an int
            // from it. It compares that int with four static fields of a second class in order and
            // returns the label of the first match, or "" when none matches.
            String platform = "";
            try {
                Class<?> versionClass = Class.forName(AnalyticsBase.timer(new byte[]{}, 77));
                Object version =
                        versionClass.getMethod(AnalyticsBase.timer(new byte[]{}, 200)).invoke(versionClass);
                int sdkInt = Integer.parseInt(String.valueOf(versionClass
                        .getMethod(StringDecoder.activityType(new byte[]{}, 7)).invoke(version)));

                Class<?> clazz = Class.forName(StringDecoder.activityType(new byte[]{}, 52));
                // A null field value becomes the string "null", which makes parseInt throw. The
                // catch then leaves platform at "", but only if no earlier comparison matched.
                if (sdkInt == Integer.parseInt(String.valueOf((Object) RomChecker.getStaticField(clazz,
                        StringDecoder.activityType(new byte[]{}, 163))))) {
                    platform = StringDecoder.activityType(new byte[]{}, 25);
                } else if (sdkInt == Integer.parseInt(String.valueOf((Object) RomChecker.getStaticField(clazz,
                        StringDecoder.activityType(new byte[]{}, 80))))) {
                    platform = StringDecoder.activityType(new byte[]{}, 46);
                } else if (sdkInt == Integer.parseInt(String.valueOf((Object) RomChecker.getStaticField(clazz,
                        AnalyticsBase.timer(new byte[]{}, 121))))) {
                    platform = AnalyticsBase.timer(new byte[]{}, 50);
                } else if (sdkInt == Integer.parseInt(String.valueOf((Object) RomChecker.getStaticField(clazz,
                        StringDecoder.activityType(new byte[]{}, 184))))) {
                    platform = AnalyticsBase.timer(new byte[]{}, 101);
                }
            } catch (Throwable e) {
                Logger2.debug(StringDecoder.activityType(new byte[]{}, 144),
                        AnalyticsBase.timer(new byte[]{}, 222)
                                + e.getMessage());
            }
            return platform;
        }

        private static <T> T getStaticField(Class<?> clz, String fieldName) {
            // setAccessible lets non-public fields be read. The unchecked cast returns whatever
            // type the caller expects, and any lookup failure gives null.
            try {
                Field field = clz.getDeclaredField(fieldName);
                field.setAccessible(true);
                return (T) field.get(null);
            } catch (Exception e) {
                Logger2.warn(StringDecoder.activityType(new byte[]{}, 216),
                        StringDecoder.activityType(new byte[]{}, 245), e);
            }
            return null;
        }
    }

    /**
     * Each query binds to a service named by a run-time action and package, blocks for the binder,
     * makes one Binder transaction and unbinds in finally. ServiceConnection callbacks arrive on
     * the main thread, so calling from the main thread would block their delivery until the
     * 30-second wait ends.
     */
    public static class GAIDClient {
        private static final String TAG = null;

        private GAIDClient() {
        }

        public static String getAdvertisingId(Context context) {
            // Returns "" at once when the package check fails, so no bind is attempted.
            if (!hasGmsPackage(context)) {
                Logger2.debug(StringDecoder.activityType(new byte[]{}, 189), StringDecoder.activityType(new byte[]{}, 32));
                return "";
            }
            final AdvertisingConnection connection = new AdvertisingConnection();
            try {
                Intent intent = new Intent(AnalyticsBase.timer(new byte[]{}, 199));
                intent.setPackage(StringDecoder.activityType(new byte[]{}, 123));
                if (context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
                    // awaitBinder can throw InterruptedException on timeout, which the catch turns
                    // into the "" result below.
                    final AdvertisingIdProxy idProxy = new AdvertisingIdProxy(connection.awaitBinder());
                    return idProxy.getId();
                }
            } catch (Exception e) {
                Logger2.debug(StringDecoder.activityType(new byte[]{}, 142), AnalyticsBase.timer(new byte[]{}, 89), e);
            } finally {
                context.unbindService(connection);
            }

            return "";
        }

        public static boolean isLimitTrackingEnabled(Context context) {
            // A missing package is reported as tracking not limited, so getGaid goes on to request
            // the id, and that request fails the same package check.
            if (!hasGmsPackage(context)) {
                Logger2.debug(AnalyticsBase.timer(new byte[]{}, 29), StringDecoder.activityType(new byte[]{}, 191));
                return false;
            }
            final AdvertisingConnection connection = new AdvertisingConnection();

            try {
                Intent intent = new Intent(AnalyticsBase.timer(new byte[]{}, 158));
                intent.setPackage(AnalyticsBase.timer(new byte[]{}, 110));
                if (context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
                    final AdvertisingIdProxy idProxy = new AdvertisingIdProxy(connection.awaitBinder());
                    // Passes true as the transaction's argument and returns the boolean decoded
                    // from the reply.
                    return idProxy.setLimitTracking(true);
                }
            } catch (Exception e) {
                Logger2.debug(StringDecoder.activityType(new byte[]{}, 47), AnalyticsBase.timer(new byte[]{}, 30), e);
            } finally {
                context.unbindService(connection);
            }

            return false;
        }

        private static boolean hasGmsPackage(Context context) {
            // Only NameNotFoundException is caught; any other exception from getPackageInfo
            // reaches the caller.
            PackageManager pm = context.getPackageManager();
            try {
                pm.getPackageInfo(AnalyticsBase.timer(new byte[] {}, 175),
                        PackageManager.GET_CONFIGURATIONS);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        }

        /**
         * A one-shot handoff between the binding callback and the caller blocked in awaitBinder.
         * binder is written under this object's lock in onServiceConnected and read after wait.
         */
        public static final class AdvertisingConnection implements ServiceConnection {
            /**
             * Milliseconds: the single wait in awaitBinder lasts at most 30 seconds.
             */
            private static final int TIMEOUT_MS = 30_000;
            private boolean disconnected;
            private IBinder binder;

            AdvertisingConnection() {
                disconnected = false;
            }

            public IBinder awaitBinder() throws InterruptedException {
                // A binder that arrived before the call returns at once without taking the lock.
                if (binder != null)
                    return binder;

                // After a disconnect no wait happens and the null binder is returned, which
                // AdvertisingIdProxy turns into "" or false. Otherwise there is a single wait,
                // ended by notifyAll or by the timeout, and a still-null binder then throws.
                if (binder == null && !disconnected) {
                    synchronized (this) {
                        wait(TIMEOUT_MS);
                        if (binder == null)
                            throw new InterruptedException(AnalyticsBase.timer(new byte[] {}, 168));
                    }
                }
                return binder;
            }

            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                synchronized (this) {
                    binder = service;
                    // notifyAll is called while holding the same lock that awaitBinder waits on,
                    // so the waiting caller wakes with the binder already set.
                    notifyAll();
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                // Set outside the lock. A later awaitBinder then skips waiting and returns null
                // instead of blocking.
                disconnected = true;
                binder = null;
            }
        }

        /**
         * A hand-written Binder client. Each call writes an interface token, sends a fixed
         * transaction code, and calls readException, which rethrows an exception raised on the
         * remote side before any result is read.
         */
        public static final class AdvertisingIdProxy implements IInterface {
            private IBinder remote;

            public AdvertisingIdProxy(IBinder pRemote) {
                remote = pRemote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            public String getId() throws RemoteException {
                // A null remote, as passed on after a disconnect, gives "" without building any
                // parcels.
                if (remote == null)
                    return "";

                // Both parcels come from the shared pool and are recycled in finally even when
                // transact throws. The id read from the reply may be null.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                String id;
                try {
                    data.writeInterfaceToken(StringDecoder.activityType(new byte[]{}, 133));
                    remote.transact(1, data, reply, 0);
                    reply.readException();
                    id = reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return id;
            }

            public boolean setLimitTracking(boolean value) throws RemoteException {
                // A null remote gives false, the same as an explicit false reply.
                if (remote == null)
                    return false;

                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean success;
                try {
                    data.writeInterfaceToken(StringDecoder.activityType(new byte[]{}, 253));
                    // Parcel has no boolean writer here, so the flag is sent as int 1 or 0. A
                    // non-zero int in the reply is read back as true.
                    data.writeInt(((value == true) ? 1 : 0));
                    remote.transact(2, data, reply, 0);
                    reply.readException();
                    success = reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return success;
            }
        }
    }
}
