/*
 * Plain data holder for one ReisWeg result, filled from JSON by Gson and carried between Android
 * components by ReisWeg$$Parcelable; the getters and setters only read and assign fields, with no
 * checks.
 */
package com.galvora.delijnapi.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.parceler.Parcel;

@Parcel
public class ReisWeg {

    @SerializedName("duration")
    @Expose
    private String duration;
    @SerializedName("endDate")
    @Expose
    private String endDate;
    @SerializedName("endTime")
    @Expose
    private String endTime;
    @SerializedName("hashId")
    @Expose
    private Integer hashId;
    @SerializedName("heeftOmleidingen")
    @Expose
    private Boolean heeftOmleidingen;
    /**
     * Lists start as null, not empty, so a response without this key leaves null, and callers must
     * check before iterating.
     */
    @SerializedName("optimalisatieStrategies")
    @Expose
    private List<String> optimalisatieStrategies = null;
    @SerializedName("overstappen")
    @Expose
    private Integer overstappen;
    @SerializedName("reiswegStappen")
    @Expose
    private List<ReiswegStappen> reiswegStappen = null;
    @SerializedName("startDate")
    @Expose
    private String startDate;
    @SerializedName("startTime")
    @Expose
    private String startTime;
    @SerializedName("teVoet")
    @Expose
    private Integer teVoet;
    @SerializedName("time")
    @Expose
    private Boolean time;

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public Integer getHashId() {
        return hashId;
    }

    public void setHashId(Integer hashId) {
        this.hashId = hashId;
    }

    public Boolean getHeeftOmleidingen() {
        return heeftOmleidingen;
    }

    public void setHeeftOmleidingen(Boolean heeftOmleidingen) {
        this.heeftOmleidingen = heeftOmleidingen;
    }

    /**
     * Returns the stored list itself, so changes made through the returned reference alter this
     * object's state.
     */
    public List<String> getOptimalisatieStrategies() {
        return optimalisatieStrategies;
    }

    public void setOptimalisatieStrategies(List<String> optimalisatieStrategies) {
        this.optimalisatieStrategies = optimalisatieStrategies;
    }

    public Integer getOverstappen() {
        return overstappen;
    }

    public void setOverstappen(Integer overstappen) {
        this.overstappen = overstappen;
    }

    public List<ReiswegStappen> getReiswegStappen() {
        return reiswegStappen;
    }

    public void setReiswegStappen(List<ReiswegStappen> reiswegStappen) {
        this.reiswegStappen = reiswegStappen;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public Integer getTeVoet() {
        return teVoet;
    }

    public void setTeVoet(Integer teVoet) {
        this.teVoet = teVoet;
    }

    public Boolean getTime() {
        return time;
    }

    public void setTime(Boolean time) {
        this.time = time;
    }

}
