package app.sdk.impl.analytics;

import app.sdk.core.cache.registry.service.AnalyticsService;

/** The implementation com.app.registry.ServiceRegistry lists for its service type; nothing in the tree calls a member of it. */
public class AnalyticsBase implements AnalyticsService {
}
