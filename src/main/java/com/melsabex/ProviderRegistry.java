/*
 * Holds one static map, filled once at class load, that ties ThreadUtil to a DefaultProvider at
 * index 0 and is handed out by getMap.
 */
package com.melsabex;

import android.util.SparseArray;

import java.util.HashMap;

import app.analytics.data.provider.registry.keys.ThreadUtil;
import app.sdk.core.cache.registry.MapProvider;
import app.analytics.core.DefaultProvider;

public final class ProviderRegistry implements MapProvider {
    // Maps each key class to its instances, indexed by position.
    private static final HashMap<Class, SparseArray<Object>> providers;

    static {
        providers = new HashMap<>();
        SparseArray<Object> thread_util = new SparseArray<>();
        thread_util.put(0, new DefaultProvider());
        providers.put(ThreadUtil.class, thread_util);
    }

    @Override
    public HashMap<Class, SparseArray<Object>> getMap() {
        // Hands out the shared map itself, so any caller's change is seen by all.
        return providers;
    }
}
