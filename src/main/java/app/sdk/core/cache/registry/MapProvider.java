package app.sdk.core.cache.registry;

import android.util.SparseArray;

import java.util.HashMap;

/** A service index: for each service type, its implementations by slot. */
public interface MapProvider {
    HashMap<Class, SparseArray<Object>> getMap();
}
