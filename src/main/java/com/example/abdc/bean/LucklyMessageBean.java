/*
 * Mirrors the nesting of the push so that a JSON mapper can fill it. The winning commodity is
 * reached with getMessage().getProductCommodBean(), and either step is null if the push lacks that
 * level.
 */
package com.example.abdc.bean;

import java.io.Serializable;

/**
 * The winner push: {"message":{"productCommodBean":{...}}}.
 */
public class LucklyMessageBean implements Serializable {
    public MessageBean message;

    public MessageBean getMessage() {
        return message;
    }

    public static class MessageBean implements Serializable {
        public ProductCommodBean productCommodBean;

        public ProductCommodBean getProductCommodBean() {
            return productCommodBean;
        }
    }
}
