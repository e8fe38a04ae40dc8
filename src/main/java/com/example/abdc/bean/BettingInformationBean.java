/*
 * Groups the text values beans, redNumber, head, state and userName with a list of BettingBean
 * entries, all as public fields with plain accessors.
 */
package com.example.abdc.bean;

import java.io.Serializable;
import java.util.List;

public class BettingInformationBean implements Serializable{
    public String beans;
    public String redNumber;
    public List<BettingBean> betting;
    public String head;
    public String state;
    public String userName;
    public String getBeans() {
        return beans;
    }
    public void setBeans(String beans) {
        this.beans = beans;
    }
    public String getRedNumber() {
        return redNumber;
    }
    public void setRedNumber(String redNumber) {
        this.redNumber = redNumber;
    }
    public List<BettingBean> getBetting() {
        return betting;
    }
    /**
     * Keeps the given list reference itself, so mutating that list afterwards changes what
     * getBetting returns, and null is stored as is.
     */
    public void setBetting(List<BettingBean> betting) {
        this.betting = betting;
    }
    public String getHead() {
        return head;
    }
    public void setHead(String head) {
        this.head = head;
    }
    public String getState() {
        return state;
    }
    public void setState(String state) {
        this.state = state;
    }
    public String getUserName() {
        return userName;
    }
    public void setUserName(String userName) {
        this.userName = userName;
    }
}
