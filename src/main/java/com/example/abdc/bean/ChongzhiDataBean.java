/*
 * Serializable pair of money and orderNo text values; package-private fields mean outside code
 * goes through the accessors, which do no conversion.
 */
package com.example.abdc.bean;

import java.io.Serializable;

public class ChongzhiDataBean implements Serializable {
    String money;
    String orderNo;

    public String getMoney() {
        return money;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }
}
