/*
 * Serializable record of four text values (flag, number, state and addTime), with public fields
 * and matching accessors that do no checks or conversion.
 */
package com.example.abdc.bean;

import java.io.Serializable;

public class BeansDetailedBean implements Serializable {
    public String flag;
    /**
     * Kept as text, so any numeric use needs parsing by the caller, and null or non-numeric text
     * passes through unchanged.
     */
    public String number;
    public String state;
    public String addTime;

    public String getAddTime() {
        return addTime;
    }

    public String getFlag() {
        return flag;
    }

    public String getNumber() {
        return number;
    }

    public String getState() {
        return state;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setState(String state) {
        this.state = state;
    }
}
