/*
 * Holds one ReiswegStappen record as private fields with plain getters and setters, shaped for
 * both Gson and Parceler. Each @SerializedName key equals its field name, and @Expose keeps the
 * field when Gson is built to skip unexposed fields. @Parcel pairs the class with
 * ReiswegStappen$$Parcelable, which copies every field by its name string, so adding, removing or
 * renaming a field here means changing both write and read there. Boxed Integer and Boolean
 * values, lists and nested objects may all be null.
 */
package com.galvora.delijnapi.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.parceler.Parcel;

/**
 * ReiswegStappen$$Parcelable.read builds instances with new ReiswegStappen(), so a no-argument
 * constructor must stay available if constructors are ever added.
 */
@Parcel
public class ReiswegStappen {

    /**
     * The JSON key is fixed by the annotation, not the field name: renaming the field alone keeps
     * parsing the same key, but the parcel wrapper looks fields up by name and would break.
     */
    @SerializedName("aankomstLocatie")
    @Expose
    private String aankomstLocatie;
    @SerializedName("aankomstLocatieHalteUrl")
    @Expose
    private String aankomstLocatieHalteUrl;
    @SerializedName("aankomstLocatieId")
    @Expose
    private String aankomstLocatieId;
    /**
     * With no such key in the JSON the initializer's null stays, so callers get null rather than
     * an empty list.
     */
    @SerializedName("aankomstToegankelijkheidsStatus")
    @Expose
    private List<String> aankomstToegankelijkheidsStatus = null;
    /**
     * Boxed so an absent value stays null; the parcel wrapper writes that null as a -1 marker with
     * no value.
     */
    @SerializedName("afstand")
    @Expose
    private Integer afstand;
    @SerializedName("coordinaten")
    @Expose
    private List<Coordinaten> coordinaten = null;
    @SerializedName("duration")
    @Expose
    private String duration;
    @SerializedName("end")
    @Expose
    private String end;
    @SerializedName("endDate")
    @Expose
    private String endDate;
    @SerializedName("endDateHastinfoFormat")
    @Expose
    private String endDateHastinfoFormat;
    @SerializedName("firstStep")
    @Expose
    private Boolean firstStep;
    @SerializedName("instructie")
    @Expose
    private String instructie;
    @SerializedName("lastStep")
    @Expose
    private Boolean lastStep;
    /**
     * Nested object parcelled through Lijn$$Parcelable with the shared identity map, not copied
     * field by field here.
     */
    @SerializedName("lijn")
    @Expose
    private Lijn lijn;
    @SerializedName("n1Bericht")
    @Expose
    private N1Bericht n1Bericht;
    @SerializedName("nexttype")
    @Expose
    private String nexttype;
    @SerializedName("start")
    @Expose
    private String start;
    @SerializedName("startDate")
    @Expose
    private String startDate;
    @SerializedName("startLocatie")
    @Expose
    private String startLocatie;
    @SerializedName("startLocatieHalteUrl")
    @Expose
    private String startLocatieHalteUrl;
    @SerializedName("startLocatieId")
    @Expose
    private String startLocatieId;
    @SerializedName("startToegankelijkheidsStatus")
    @Expose
    private List<String> startToegankelijkheidsStatus = null;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("vervoerType")
    @Expose
    private String vervoerType;
    @SerializedName("volgorde")
    @Expose
    private Integer volgorde;
    @SerializedName("wachtenTot")
    @Expose
    private String wachtenTot;

    public String getAankomstLocatie() {
        return aankomstLocatie;
    }

    public void setAankomstLocatie(String aankomstLocatie) {
        this.aankomstLocatie = aankomstLocatie;
    }

    public String getAankomstLocatieHalteUrl() {
        return aankomstLocatieHalteUrl;
    }

    public void setAankomstLocatieHalteUrl(String aankomstLocatieHalteUrl) {
        this.aankomstLocatieHalteUrl = aankomstLocatieHalteUrl;
    }

