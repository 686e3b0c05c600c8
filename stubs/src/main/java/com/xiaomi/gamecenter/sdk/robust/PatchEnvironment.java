package com.xiaomi.gamecenter.sdk.robust;

import java.util.HashMap;

/**
 * Stand-in for the patch loader's environment (what the loader asks the host: request parameters, server, storage).
 * The stand-in runtime keeps it and fetches no patch.
 */
public interface PatchEnvironment {
    HashMap<String, String> getRequestParams();

    String getServerUrl();

    String getAppId();

    String getExtraInfo();

    void saveValue(String key, String value);

    void removeValue(String key);

    String getValue(String key);
}
