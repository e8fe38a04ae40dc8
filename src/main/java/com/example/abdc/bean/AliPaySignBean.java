/*
 * Serializable pair of text values, url and sign, with package-private fields, so code outside
 * this package must use the accessors to read or change them.
 */
package com.example.abdc.bean;

import java.io.Serializable;

public class AliPaySignBean implements Serializable {
    String url;
    String sign;

    public String getSign() {
        return sign;
    }

    public String getUrl() {
        return url;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
