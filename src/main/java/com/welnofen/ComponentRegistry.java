package com.welnofen;

import android.util.SparseArray;

import java.util.HashMap;

import app.engine.platform.component.registry.lifecycle.LifecycleCallbacks;
import app.engine.platform.component.registry.AnalyticsBase;
import app.engine.callback.ActivityLifecycleHandler;

/**
 * Минимальный реестр компонентов.
 */
public final class ComponentRegistry implements AnalyticsBase {

    private static final HashMap<Class, SparseArray<Object>> registry = new HashMap<Class, SparseArray<Object>>();

    // Статический инициализатор: заполняет карту до использования.
    static {
        SparseArray<Object> handlers = new SparseArray<Object>();
        handlers.put(0, new ActivityLifecycleHandler());
        registry.put(LifecycleCallbacks.class, handlers);
    }

    // Публичная точка доступа к хранилищу
    @Override
    public HashMap<Class, SparseArray<Object>> getMap() {
        return registry;
    }

}
