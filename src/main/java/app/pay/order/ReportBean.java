/*
 * A mutable payment-order report whose public fields carry defaults and can be filled in three
 * ways: through setters, through the map constructor, or through applyChannel. The map constructor
 * sends each recognized key to its setter, parsing numeric values, and keeps every other non-null
 * pair in params. toMap works the other way, writing a fixed set of fields as strings under
 * decoded keys and then copying params over them. setStatus can also overwrite description, so the
 * order in which status and description are set decides which description survives.
 */
package app.pay.order;

import com.sdk.pay.channel.BasePayChannel;
import melviren.codec.text.secure.cipher.StringDecoder;
import melviren.codec.text.secure.cipher.StringDecoder2;

import java.util.HashMap;
import java.util.Map;

public class ReportBean {
    public int state = 1;
    public int payType = 0;
    public int payAttribute = -1;
    public int resultCode = -1;
    public int retries = 0;
    /**
     * The default of -4 is outside the -1 to -3 range that setStatus maps to a preset description.
     */
    public int status = -4;

    public String orderId = "";
    public String tradeNo = "";
    public int level = 0;

    public float rate = 0;
    public float scale = 1;

    public String subject = "";
    public String content = "";
    public String extra = "";

    public String message = "";
    public String description = "";
    /**
     * Unlike the other strings this starts as null, and toMap does not write it.
     */
    public String productCode = null;

    public String nickname = "";
    public int addressCode = 0;
    public int countryCode = 0;
    public String region = "";
    public int cityCode = -1;
    public String platform = "";
    /**
     * Holds pairs the constructor did not recognize. toMap copies these after the fixed fields, so
     * a param under the same key replaces that field's value in the output.
     */
    public HashMap<String, String> params = new HashMap<>();

    public ReportBean() {
    }

    /**
     * HashMap iteration order is unspecified. If the map has both a status and a description key,
     * the final description depends on which is visited last, because setStatus(-1..-3) overwrites
     * it. A numeric key with non-numeric text makes parseInt or parseFloat throw
     * NumberFormatException, which aborts construction.
     */
    public ReportBean(HashMap<String, String> paramsMap) {
        for (Map.Entry<String, String> entry : paramsMap.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            // Pairs with a null key or value are dropped entirely and do not even reach params.
            if (null == key || null == value) {
                continue;
            }

            // known keys go to their setters, all others are kept as extra params
            if (key.equals(StringDecoder2.decode(new byte[]{}, 254))) {
                setResultCode(Integer.parseInt(value));
            } else if (key.equals(StringDecoder.decode(new byte[]{}, 74))) {
                setLevel(Integer.parseInt(value));
            } else if (key.equals(StringDecoder.decode(new byte[]{}, 61))) {
                setSubject(value);
            } else if (key.equals(StringDecoder.decode(new byte[]{}, 138))) {
                setPayType(Integer.parseInt(value));
            } else if (key.equals(StringDecoder2.decode(new byte[]{}, 185))) {
                setScale(Float.parseFloat(value));
            } else if (key.equals(StringDecoder.decode(new byte[]{}, 213))) {
                setRetries(Integer.parseInt(value));
            } else if (key.equals(StringDecoder2.decode(new byte[]{}, 206))) {
                setState(Integer.parseInt(value));
            } else if (key.equals(StringDecoder2.decode(new byte[]{}, 114))) {
                setMessage(value);
            } else if (key.equals(StringDecoder.decode(new byte[]{}, 175))) {
                setDescription(value);
            } else if (key.equals(StringDecoder2.decode(new byte[]{}, 87))) {
                setContent(value);
            } else if (key.equals(StringDecoder.decode(new byte[]{}, 149))) {
                setExtra(value);
            } else if (key.equals(StringDecoder.decode(new byte[]{}, 115))) {
                // Goes through setStatus rather than a plain assignment, so the preset description
                // for -1, -2 or -3 is applied here.
                setStatus(Integer.parseInt(value));
            } else if (key.equals(StringDecoder2.decode(new byte[]{}, 133))) {
                setRate(Float.parseFloat(value));
            } else if (key.equals(StringDecoder.decode(new byte[]{}, 72))) {
                setTradeNo(value);
            } else if (key.equals(StringDecoder2.decode(new byte[]{}, 252))) {
                setOrderId(value);
            } else {
                // Unrecognized keys are stored as given, with no parsing.
                putParam(key, value);
            }
        }
    }

