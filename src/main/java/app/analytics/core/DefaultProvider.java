package app.analytics.core;

import app.analytics.data.provider.registry.keys.ThreadUtil;

/** The implementation com.melsabex.ProviderRegistry lists for its service type; nothing in the tree calls a member of it. */
public class DefaultProvider implements ThreadUtil {
}
