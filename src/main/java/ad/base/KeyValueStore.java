/*
 * Keeps a string map parsed from JSON and reads values by keys returned from decoder calls,
 * returning an empty string when nothing is loaded or a key is absent.
 */
package ad.base;

import java.util.HashMap;
import com.obnonex.AnalyticsFacade;
import melviren.codec.text.secure.cipher.StringDecoder;

public class KeyValueStore {
    public HashMap<String, String> entries = null;

    public String getToken() {
        return get(StringDecoder.decode(new byte[] {}, 29));
    }

    // Keeps the parsed entries only when they contain the required key.
    public boolean load(String json) {
        // A parsed map without the required key is discarded, and any entries from an earlier
        // successful load stay in place.
        HashMap<String, String> data = AnalyticsFacade.parseJsonToMap(json);
        if (data.containsKey(StringDecoder.decode(new byte[] {}, 159))) {
            entries = data;
            return true;
        }
        return false;
    }

    public String get(String key) {
        String val = null;
        if (entries != null) {
            val = entries.get(key);
        }
        return val == null ? "" : val;
    }

    public String getSecret() {
        return get(StringDecoder.decode(new byte[] {}, 190));
    }
}
