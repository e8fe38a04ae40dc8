/*
 * Wraps a list of BeansDetailedBean entries together with a money string, both public fields whose
 * accessors just read or replace them.
 */
package com.example.abdc.bean;

import java.io.Serializable;
import java.util.List;

public class BeansDetailedAllBean implements Serializable {
    public List<BeansDetailedBean> data;
    public String money;

    public List<BeansDetailedBean> getData() {
        return data;
    }

    /**
     * Stores the caller's list reference, not a copy, so later changes to that list show through
     * getData.
     */
    public void setData(List<BeansDetailedBean> data) {
        this.data = data;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
