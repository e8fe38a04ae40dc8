/*
 * Holds a reply's code and its list of PayBean entries. A JSON mapper fills the list directly, so
 * no second decoding step is needed.
 */
package com.example.abdc.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Envelope of the Alipay account list; unlike CarouselBean, result is a real JSON array.
 */
public class MyPayBean implements Serializable {
    public String code;
    public List<PayBean> result;

    public String getCode() {
        return code;
    }

    public List<PayBean> getResult() {
        return result;
    }
}
