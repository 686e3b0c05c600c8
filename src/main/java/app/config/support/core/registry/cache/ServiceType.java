package app.config.support.core.registry.cache;

/** A service type, the key of its entry in ServiceRegistry (com.solderix). */
public interface ServiceType {
}
