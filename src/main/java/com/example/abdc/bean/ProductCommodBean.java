/*
 * Extends CommodityBean with the state of its current period. The fields are private with getters
 * only, so they can be filled only by field-based mapping, not by setters.
 */
package com.example.abdc.bean;

import java.util.List;

/**
 * A commodity with its current period: the numbers bought, the purchase records, the time left
 * to the draw (date, in milliseconds) and the winner once drawn.
 */
public class ProductCommodBean extends CommodityBean {
    private List<String> buyNumber;
    private List<BettingTimerBean> bettingTime;
    /**
     * The time left is kept as a string, so a countdown must parse it to a number first.
     */
    private String date;
    private String luckState;
    private LuckyrBean lucky;
    /**
     * stock is text too, so it must be parsed before any arithmetic.
     */
    private String stock;

    public List<String> getBuyNumber() {
        return buyNumber;
    }

    public List<BettingTimerBean> getBettingTime() {
        return bettingTime;
    }

    public String getDate() {
        return date;
    }

    public String getLuckState() {
        return luckState;
    }

    public LuckyrBean getLucky() {
        return lucky;
    }

    public String getStock() {
        return stock;
    }
}
