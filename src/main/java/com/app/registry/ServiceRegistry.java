/*
 * Gives MapProvider a map from service type to slot-indexed instances, filled once at class load
 * with an AnalyticsBase in slot 0 for AnalyticsService.
 */
package com.app.registry;

import android.util.SparseArray;

import java.util.HashMap;

import app.sdk.core.cache.registry.MapProvider;
import app.sdk.core.cache.registry.service.AnalyticsService;

/**
 * Maps registered types to their implementation instances, indexed by slot.
 */
public final class ServiceRegistry implements MapProvider {

    private static final HashMap<Class, SparseArray<Object>> registry = new HashMap<>();

    static {
        SparseArray<Object> analyticsSlot = new SparseArray<>();
        analyticsSlot.put(0, new app.sdk.impl.analytics.AnalyticsBase());
        registry.put(AnalyticsService.class, analyticsSlot);
    }

    @Override
    public HashMap<Class, SparseArray<Object>> getMap() {
        // Returns the shared static map itself, so every instance sees the same entries.
        return registry;
    }
}
