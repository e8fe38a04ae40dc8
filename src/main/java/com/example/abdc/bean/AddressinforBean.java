/*
 * Holds one delivery address as plain public string fields, readable directly or through getters.
 * Only state has a setter, so the default flag is the one field that a caller changes after the
 * object is filled.
 */
package com.example.abdc.bean;

import java.io.Serializable;

/**
 * A delivery address. state "1002" marks the default address.
 */
public class AddressinforBean implements Serializable {
    public String id;
    public String consignee;
    public String consigneeMobile;
    public String province;
    public String city;
    public String area;
    public String detailedAddress;
    public String state;

    public String getId() {
        return id;
    }

    public String getConsignee() {
        return consignee;
    }

    public String getConsigneeMobile() {
        return consigneeMobile;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getArea() {
        return area;
    }

    public String getDetailedAddress() {
        return detailedAddress;
    }

    public String getState() {
        return state;
    }

    /**
     * Changes only this object's copy of the flag; nothing here sends the new value anywhere.
     */
    public void setState(String state) {
        this.state = state;
    }
}
