package com.xiaomi.gamecenter.sdk.entry;

import android.text.TextUtils;

/** One purchase: the game's order id, the product and count, the game's own data for its server. */
public class MiBuyInfo {
    private String cpOrderId;
    private String productCode;
    private int count;
    private String cpUserInfo;

    public String getCpOrderId() {
        return cpOrderId;
    }

    public void setCpOrderId(String cpOrderId) {
        this.cpOrderId = cpOrderId;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getCpUserInfo() {
        return cpUserInfo;
    }

    public void setCpUserInfo(String cpUserInfo) {
        this.cpUserInfo = cpUserInfo;
    }

    /** An order id, a product and a count above 0. */
    public boolean isValid() {
        return !TextUtils.isEmpty(cpOrderId) && !TextUtils.isEmpty(productCode) && count > 0;
    }
}
