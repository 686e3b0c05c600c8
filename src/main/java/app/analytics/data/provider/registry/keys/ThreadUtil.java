package app.analytics.data.provider.registry.keys;

/** A service type, the key of its entry in ProviderRegistry (com.melsabex). */
public interface ThreadUtil {
}
