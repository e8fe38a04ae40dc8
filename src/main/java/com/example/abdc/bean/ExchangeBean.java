/*
 * Serializable holder of twenty-six public text fields, each with a plain getter and setter. They
 * combine ids (id, commodityId, lotteryNo), four separate state values, logistics values such as
 * logisticsName and logisticsNo, address text such as receivingAddress and provinceCityDistrict,
 * and contact text such as mobile and phoneNumber. Nothing is parsed or validated, so times,
 * counts and codes stay exactly as assigned, and any field never set reads as null.
 */
package com.example.abdc.bean;

import java.io.Serializable;

public class ExchangeBean implements Serializable {
    public String logisticsName;
    public String alipayNickName;
    /**
     * Text, not a number, so callers parse it and must handle null or non-numeric content.
     */
    public String numberChange;
    public String selectRecycling;
    /**
     * One of four separate state strings in this class, with state, recipientState and
     * examineState; each is set on its own and none is derived from another.
     */
    public String shopState;
    public String bettingTrips;
    /**
     * Time values here are plain strings, so comparing them follows text order rather than time
     * order unless their format makes the two agree.
     */
    public String exchangeTime;
    public String logisticsNo;
    /**
     * Kept apart from phoneNumber; the class does not merge either into the other or prefer one,
     * and the two may hold different text.
     */
    public String mobile;
    public String state;
    public String flag;
    public String shopName;
    public String phoneNumber;
    public String comImg;
    public String betPeriods;
    /**
     * consignee and recipient are two independent fields, and nothing copies one into the other.
     */
    public String consignee;
    /**
     * Stored separately from provinceCityDistrict; the class does not join the two.
     */
    public String receivingAddress;
    public String recipient;
    public String content;
    public String provinceCityDistrict;
    public String recipientState;
    public String luckyTime;
    public String commodityId;
    public String lotteryNo;
    public String id;
    public String examineState;

    public String getAlipayNickName() {
        return alipayNickName;
    }

    public String getBetPeriods() {
        return betPeriods;
    }

    public String getBettingTrips() {
        return bettingTrips;
    }

    public String getComImg() {
        return comImg;
    }

    public String getCommodityId() {
        return commodityId;
    }

    public String getConsignee() {
        return consignee;
    }

    public String getContent() {
        return content;
    }

    public String getExamineState() {
        return examineState;
    }

    public String getExchangeTime() {
        return exchangeTime;
    }

    public String getFlag() {
        return flag;
    }

    public String getId() {
        return id;
    }

    public String getLogisticsName() {
        return logisticsName;
    }

    public String getLogisticsNo() {
        return logisticsNo;
    }

    public String getLotteryNo() {
        return lotteryNo;
    }

    public String getLuckyTime() {
        return luckyTime;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNumberChange() {
        return numberChange;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getProvinceCityDistrict() {
        return provinceCityDistrict;
    }

    public String getReceivingAddress() {
        return receivingAddress;
    }

    public String getRecipient() {
        return recipient;
    }

    public String getRecipientState() {
        return recipientState;
    }

    public String getSelectRecycling() {
        return selectRecycling;
    }

    public String getShopName() {
        return shopName;
    }

    public String getShopState() {
        return shopState;
    }

    public String getState() {
        return state;
    }

    /**
     * Setters assign the argument as given, so null or empty text replaces any earlier value.
     */
    public void setAlipayNickName(String alipayNickName) {
        this.alipayNickName = alipayNickName;
    }

    public void setBetPeriods(String betPeriods) {
        this.betPeriods = betPeriods;
    }

    public void setBettingTrips(String bettingTrips) {
        this.bettingTrips = bettingTrips;
    }

    public void setComImg(String comImg) {
        this.comImg = comImg;
    }

    public void setCommodityId(String commodityId) {
        this.commodityId = commodityId;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setExamineState(String examineState) {
        this.examineState = examineState;
    }

    public void setExchangeTime(String exchangeTime) {
        this.exchangeTime = exchangeTime;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLogisticsName(String logisticsName) {
        this.logisticsName = logisticsName;
    }

    public void setLogisticsNo(String logisticsNo) {
        this.logisticsNo = logisticsNo;
    }

    public void setLotteryNo(String lotteryNo) {
        this.lotteryNo = lotteryNo;
    }

    public void setLuckyTime(String luckyTime) {
        this.luckyTime = luckyTime;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNumberChange(String numberChange) {
        this.numberChange = numberChange;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setProvinceCityDistrict(String provinceCityDistrict) {
        this.provinceCityDistrict = provinceCityDistrict;
    }

    public void setReceivingAddress(String receivingAddress) {
        this.receivingAddress = receivingAddress;
    }

    public void setRecipient(String recipient) {
        this.recipient = recipient;
    }

    public void setRecipientState(String recipientState) {
        this.recipientState = recipientState;
    }

    public void setSelectRecycling(String selectRecycling) {
        this.selectRecycling = selectRecycling;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setShopState(String shopState) {
        this.shopState = shopState;
    }

    public void setState(String state) {
        this.state = state;
    }
}
