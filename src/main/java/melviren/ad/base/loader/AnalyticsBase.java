package melviren.ad.base.loader;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;

/** Reads a JSON object's entries as text; an empty or broken one gives none. */
public class AnalyticsBase {
    public static HashMap<String, String> parse(String json) {
        HashMap<String, String> entries = new HashMap<>();
        try {
            if (!TextUtils.isEmpty(json)) {
                JSONObject object = new JSONObject(json);
                for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    entries.put(key, object.getString(key));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return entries;
    }
}
