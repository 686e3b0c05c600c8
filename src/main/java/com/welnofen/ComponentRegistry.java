/*
 * Exposes through MapProvider.getMap one static map keyed by class. The static initializer fills
 * it once, at class load, with an AnalyticsServiceImpl stored at index 0 under LifecycleCallback.
 */
package com.welnofen;

import android.util.SparseArray;

import java.util.HashMap;

import app.analytics.support.common.dispatch.lifecycle.LifecycleCallback;
import app.sdk.core.cache.registry.MapProvider;
import app.analytics.core.AnalyticsServiceImpl;

/**
 * Минимальный реестр компонентов.
 */
public final class ComponentRegistry implements MapProvider {

    private static final HashMap<Class, SparseArray<Object>> registry = new HashMap<Class, SparseArray<Object>>();

    // Статический инициализатор: заполняет карту до использования.
    static {
        SparseArray<Object> handlers = new SparseArray<Object>();
        handlers.put(0, new AnalyticsServiceImpl());
        registry.put(LifecycleCallback.class, handlers);
    }

    // Публичная точка доступа к хранилищу
    @Override
    public HashMap<Class, SparseArray<Object>> getMap() {
        // Returns the shared static map itself, so changes by any caller are seen through every
        // instance.
        return registry;
    }

}
