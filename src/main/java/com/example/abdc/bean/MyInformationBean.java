/*
 * Serializable holder of seven public text fields: memberId, nickname and nickState, head and
 * headState, beans and redNumber. Each is readable and writable through plain accessors with no
 * conversion.
 */
package com.example.abdc.bean;

import java.io.Serializable;

public class MyInformationBean implements Serializable{
    /**
     * Held apart from head; changing head does not touch headState, so keeping them consistent
     * falls to whoever sets them.
     */
    public String headState;
    public String memberId;
    public String nickname;
    /**
     * Numeric-looking values such as redNumber and beans stay text, so callers parse them.
     */
    public String redNumber;
    public String beans;
    public String nickState;
    public String head;

    public String getBeans() {
        return beans;
    }

    public String getHead() {
        return head;
    }

    public String getHeadState() {
        return headState;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getNickState() {
        return nickState;
    }

    public String getNickname() {
        return nickname;
    }

    public String getRedNumber() {
        return redNumber;
    }

    public void setBeans(String beans) {
        this.beans = beans;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public void setHeadState(String headState) {
        this.headState = headState;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setNickState(String nickState) {
        this.nickState = nickState;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setRedNumber(String redNumber) {
        this.redNumber = redNumber;
    }
}
