/*
 * Holds a reply's code and its raw result text. Only code and result have getters; msg can be
 * reached only as the public field.
 */
package com.example.abdc.bean;

import java.io.Serializable;

/**
 * The reply envelope of most endpoints. result is JSON text that callers decode a second time;
 * msg is free text that no screen reads.
 */
public class CarouselBean implements Serializable {
    public String code;
    public String msg;
    public String result;

    /**
     * code is kept as text, so callers compare it as a string, not as a number.
     */
    public String getCode() {
        return code;
    }

    public String getResult() {
        return result;
    }
}
