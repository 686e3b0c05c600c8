/*
 * Fetches network IP details over HTTP and saves them through MmkvHelper. fetchNetIpInfo skips the
 * request when a value stored under its check key is non-empty. Otherwise the async callback
 * parses the JSON body and writes three fields under separate keys. getStoredInfo and
 * getStoredExtra only read stored values, returning an empty string when nothing is stored. Keys,
 * the request address and log text all come from StringDecoder or StringDecoder2 calls.
 */
package app.core.base.common.util;

import android.text.TextUtils;

import org.json.JSONObject;

import app.codec.text.secure.cipher.StringDecoder;
import melviren.codec.text.secure.cipher.StringDecoder2;
import net.http.HttpClientManager;
import app.core.base.common.http.HttpRequest;
import net.http.HttpResponse;

public class NetIpCityUtils {
    public static String TAG = "NetIpCityUtils";
    public static NetIpCityUtils instance;

    /**
     * Creates the shared instance lazily on the first call.
     */
    public static NetIpCityUtils getInstance() {
        if (instance == null) {
            instance = new NetIpCityUtils();
        }
        return instance;
    }

    public String getStoredInfo() {
        return MmkvHelper.getString(StringDecoder2.decode(new byte[]{}, 106), "");
    }

    public void fetchNetIpInfo() {
        String dmIpInfo = MmkvHelper.getString(StringDecoder2.decode(new byte[]{}, 212), "");
        // A non-empty stored value ends the method before any request is sent.
        if (!TextUtils.isEmpty(dmIpInfo)) {
            return;
        }
        HttpClientManager.getInstance().request(StringDecoder.decode(new byte[]{}, 235), null, new HttpRequest.RequestCallback() {
            @Override
            public void onRequestFinish(HttpResponse response) {
                // An empty body goes to the warning branch and stores nothing.
                if (!TextUtils.isEmpty(response.getBody())) {
                    try {
                        JSONObject json = new JSONObject(response.getBody());
                        // optString returns an empty string for absent fields, so a missing field
                        // is stored as an empty string.
                        String code = json.optString(StringDecoder2.decode(new byte[]{}, 89));
                        String city = json.optString(StringDecoder.decode(new byte[]{}, 103));
                        String ip = json.optString(StringDecoder2.decode(new byte[]{}, 159));
                        MmkvHelper.putString(StringDecoder.decode(new byte[]{}, 170), city);
                        MmkvHelper.putString(StringDecoder.decode(new byte[]{}, 162), code);
                        MmkvHelper.putString(StringDecoder2.decode(new byte[]{}, 190), ip);
                        Logger2.info(NetIpCityUtils.TAG, StringDecoder2.decode(new byte[]{}, 246) + city + StringDecoder.decode(new byte[]{}, 136) + code + StringDecoder2.decode(new byte[]{}, 87) + ip);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Logger2.info(NetIpCityUtils.TAG, StringDecoder2.decode(new byte[]{}, 27) + e.getMessage());
                    }
                } else {
                    Logger2.warn(NetIpCityUtils.TAG, StringDecoder.decode(new byte[]{}, 152));
                }
            }
        }, StringDecoder.decode(new byte[]{}, 247));
    }

    public String getStoredExtra() {
        return MmkvHelper.getString(StringDecoder.decode(new byte[]{}, 50), "");
    }
}
