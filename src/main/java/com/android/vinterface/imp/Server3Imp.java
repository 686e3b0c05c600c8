package com.android.vinterface.imp;

import app.config.support.core.registry.cache.ServiceType;

/** The implementation com.solderix.ServiceRegistry lists for its service type; nothing in the tree calls a member of it. */
public class Server3Imp implements ServiceType {
}
