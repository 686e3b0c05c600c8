/*
 * Static helpers with no shared state: signing a parameter map, checking for the main thread,
 * reading an integer from an asset file, testing a remote config value, choosing a device
 * identifier from fallbacks, and turning a UserProfile into a ReportBean.
 */
package app.pay.order;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Looper;
import android.text.TextUtils;

import com.device.info.DeviceInfo;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import app.config.remote.ConfigProvider;
import app.core.impl.profile.UserProfile;
import com.xiaomi.gamecenter.sdk.utils.MD5;
import app.core.base.common.util.Logger2;
import melviren.codec.text.secure.cipher.StringDecoder;
import melviren.codec.text.secure.cipher.StringDecoder2;

public class ReportBuilder {
    /**
     * 生成签名<br/>
     * 参数按键排序，跳过空值及指定键，拼接并追加设备标识后取摘要并转大写<br/>
     *
     * @see MD5
     */
    public static String buildSignature(HashMap<String, String> keys) {
        // Copying into a TreeMap sorts the keys in natural String order, so the signature does not
        // depend on HashMap iteration order; for example, {b=2, a=1} is always joined a before b.
        TreeMap<String, String> map = new TreeMap<String, String>(keys);
        Iterator<Map.Entry<String, String>> iterator = map.entrySet().iterator();
        StringBuffer sb = new StringBuffer();
        while (iterator.hasNext()) {
            Map.Entry<String, String> entry = iterator.next();
            // Entries with null or empty values are left out, so {a=1, c=""} signs the same as
            // {a=1}; one fixed key is also skipped.
            if (entry.getValue() != null && entry.getValue().length() > 0) {
                if (!StringDecoder2.decode(new byte[]{}, 10).equals(entry.getKey())) {
                    sb.append(entry.getKey()).append(StringDecoder.decode(new byte[]{}, 178)).append(entry.getValue()).append(StringDecoder2.decode(new byte[]{}, 61));
                }
            }
        }
        // A fixed suffix and the install id are appended before hashing, so the same parameters
        // give different signatures on different installs; the MD5 text is then uppercased.
        return MD5.hash(sb.append(StringDecoder.decode(new byte[]{}, 23)).append(DeviceInfo.getInstallId()).toString()).toUpperCase();
    }


    public static boolean isMainThread() {
        long id = Thread.currentThread().getId();
        // Compares thread ids because the caller's thread and the main looper's thread are equal
        // only on the main thread.
        return Looper.getMainLooper().getThread().getId() == id;
    }

    /**
     * 读取asset目录下文件中的整数值，文件内容为空时返回0<br>
     */
    public static int readAssetVersion(Context context) {
        AssetManager manager = context.getAssets();
        InputStream inputStream = null;
        int version = 0;
        // The asset path is two fixed segments joined by the platform separator.
        String json = StringDecoder2.decode(new byte[]{}, 24) + File.separator + StringDecoder2.decode(new byte[]{}, 200);
        try {
            inputStream = manager.open(json);
            // The buffer is sized from available() and filled with a single read call.
            int size = inputStream.available();
            byte[] buffer = new byte[size];
            inputStream.read(buffer);
            json = new String(buffer, StringDecoder2.decode(new byte[]{}, 125));
            Logger2.log(StringDecoder2.decode(new byte[]{}, 99), StringDecoder.decode(new byte[]{}, 249) + json);
            // Returning here still runs the finally block, so the stream is closed.
            if (TextUtils.isEmpty(json)) {
                return 0;
            } else {
                // One fixed substring is removed and whitespace trimmed before parsing, so content
                // such as " 12\n" yields 12.
                version = Integer.valueOf(json.replace(StringDecoder2.decode(new byte[]{}, 231), "").trim());
            }
        } catch (IOException e) {
            // On a missing file or unparsable text, version stays 0 and execution falls through to
            // the final log and return.
            Logger2.log(StringDecoder2.decode(new byte[]{}, 18), StringDecoder2.decode(new byte[]{}, 109) + e);
        } catch (NumberFormatException e) {
            Logger2.log(StringDecoder.decode(new byte[]{}, 42), StringDecoder.decode(new byte[]{}, 23) + e);
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        Logger2.log(StringDecoder.decode(new byte[]{}, 206), StringDecoder.decode(new byte[]{}, 115) + version);
        return version;
    }

    /**
     * 配置项为空或等于指定值时返回true
     */
    public static boolean isDefaultValue() {
        String value = ConfigProvider.getInstance().get(StringDecoder.decode(new byte[]{}, 71));
        Logger2.log(StringDecoder2.decode(new byte[]{}, 92), StringDecoder2.decode(new byte[]{}, 60) + value);
        if (TextUtils.isEmpty(value)) {
            return true;
        }
        // Lowercasing makes the comparison ignore the stored value's case.
        value = value.toLowerCase();
        if (TextUtils.equals(StringDecoder.decode(new byte[]{}, 122), value)) {
            return true;
        }
        return false;
    }

    /**
     * 依次尝试多个来源获取设备标识，均为空时返回空串
     */
    public static String resolveDeviceId() {
        // Sources are tried in a fixed order: Android id, persisted id, IMEI, then a stored or
        // newly created UUID. The first non-empty one wins, and because TextUtils.isEmpty treats
        // null as empty, the method never returns null.
        String sn = "";
        sn = DeviceInfo.getAndroidId();
        if (!TextUtils.isEmpty(sn)) {
            return sn;
        }

        sn = DeviceInfo.getPersistedId();
        if (!TextUtils.isEmpty(sn)) {
            return sn;
        }

        sn = DeviceInfo.getImei();
        if (!TextUtils.isEmpty(sn)) {
            return sn;
        }

        sn = DeviceInfo.getOrCreateUuid();
        if (!TextUtils.isEmpty(sn)) {
            return sn;
        }
        return "";
    }

    /**
     * 根据用户资料构建上报数据
     */
    public static ReportBean buildReport(UserProfile profile) {
        if (profile == null) return null;
        ReportBean report = new ReportBean();

        String address = profile.getAddress();
        String country = profile.getCountry();
        String city = profile.getCity();

        report.setNickname(profile.getNickname());
        // Non-numeric address, country or city text makes Integer.valueOf throw
        // NumberFormatException, which is not caught here.
        report.setAddressCode(TextUtils.isEmpty(address) ? 0 : Integer.valueOf(address));
        report.setCountryCode(TextUtils.isEmpty(country) ? 0 : Integer.valueOf(country));
        report.setRegion(profile.getRegion());
        // An empty city maps to -1, while an empty address or country maps to 0.
        report.setCityCode(TextUtils.isEmpty(city) ? -1 : Integer.valueOf(city));
        report.setPlatform(StringDecoder.decode(new byte[]{}, 187));
        report.setStatus(0);
        return report;
    }

}
