/*
 * Serializable holder of bettingTime, bettingTrips, betPeriods and name as text plus a buyNumber
 * list of strings, all public with plain accessors.
 */
package com.example.abdc.bean;

import java.io.Serializable;
import java.util.List;

public class MyBettingTimeBean implements Serializable {
    public String bettingTime;
    public String bettingTrips;
    /**
     * A list rather than a single value, so one record may carry several entries, and it is null
     * until assigned.
     */
    public List<String> buyNumber;
    public String betPeriods;
    public String name;

    public String getBetPeriods() {
        return betPeriods;
    }

    public String getBettingTime() {
        return bettingTime;
    }

    public String getBettingTrips() {
        return bettingTrips;
    }

    public List<String> getBuyNumber() {
        return buyNumber;
    }

    public String getName() {
        return name;
    }

    public void setBetPeriods(String betPeriods) {
        this.betPeriods = betPeriods;
    }

    public void setBettingTime(String bettingTime) {
        this.bettingTime = bettingTime;
    }

    public void setBettingTrips(String bettingTrips) {
        this.bettingTrips = bettingTrips;
    }

    /**
     * Keeps the caller's list object itself, not a copy.
     */
    public void setBuyNumber(List<String> buyNumber) {
        this.buyNumber = buyNumber;
    }

    public void setName(String name) {
        this.name = name;
    }
}
