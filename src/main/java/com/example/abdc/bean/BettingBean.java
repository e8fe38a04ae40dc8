/*
 * Serializable holder for nineteen public text fields, from several ids to state and flag values
 * and an image reference in comImg. Each field also has a getter and setter that only read or
 * assign it, so direct field access and the accessors are interchangeable. No value is parsed,
 * checked or defaulted: a field left unset stays null, and values named like numbers, such as
 * participateCount or proportion, remain strings the caller must convert.
 */
package com.example.abdc.bean;

import java.io.Serializable;

public class BettingBean implements Serializable{
    /**
     * Separate from bettingId, which the class keeps side by side with it without linking them, so
     * setting one leaves the other as it was.
     */
    public String id;
    public String bettingTrips;
    public String name;
    public String comImg;
    /**
     * Independent of userId; either, both or neither may be set.
     */
    public String user;
    public String exchange;
    public String flag;
    public String betPeriods;
    public String userTrips;
    public String state;
    /**
     * Held apart from participate and participateNot, and nothing here keeps the three consistent,
     * so any relation among them must be kept by whoever fills the bean.
     */
    public String participateCount;
    public String luckyFlag;
    public String participate;
    public String participateNot;
    public String lotteryNo;
    /**
     * Kept as a string, so a fractional or percent form is not interpreted here; the caller parses
     * it and handles null.
     */
    public String proportion;
    public String lotteryState;
    public String bettingId;
    public String userId;

    public String getBetPeriods() {
        return betPeriods;
    }

    public String getBettingId() {
        return bettingId;
    }

    public String getBettingTrips() {
        return bettingTrips;
    }

    public String getComImg() {
        return comImg;
    }

    public String getExchange() {
        return exchange;
    }

    public String getFlag() {
        return flag;
    }

    public String getId() {
        return id;
    }

    public String getLotteryNo() {
        return lotteryNo;
    }

    public String getLotteryState() {
        return lotteryState;
    }

    public String getLuckyFlag() {
        return luckyFlag;
    }

    public String getName() {
        return name;
    }

    public String getParticipate() {
        return participate;
    }

    public String getParticipateCount() {
        return participateCount;
    }

    public String getParticipateNot() {
        return participateNot;
    }

    public String getProportion() {
        return proportion;
    }

    public String getState() {
        return state;
    }

    public String getUser() {
        return user;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserTrips() {
        return userTrips;
    }

    /**
     * Setters do not copy, trim or check input, so an empty string or null is stored as given.
     */
    public void setBetPeriods(String betPeriods) {
        this.betPeriods = betPeriods;
    }

    public void setBettingId(String bettingId) {
        this.bettingId = bettingId;
    }

    public void setBettingTrips(String bettingTrips) {
        this.bettingTrips = bettingTrips;
    }

    public void setComImg(String comImg) {
        this.comImg = comImg;
    }

    public void setExchange(String exchange) {
        this.exchange = exchange;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLotteryNo(String lotteryNo) {
        this.lotteryNo = lotteryNo;
    }

    public void setLotteryState(String lotteryState) {
        this.lotteryState = lotteryState;
    }

    public void setLuckyFlag(String luckyFlag) {
        this.luckyFlag = luckyFlag;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParticipate(String participate) {
        this.participate = participate;
    }

    public void setParticipateCount(String participateCount) {
        this.participateCount = participateCount;
    }

    public void setParticipateNot(String participateNot) {
        this.participateNot = participateNot;
    }

    public void setProportion(String proportion) {
        this.proportion = proportion;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserTrips(String userTrips) {
        this.userTrips = userTrips;
    }
}
