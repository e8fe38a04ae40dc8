/*
 * Serializable holder of eight text values, among them number, betPeriods, buyMoney and orderNo,
 * plus a list of RedDetailedBean entries. The fields are package-private, so outside code uses the
 * plain accessors, which neither copy nor check.
 */
package com.example.abdc.bean;

import java.io.Serializable;
import java.util.List;

public class JoinBean implements Serializable{
    String number;
    String betPeriods;
    String flag;
    String commodityId;
    /**
     * Money kept as text, so arithmetic needs parsing by the caller, which must handle null or
     * non-numeric input.
     */
    String buyMoney;
    String state;
    String shopName;
    /**
     * Stored independently of commodityId; the class never checks that the two belong together.
     */
    String orderNo;
    /**
     * Null until set, and setRedlist keeps the given list reference, so later changes to that list
     * appear through getRedlist.
     */
    List<RedDetailedBean> redlist;

    public String getBetPeriods() {
        return betPeriods;
    }

    public String getBuyMoney() {
        return buyMoney;
    }

    public String getCommodityId() {
        return commodityId;
    }

    public String getFlag() {
        return flag;
    }

    public String getNumber() {
        return number;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public List<RedDetailedBean> getRedlist() {
        return redlist;
    }

    public String getShopName() {
        return shopName;
    }

    public String getState() {
        return state;
    }

    public void setBetPeriods(String betPeriods) {
        this.betPeriods = betPeriods;
    }

    public void setBuyMoney(String buyMoney) {
        this.buyMoney = buyMoney;
    }

    public void setCommodityId(String commodityId) {
        this.commodityId = commodityId;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setRedlist(List<RedDetailedBean> redlist) {
        this.redlist = redlist;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setState(String state) {
        this.state = state;
    }
}
