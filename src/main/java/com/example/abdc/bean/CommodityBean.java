/*
 * Serializable holder of twenty private text fields, including five numbered defaultValue slots,
 * participation values, betPeriods, bettingId and text such as name, details and parameter.
 * Outside code reaches them only through the getters and setters, each of which reads or assigns
 * one field with no parsing, trimming or validation. Any unset field stays null, and values that
 * look numeric remain strings until a caller converts them.
 */
package com.example.abdc.bean;

import java.io.Serializable;

public class CommodityBean implements Serializable{
   /**
    * The five defaultValue fields (defaultValue, then 1 to 4) are independent slots, and nothing
    * orders them or fills one from another.
    */
   private String defaultValue2;
   private String details;
   /**
    * Kept as the string assigned, with no unit or range applied by this class.
    */
   private String lotterySpeed;
   private String proportion;
   private String name;
   private String type;
   private String defaultValue3;
   private String defaultValue4;
   private String comImg;
   private String typeRegion;
   /**
    * Held apart from bettingId; both ids may be present and the class never compares them.
    */
   private String id;
   private String bettingId;
   private String defaultValue1;
   private String participate;
   private String defaultValue;
   private String betPeriods;
   /**
    * Paired by name with typeRegion but stored separately, so setting one does not update the
    * other.
    */
   private String typeRegionStatus;
   private String parameter;
   private String participateNot;
   /**
    * participate, participateNot and participateCount are set independently, so any sum or count
    * relation among them is not enforced here.
    */
   private String participateCount;

    public String getBetPeriods() {
        return betPeriods;
    }

    public String getBettingId() {
        return bettingId;
    }

    public String getComImg() {
        return comImg;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public String getDefaultValue1() {
        return defaultValue1;
    }

    public String getDefaultValue2() {
        return defaultValue2;
    }

    public String getDefaultValue3() {
        return defaultValue3;
    }

    public String getDefaultValue4() {
        return defaultValue4;
    }

    public String getDetails() {
        return details;
    }

    public String getId() {
        return id;
    }

    public String getLotterySpeed() {
        return lotterySpeed;
    }

    public String getName() {
        return name;
    }

    public String getParameter() {
        return parameter;
    }

    public String getParticipate() {
        return participate;
    }

    public String getParticipateCount() {
        return participateCount;
    }

    public String getParticipateNot() {
        return participateNot;
    }

    public String getProportion() {
        return proportion;
    }

    public String getType() {
        return type;
    }

    public String getTypeRegion() {
        return typeRegion;
    }

    public String getTypeRegionStatus() {
        return typeRegionStatus;
    }

    /**
     * Setters store the argument as given, including null or an empty string.
     */
    public void setBetPeriods(String betPeriods) {
        this.betPeriods = betPeriods;
    }

    public void setBettingId(String bettingId) {
        this.bettingId = bettingId;
    }

    public void setComImg(String comImg) {
        this.comImg = comImg;
    }

    public void setDefaultValue(String defaultValue) {
        this.defaultValue = defaultValue;
    }

    public void setDefaultValue1(String defaultValue1) {
        this.defaultValue1 = defaultValue1;
    }

    public void setDefaultValue2(String defaultValue2) {
        this.defaultValue2 = defaultValue2;
    }

    public void setDefaultValue3(String defaultValue3) {
        this.defaultValue3 = defaultValue3;
    }

    public void setDefaultValue4(String defaultValue4) {
        this.defaultValue4 = defaultValue4;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLotterySpeed(String lotterySpeed) {
        this.lotterySpeed = lotterySpeed;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParameter(String parameter) {
        this.parameter = parameter;
    }

    public void setParticipate(String participate) {
        this.participate = participate;
    }

    public void setParticipateCount(String participateCount) {
        this.participateCount = participateCount;
    }

    public void setParticipateNot(String participateNot) {
        this.participateNot = participateNot;
    }

    public void setProportion(String proportion) {
        this.proportion = proportion;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTypeRegion(String typeRegion) {
        this.typeRegion = typeRegion;
    }

    public void setTypeRegionStatus(String typeRegionStatus) {
        this.typeRegionStatus = typeRegionStatus;
    }
}
