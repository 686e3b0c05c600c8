/*
 * Holds one ad's descriptive strings and placement details, and turns them into a JSON object
 * string. The constructor sets four fields, populate sets the other four, and toJson writes all
 * eight under keys returned by decoder calls.
 */
package ad.base;

import org.json.JSONException;
import org.json.JSONObject;
import melviren.codec.text.secure.cipher.StringDecoder;
import melviren.codec.text.secure.cipher.StringDecoder2;

public class AdMetadata {
    public String name, value, extra, token;
    public String source, label, format;
    public int index;

    public AdMetadata(String name, String value, String extra, String token) {
        this.name = name;
        this.value = value;
        this.extra = extra;
        this.token = token;
    }

    /**
     * Only the placement fields are overwritten here. If populate is never called, index stays at
     * the int default of 0.
     */
    public void populate(String source, String label, String format, int index) {
        this.source = source;
        this.label = label;
        this.format = format;
        this.index = index;
    }

    public String getValue() {
        return value;
    }

    /**
     * If any put throws JSONException, the exception is printed and the method returns an empty
     * string rather than a partly built object.
     */
    public String toJson() {
        JSONObject data = new JSONObject();
        try {
            data.put(StringDecoder.decode(new byte[] {}, 90), index);
            data.put(StringDecoder2.decode(new byte[] {}, 111), source);
            data.put(StringDecoder2.decode(new byte[] {}, 65), label);
            data.put(StringDecoder2.decode(new byte[] {}, 100), format);
            data.put(StringDecoder.decode(new byte[] {}, 94), name);
            data.put(StringDecoder2.decode(new byte[] {}, 146), value);
            data.put(StringDecoder2.decode(new byte[] {}, 46), extra);
            data.put(StringDecoder2.decode(new byte[] {}, 24), token);
            return data.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }
}
