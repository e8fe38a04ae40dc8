/*
 * Serializable holder of nine public text fields, including commodityId, betPeriods, lotteryNo,
 * lotteryTime and identity text such as memberId, nickname, head and userId. Getters and setters
 * only read or assign, so unset fields stay null and no value is checked.
 */
package com.example.abdc.bean;

import java.io.Serializable;

public class PastLotteryBean implements Serializable{
    public String bettingTrips;
    public String commodityId;
    /**
     * Plain text time, with no parsing, so comparing it as a string follows text order, not time
     * order.
     */
    public String lotteryTime;
    /**
     * Text even when it looks numeric, which keeps leading zeros such as in "007" that an integer
     * would drop.
     */
    public String lotteryNo;
    public String betPeriods;
    public String memberId;
    public String nickname;
    public String head;
    public String userId;

    public String getBetPeriods() {
        return betPeriods;
    }

    public String getBettingTrips() {
        return bettingTrips;
    }

    public String getCommodityId() {
        return commodityId;
    }

    public String getHead() {
        return head;
    }

    public String getLotteryNo() {
        return lotteryNo;
    }

    public String getLotteryTime() {
        return lotteryTime;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getUserId() {
        return userId;
    }

    public void setBetPeriods(String betPeriods) {
        this.betPeriods = betPeriods;
    }

    public void setBettingTrips(String bettingTrips) {
        this.bettingTrips = bettingTrips;
    }

    public void setCommodityId(String commodityId) {
        this.commodityId = commodityId;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public void setLotteryNo(String lotteryNo) {
        this.lotteryNo = lotteryNo;
    }

    public void setLotteryTime(String lotteryTime) {
        this.lotteryTime = lotteryTime;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
