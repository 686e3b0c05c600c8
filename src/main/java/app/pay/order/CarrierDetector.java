/*
 * Classifies the device's SIM into carrier group 1, 2 or 3, or 0 when nothing matches. The SIM
 * operator code is prefix-matched against three groups of strings from StringDecoder and
 * StringDecoder2, and the groups are checked in order. The first six characters of the trimmed SIM
 * serial number are compared instead only when no operator is reported.
 */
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

        // A null context, or a service that is not a TelephonyManager, ends in an exception here
        // or on the next call rather than a return of 0.
        TelephonyManager telephonyManager = (TelephonyManager) context
                .getSystemService(StringDecoder.decode(new byte[]{}, 255));

        String operator = telephonyManager.getSimOperator();

        // A non-null operator that matches no group returns 0 directly, and the serial fallback is
        // not tried.
        if (operator != null) {
            if (operator.startsWith(StringDecoder2.decode(new byte[]{}, 148))
                    || operator.startsWith(StringDecoder2.decode(new byte[]{}, 70))
                    || operator.startsWith(StringDecoder2.decode(new byte[]{}, 251))) {
                return 1;
            }
            else if (operator.startsWith(StringDecoder.decode(new byte[]{}, 106))
                    || operator.startsWith(StringDecoder.decode(new byte[]{}, 179))
                    || operator.startsWith(StringDecoder2.decode(new byte[]{}, 59))) {
                return 2;
            }
            else if (operator.startsWith(StringDecoder.decode(new byte[]{}, 40))
                    || operator.startsWith(StringDecoder.decode(new byte[]{}, 52))
                    || operator.startsWith(StringDecoder2.decode(new byte[]{}, 145))) {
                return 3;
            }
        } else {
            String serial = telephonyManager.getSimSerialNumber();
            // The serial needs more than six characters after trimming, so a six-character serial
            // is ignored; for example " ABCDEFG " trims to "ABCDEFG" and gives the prefix
            // "ABCDEF".
            if (serial != null && serial.trim().length() > 6) {
                String serialPrefix = serial.trim().substring(0, 6);
                // This is exact equality on the prefix, unlike the startsWith tests above.
                if (serialPrefix.equals(StringDecoder.decode(new byte[]{}, 39))) {
                    return 1;
                } else if (serialPrefix.equals(StringDecoder2.decode(new byte[]{}, 64))) {
                    return 2;
                } else if (serialPrefix.equals(StringDecoder2.decode(new byte[]{}, 95))) {
                    return 3;
                }
            }
        }
        return 0;
    }

}
