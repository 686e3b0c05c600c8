/*
 * Supplies a fixed, class-keyed service map to MapProvider. ServiceType maps to a SparseArray that
 * holds one Server3Imp at index 0, built once when the class loads.
 */
package com.solderix;

import android.util.SparseArray;

import com.android.vinterface.imp.Server3Imp;

import java.util.HashMap;

import app.sdk.core.cache.registry.MapProvider;
import app.config.support.core.registry.cache.ServiceType;

public final class ServiceRegistry implements MapProvider {

    private static final HashMap<Class, SparseArray<Object>> serviceMap = new HashMap<>();

    static{
        SparseArray<Object> array = new SparseArray<>();
        array.put(0, new Server3Imp());
        serviceMap.put(ServiceType.class, array);
    }

    @Override
    public HashMap<Class, SparseArray<Object>> getMap() {
        // The shared static map is returned directly, so all callers see the same instance.
        return serviceMap;
    }

}
