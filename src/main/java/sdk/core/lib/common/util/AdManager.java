package sdk.core.lib.common.util;

import android.net.Uri;

/** Request helpers. */
public class AdManager {
    /** The text encoded for a URL's query. */
    public static String encodeQuery(String text) {
        return Uri.encode(text);
    }
}
