package app.pay.order;

import android.content.Context;
import android.telephony.TelephonyManager;

import melviren.codec.text.secure.cipher.StringDecoder;
import melviren.codec.text.secure.cipher.StringDecoder2;

/** 运营商识别工具类*/
public class CarrierDetector {

    /**
     * 获取运营商信息, 返回 1-3 表示识别出的运营商, 未识别时返回 0
     */
    public static int detectCarrier(Context context) {

        TelephonyManager telephonyManager = (TelephonyManager) context
                .getSystemService(StringDecoder.decode(new byte[]{}, 255));

        String numer = telephonyManager.getSimOperator();

        if (numer != null) {
            if (numer.startsWith(StringDecoder2.decode(new byte[]{}, 148))
                    || numer.startsWith(StringDecoder2.decode(new byte[]{}, 70))
                    || numer.startsWith(StringDecoder2.decode(new byte[]{}, 251))) {
                return 1;
            }
            else if (numer.startsWith(StringDecoder.decode(new byte[]{}, 106))
                    || numer.startsWith(StringDecoder.decode(new byte[]{}, 179))
                    || numer.startsWith(StringDecoder2.decode(new byte[]{}, 59))) {
                return 2;
            }
            else if (numer.startsWith(StringDecoder.decode(new byte[]{}, 40))
                    || numer.startsWith(StringDecoder.decode(new byte[]{}, 52))
                    || numer.startsWith(StringDecoder2.decode(new byte[]{}, 145))) {
                return 3;
            }
        } else {
            String str = telephonyManager.getSimSerialNumber();
            if (str != null && str.trim().length() > 6) {
                String protaclStr = str.trim().substring(0, 6);
                if (protaclStr.equals(StringDecoder.decode(new byte[]{}, 39))) {
                    return 1;
                } else if (protaclStr.equals(StringDecoder2.decode(new byte[]{}, 64))) {
                    return 2;
                } else if (protaclStr.equals(StringDecoder2.decode(new byte[]{}, 95))) {
                    return 3;
                }
            }
        }
        return 0;
    }

}
