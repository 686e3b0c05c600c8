package app.sdk.core.cache.registry.service;

/** A service type, the key of its entry in ServiceRegistry (com.app.registry). */
public interface AnalyticsService {
}
