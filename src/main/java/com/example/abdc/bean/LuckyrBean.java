/*
 * Serializable holder of ten public text fields such as luckyId, bettId, lotteryNumber,
 * lotteryTime and date, with getters and setters that only read or assign them. No field is parsed
 * or validated, so unset values are null and numbers or times stay in the form assigned.
 */
package com.example.abdc.bean;

import java.io.Serializable;

public class LuckyrBean implements Serializable{
    public String bettingTrips;
    public String head;
    /**
     * lotteryTime and date are two separate strings, and neither is computed from the other;
     * comparing either as a string follows text order rather than time order.
     */
    public String lotteryTime;
    public String luckyId;
    public String bettId;
    /**
     * Text even when it looks numeric, which keeps leading zeros such as in "007" that an integer
     * would drop.
     */
    public String lotteryNumber;
    public String nickname;
    public String date;
    /**
     * memberId and userId are held separately; the class does not require both or relate them.
     */
    public String memberId;
    public String userId;

    public String getBettId() {
        return bettId;
    }

    public String getBettingTrips() {
        return bettingTrips;
    }

    public String getDate() {
        return date;
    }

    public String getHead() {
        return head;
    }

    public String getLotteryNumber() {
        return lotteryNumber;
    }

    public String getLotteryTime() {
        return lotteryTime;
    }

    public String getLuckyId() {
        return luckyId;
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

    public void setBettId(String bettId) {
        this.bettId = bettId;
    }

    public void setBettingTrips(String bettingTrips) {
        this.bettingTrips = bettingTrips;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public void setLotteryNumber(String lotteryNumber) {
        this.lotteryNumber = lotteryNumber;
    }

    public void setLotteryTime(String lotteryTime) {
        this.lotteryTime = lotteryTime;
    }

    public void setLuckyId(String luckyId) {
        this.luckyId = luckyId;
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
