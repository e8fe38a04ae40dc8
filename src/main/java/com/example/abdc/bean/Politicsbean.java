/*
 * Both fields are kept as the text that was sent. date is not parsed here, so formatting is left
 * to the caller.
 */
package com.example.abdc.bean;

import java.io.Serializable;

/**
 * One purchase entry of the draw computation: its time and the member's nickname.
 */
public class Politicsbean implements Serializable {
    public String date;
    public String nickname;

    public String getDate() {
        return date;
    }

    public String getNickname() {
        return nickname;
    }
}
