/*
 * Serializable holder of four public text fields (state, account, alipayNickName and alipayPhone),
 * with getters and setters that just read or assign them.
 */
package com.example.abdc.bean;

import java.io.Serializable;

public class PayBean implements Serializable {
    public String state;
    public String account;
    public String alipayNickName;
    /**
     * Kept as text, so a leading plus sign or zeros stay as assigned, and no format is checked.
     */
    public String alipayPhone;

    public String getAccount() {
        return account;
    }

    public String getAlipayNickName() {
        return alipayNickName;
    }

    public String getAlipayPhone() {
        return alipayPhone;
    }

    public String getState() {
        return state;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setAlipayNickName(String alipayNickName) {
        this.alipayNickName = alipayNickName;
    }

    public void setAlipayPhone(String alipayPhone) {
        this.alipayPhone = alipayPhone;
    }

    public void setState(String state) {
        this.state = state;
    }
}
