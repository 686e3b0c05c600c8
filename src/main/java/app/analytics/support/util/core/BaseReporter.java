/*
 * Keeps one instance per class in a shared map, made on first request by reflection.
 */
package app.analytics.support.util.core;

import java.util.HashMap;
import java.util.Map;

/** Base of the analytics singletons: one instance per class, made on first request. */
public class BaseReporter {
    private static final Map<Class<?>, Object> INSTANCES = new HashMap<>();

    public static synchronized Object getInstance(Class<?> type) {
        Object instance = INSTANCES.get(type);
        if (instance == null) {
            try {
                // Needs an accessible no-argument constructor; on failure nothing is stored, so
                // the next call retries.
                instance = type.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(type.getName(), e);
            }
            INSTANCES.put(type, instance);
        }
        return instance;
    }
}
