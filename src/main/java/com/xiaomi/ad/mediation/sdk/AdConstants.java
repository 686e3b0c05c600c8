/*
 * Shared constants: two ConfigKey instances, three keys built from decoded strings, a cache
 * duration and limit taken from TimeConstants, and a null tag.
 */
package com.xiaomi.ad.mediation.sdk;

import melviren.codec.text.secure.cipher.AnalyticsBase;
import melviren.codec.text.secure.cipher.StringDecoder2;

public class AdConstants {
    public static final String UNUSED_TAG = null;

    public static final ConfigKey REQUEST_CONFIG = new ConfigKey(StringDecoder2.decode(new byte[]{}, 84));
    public static final ConfigKey FALLBACK_CONFIG = new ConfigKey(StringDecoder2.decode(new byte[]{},
            180));
    /**
     * Thirty times TimeConstants.DURATION_UNIT, so its unit is whatever that constant uses.
     */
    public static final int CACHE_DURATION = TimeConstants.DURATION_UNIT * 30;
    public static final int CACHE_LIMIT = TimeConstants.DEFAULT_LIMIT;

    public static final String KEY_CONFIG = StringDecoder2.decode(new byte[]{}, 22);
    public static final String KEY_SETTINGS = StringDecoder2.decode(new byte[]{}, 245);
    public static final String KEY_VERSION = AnalyticsBase.decode(new byte[]{}, 209);
}
