/*
 * Holds one red packet's id, balance, type code and required amount, all as strings. redBalance
 * and fullNumber must be parsed before they can be compared as amounts, and redType is compared as
 * text.
 */
package com.example.abdc.bean;

import java.io.Serializable;

/**
 * A red packet. redType is "1001" or "1002"; fullNumber is the amount it needs.
 */
public class RedDetailedBean implements Serializable {
    public String id;
    public String redBalance;
    public String redType;
    public String fullNumber;

    public String getId() {
        return id;
    }

    public String getRedBalance() {
        return redBalance;
    }

    public String getRedType() {
        return redType;
    }

    public String getFullNumber() {
        return fullNumber;
    }
}