    /**
     * A null bean throws NullPointerException on the first getter. The returned map always has the
     * sixteen fixed keys, plus any params that pass the filter below.
     */
    public static HashMap<String, String> toMap(ReportBean bean) {
        // Double-brace initialization makes an anonymous HashMap subclass whose initializer blocks
        // run top to bottom, so a repeated key would keep the later value.
        HashMap<String, String> params = new HashMap<String, String>() {{
            {
                String state = String.valueOf(bean.getState());
                put(StringDecoder.decode(new byte[]{}, 55), state);
            }
            {
                String payType = String.valueOf(bean.getPayType());
                put(StringDecoder.decode(new byte[]{}, 51), payType);
            }
            {
                String payAttribute = String.valueOf(bean.getPayAttribute());
                put(StringDecoder.decode(new byte[]{}, 15), payAttribute);
            }
            {
                String resultCode = String.valueOf(bean.getResultCode());
                put(StringDecoder.decode(new byte[]{}, 179), resultCode);
            }
            {
                String retries = String.valueOf(bean.getRetries());
                put(StringDecoder2.decode(new byte[]{}, 97), retries);
            }
            {
                // String.valueOf on a null String yields the text "null". In contrast, tradeNo,
                // message, content, subject and extra are put as they are, so a null there stays a
                // null map value.
                String orderId = String.valueOf(bean.getOrderId());
                put(StringDecoder2.decode(new byte[]{}, 26), orderId);
            }
            {
                String tradeNo = bean.getTradeNo();
                put(StringDecoder.decode(new byte[]{}, 250), tradeNo);
            }
            {
                String status = String.valueOf(bean.getStatus());
                put(StringDecoder.decode(new byte[]{}, 200), status);
            }
            {
                String message = bean.getMessage();
                put(StringDecoder2.decode(new byte[]{}, 210), message);
            }
            {
                String description = String.valueOf(bean.getDescription());
                put(StringDecoder2.decode(new byte[]{}, 94), description);
            }
            {
                String content = bean.getContent();
                put(StringDecoder2.decode(new byte[]{}, 64), content);
            }
            {
                // The level field is emitted under this key.
                String payLevel = String.valueOf(bean.getLevel());
                put(StringDecoder.decode(new byte[]{}, 180), payLevel);
            }
            {
                // Floats use Java's default text form, so the default scale of 1 becomes "1.0".
                String rate = String.valueOf(bean.getRate());
                put(StringDecoder2.decode(new byte[]{}, 152), rate);
            }
            {
                String scale = String.valueOf(bean.getScale());
                put(StringDecoder.decode(new byte[]{}, 24), scale);
            }
            {
                String subject = bean.getSubject();
                put(StringDecoder.decode(new byte[]{}, 118), subject);
            }
            {
                String extra = bean.getExtra();
                put(StringDecoder2.decode(new byte[]{}, 85), extra);
            }
        }};

        // Runs after the fixed puts, so matching param keys override them. Null or empty keys and
        // null values are skipped.
        for (Map.Entry<String, String> entry : bean.getParams().entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            if (key != null && !key.equals("") && value != null) {
                params.put(key, value);
            }
        }

        return params;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public int getPayAttribute() {
        return payAttribute;
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public int getRetries() {
        return retries;
    }

    public void setRetries(int retries) {
        this.retries = retries;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Values other than -1, -2 and -3 leave description unchanged, including the default -4.
     */
    public void setStatus(int status) {
        this.status = status;
        // the negative status codes come with a preset description
        if (status == -1) {
            description = StringDecoder.decode(new byte[]{}, 151);
        } else if (status == -2) {
            description = StringDecoder2.decode(new byte[]{}, 94);
        } else if (status == -3) {
            description = StringDecoder.decode(new byte[]{}, 235);
        }
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        // Normalizing null to "" means toMap never writes a null message. Content and description
        // get the same treatment, but subject, extra, orderId and tradeNo do not.
        this.message = message == null ? "" : message;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description == null ? "" : description;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content == null ? "" : content;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public float getRate() {
        return rate;
    }

    public float getScale() {
        return scale;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public void setRate(float rate) {
        this.rate = rate;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    /**
     * This setter and the ones below only store their value on the bean; toMap does not output any
     * of these fields.
     */
    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setAddressCode(int addressCode) {
        this.addressCode = addressCode;
    }

    public void setCountryCode(int countryCode) {
        this.countryCode = countryCode;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setCityCode(int cityCode) {
        this.cityCode = cityCode;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public HashMap<String, String> getParams() {
        return params;
    }

    public void putParam(String key, String value) {
        this.params.put(key, value);
    }

    /**
     * The only way payAttribute changes, since it has no setter. It assigns the fields directly,
     * and a null channel throws NullPointerException.
     */
    public void applyChannel(BasePayChannel channel) {
        this.payType = channel.getPayType();
        this.payAttribute = channel.getPayAttribute();
    }
}
