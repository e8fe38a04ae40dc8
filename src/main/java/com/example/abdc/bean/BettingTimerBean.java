/*
 * Serializable holder of eight text values, among them bettingId, userId, memberId and
 * bettingTime, exposed as public fields and through plain getters and setters. No value is checked
 * or converted, so a time or ip stays exactly the text assigned.
 */
package com.example.abdc.bean;

import java.io.Serializable;

public class BettingTimerBean implements Serializable{
    public String bettingId;
    public String bettingTrips;
    /**
     * Stored as plain text, with no address format checked.
     */
    public String ip;
    public String head;
    /**
     * Kept separate from memberId; the class neither derives one from the other nor requires both
     * to be set.
     */
    public String userId;
    /**
     * A string, so comparing two of these follows text order, not time order, unless their format
     * makes the two agree.
     */
    public String bettingTime;
    public String nickname;
    public String memberId;

    public String getBettingId() {
        return bettingId;
    }

    public String getBettingTime() {
        return bettingTime;
    }

    public String getBettingTrips() {
        return bettingTrips;
    }

    public String getHead() {
        return head;
    }

    public String getIp() {
        return ip;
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

    public void setBettingId(String bettingId) {
        this.bettingId = bettingId;
    }

    public void setBettingTime(String bettingTime) {
        this.bettingTime = bettingTime;
    }

    public void setBettingTrips(String bettingTrips) {
        this.bettingTrips = bettingTrips;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public void setIp(String ip) {
        this.ip = ip;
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
