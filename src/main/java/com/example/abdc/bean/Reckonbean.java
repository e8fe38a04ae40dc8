/*
 * Carries every value of a draw computation as strings, including the numbers. Nothing here checks
 * or recomputes the result; it only holds what the reply reported.
 */
package com.example.abdc.bean;

import java.io.Serializable;
import java.util.List;

/**
 * How a lucky number was computed: the fixed value, the sums A and B, the lottery period used and
 * the result, with the entries that made up A.
 */
public class Reckonbean implements Serializable {
    public String fixedvalue;
    public String numbera;
    public String numberb;
    public String ticket;
    public String luckno;
    /**
     * Stays null when the reply has no plist, so any loop over getPlist must check for null first.
     */
    public List<Politicsbean> plist;

    public String getFixedvalue() {
        return fixedvalue;
    }

    public String getNumbera() {
        return numbera;
    }

    public String getNumberb() {
        return numberb;
    }

    public String getTicket() {
        return ticket;
    }

    public String getLuckno() {
        return luckno;
    }

    public List<Politicsbean> getPlist() {
        return plist;
    }
}