    public String getAankomstLocatieId() {
        return aankomstLocatieId;
    }

    public void setAankomstLocatieId(String aankomstLocatieId) {
        this.aankomstLocatieId = aankomstLocatieId;
    }

    /**
     * Returns the stored list itself, so changes made by the caller show up in this object and in
     * what is later parcelled.
     */
    public List<String> getAankomstToegankelijkheidsStatus() {
        return aankomstToegankelijkheidsStatus;
    }

    public void setAankomstToegankelijkheidsStatus(List<String> aankomstToegankelijkheidsStatus) {
        this.aankomstToegankelijkheidsStatus = aankomstToegankelijkheidsStatus;
    }

    public Integer getAfstand() {
        return afstand;
    }

    public void setAfstand(Integer afstand) {
        this.afstand = afstand;
    }

    public List<Coordinaten> getCoordinaten() {
        return coordinaten;
    }

    /**
     * Stores the caller's list reference as is; null is accepted and is parcelled as a count of
     * -1.
     */
    public void setCoordinaten(List<Coordinaten> coordinaten) {
        this.coordinaten = coordinaten;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getEnd() {
        return end;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getEndDateHastinfoFormat() {
        return endDateHastinfoFormat;
    }

    public void setEndDateHastinfoFormat(String endDateHastinfoFormat) {
        this.endDateHastinfoFormat = endDateHastinfoFormat;
    }

    /**
     * Boolean, not boolean: a null result unboxed in a condition throws NullPointerException, so
     * check for null first.
     */
    public Boolean getFirstStep() {
        return firstStep;
    }

    public void setFirstStep(Boolean firstStep) {
        this.firstStep = firstStep;
    }

    public String getInstructie() {
        return instructie;
    }

    public void setInstructie(String instructie) {
        this.instructie = instructie;
    }

    public Boolean getLastStep() {
        return lastStep;
    }

    public void setLastStep(Boolean lastStep) {
        this.lastStep = lastStep;
    }

    public Lijn getLijn() {
        return lijn;
    }

    public void setLijn(Lijn lijn) {
        this.lijn = lijn;
    }

    public N1Bericht getN1Bericht() {
        return n1Bericht;
    }

    public void setN1Bericht(N1Bericht n1Bericht) {
        this.n1Bericht = n1Bericht;
    }

    public String getNexttype() {
        return nexttype;
    }

    public void setNexttype(String nexttype) {
        this.nexttype = nexttype;
    }

    public String getStart() {
        return start;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getStartLocatie() {
        return startLocatie;
    }

    public void setStartLocatie(String startLocatie) {
        this.startLocatie = startLocatie;
    }

    public String getStartLocatieHalteUrl() {
        return startLocatieHalteUrl;
    }

    public void setStartLocatieHalteUrl(String startLocatieHalteUrl) {
        this.startLocatieHalteUrl = startLocatieHalteUrl;
    }

    public String getStartLocatieId() {
        return startLocatieId;
    }

    public void setStartLocatieId(String startLocatieId) {
        this.startLocatieId = startLocatieId;
    }

    public List<String> getStartToegankelijkheidsStatus() {
        return startToegankelijkheidsStatus;
    }

    public void setStartToegankelijkheidsStatus(List<String> startToegankelijkheidsStatus) {
        this.startToegankelijkheidsStatus = startToegankelijkheidsStatus;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getVervoerType() {
        return vervoerType;
    }

    public void setVervoerType(String vervoerType) {
        this.vervoerType = vervoerType;
    }

    /**
     * May return null when the JSON or parcel carried no value, so unbox only after a null check.
     */
    public Integer getVolgorde() {
        return volgorde;
    }

    public void setVolgorde(Integer volgorde) {
        this.volgorde = volgorde;
    }

    public String getWachtenTot() {
        return wachtenTot;
    }

    /**
     * Like every setter here it only assigns, with no check on format, range or null.
     */
    public void setWachtenTot(String wachtenTot) {
        this.wachtenTot = wachtenTot;
    }

}
