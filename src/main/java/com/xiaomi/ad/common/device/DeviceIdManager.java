/*
 * Builds one process-wide instance that resolves a device identifier once, at construction, and
 * keeps it in memory. The constructor loads an implementation class by a decoded name through
 * reflection and looks up a public method on it that takes a Context. It then reads a cached
 * identifier from a preference store, calls the reflected method only when nothing is cached, and
 * writes that result back to the store. Reflection failures are swallowed, so the fields can stay
 * null and the lookup falls back to decoded placeholder strings.
 */
package com.xiaomi.ad.common.device;

import android.content.Context;
import android.text.TextUtils;

import com.xiaomi.ad.common.util.PreferenceStore;

import java.lang.reflect.Method;

import app.config.support.core.util.io.asset.Logger2;
import melviren.codec.text.secure.cipher.AnalyticsBase;
import melviren.codec.text.secure.cipher.StringDecoder2;

public class DeviceIdManager {
    public static final String TAG_ID = null;
    public static final String KEY_DEVICE_ID = null;
    public static final String KEY_CACHE = null;
    public static final String KEY_METHOD = null;

    public volatile static DeviceIdManager instance;

    public PreferenceStore cacheStore;
    public Class<?> implClass;
    public Object implInstance;
    public Method idMethod;
    public String deviceId;

    /**
     * Double-checked locking on the class monitor, together with the volatile field, lets only one
     * instance be built even when threads race on the first call. Later calls ignore the context
     * argument.
     */
    public static DeviceIdManager getInstance(Context context) {
        if (instance == null) {
            synchronized (DeviceIdManager.class) {
                if (instance == null) {
                    instance = new DeviceIdManager(context);
                }
            }
        }
        return instance;
    }

    public DeviceIdManager(Context context) {
        String className = AnalyticsBase.decode(new byte[]{}, 77);
        // 实例化反射类
        try {
            implClass = Class.forName(className);
            // If the class is missing or cannot be instantiated, implInstance stays null and
            // invokeIdMethod returns its fallback string instead of calling through.
            implInstance = implClass.newInstance();
        } catch (Exception e) {
            // ignore
        }
        // 获取反射方法
        idMethod = findMethod(implClass, StringDecoder2.decode(new byte[]{}, 184), Context.class);
        // The identifier is computed only here; getDeviceId returns this field and never refreshes
        // it.
        deviceId = loadDeviceId(context);
    }

    private PreferenceStore getCacheStore(Context context) {
        // The store is created on first use and is bound to the application context rather than
        // the caller's context.
        if (cacheStore == null) {
            cacheStore = new PreferenceStore(context.getApplicationContext(),
                    StringDecoder2.decode(new byte[]{}, 145));
        }
        return cacheStore;
    }

    private String loadDeviceId(Context context) {
        if (context == null) {
            return null;
        }
        String did = getCacheStore(context).getString(AnalyticsBase.decode(new byte[]{}, 240), null);
        if (did == null) {
            did = invokeIdMethod(context, idMethod);
            getCacheStore(context).putString(AnalyticsBase.decode(new byte[]{}, 145), did);
        }
        // A result equal to the decoded sentinel is reported as null, so callers never see that
        // marker.
        return TextUtils.equals(did, StringDecoder2.decode(new byte[]{}, 165)) ? null : did;
    }

    public String getDeviceId() {
        return deviceId;
    }

    private Method findMethod(Class<?> cls, String methodName, Class<?>... parameterTypes) {
        try {
            return cls.getMethod(methodName, parameterTypes);
        } catch (Exception e) {
            // 使用时进行判断，不会产生异常
        }
        return null;
    }

    /**
     * Returns the reflected method's String result. A non-String result or a thrown exception
     * gives one decoded fallback, and a missing instance or method gives another.
     */
    private String invokeIdMethod(Context context, Method method) {
        if (implInstance != null && method != null) {
            try {
                Object result = method.invoke(implInstance, context);
                if (result instanceof String) {
                    return (String) result;
                }
            } catch (Exception e) {
                Logger2.e(AnalyticsBase.decode(new byte[]{}, 74), StringDecoder2.decode(new byte[]{}, 49), e);
            }
            return StringDecoder2.decode(new byte[]{}, 16);
        }
        return AnalyticsBase.decode(new byte[]{}, 137);
    }

}
