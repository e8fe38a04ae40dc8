/*
 * Holds two public text values, path and jump, reachable directly or through plain getters and
 * setters.
 */
package com.example.abdc.bean;

public class AdvertBean {
    public String path;
    public String jump;
    public String getJump() {
        return jump;
    }
    public void setJump(String jump) {
        this.jump = jump;
    }
    public String getPath() {
        return path;
    }
    public void setPath(String path) {
        this.path = path;
    }
}
