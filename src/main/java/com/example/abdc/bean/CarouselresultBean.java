/*
 * Serializable record of commodityId, id and path whose private fields make the accessors the only
 * way to read or change them from outside.
 */
package com.example.abdc.bean;

import java.io.Serializable;

public class CarouselresultBean implements Serializable {
    private String commodityId;
    private String id;
    private String path;
    public String getCommodityId() {
        return commodityId;
    }
    public String getId() {
        return id;
    }
    public String getPath() {
        return path;
    }
    public void setCommodityId(String commodityId) {
        this.commodityId = commodityId;
    }
    public void setId(String id) {
        this.id = id;
    }
    public void setPath(String path) {
        this.path = path;
    }

}
