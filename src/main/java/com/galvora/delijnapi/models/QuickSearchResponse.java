/*
 * Holds the result of a quick search: six nullable Integer counts and lists of Gemeente, Halte and
 * Lijn objects. Gson fills each field from the JSON key of the same name. Under @Parcel, the
 * wrapper reads and writes these private fields by name. Renaming a field therefore breaks
 * parceling unless the strings there change too.
 */
package com.galvora.delijnapi.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcel;

@Parcel
public class QuickSearchResponse {

    /**
     * Integer rather than int so a count missing from the JSON stays null; the parcel wrapper
     * keeps that null through a round trip.
     */
    @SerializedName("belevingenCount")
    @Expose
    private Integer belevingenCount;
    /**
     * Starts as an empty list, but Gson or a parcel round trip of a null value can leave it null,
     * so callers should check before iterating.
     */
    @SerializedName("gemeenten")
    @Expose
    private List<Gemeente> gemeenten = new ArrayList<>();
    @SerializedName("gemeentenCount")
    @Expose
    private Integer gemeentenCount;
    @SerializedName("haltes")
    @Expose
    private List<Halte> haltes = new ArrayList<>();
    @SerializedName("haltesCount")
    @Expose
    private Integer haltesCount;
    @SerializedName("infopaginasCount")
    @Expose
    private Integer infopaginasCount;
    @SerializedName("lijnen")
    @Expose
    private List<Lijn> lijnen = new ArrayList<>();
    @SerializedName("lijnenCount")
    @Expose
    private Integer lijnenCount;
    @SerializedName("nieuwsberichtenCount")
    @Expose
    private Integer nieuwsberichtenCount;

    public Integer getBelevingenCount() {
        return belevingenCount;
    }

    public void setBelevingenCount(Integer belevingenCount) {
        this.belevingenCount = belevingenCount;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it change this response.
     */
    public List<Gemeente> getGemeenten() {
        return gemeenten;
    }

    /**
     * Stores the given reference without copying; null is accepted.
     */
    public void setGemeenten(List<Gemeente> gemeenten) {
        this.gemeenten = gemeenten;
    }

    public Integer getGemeentenCount() {
        return gemeentenCount;
    }

    public void setGemeentenCount(Integer gemeentenCount) {
        this.gemeentenCount = gemeentenCount;
    }

    public List<Halte> getHaltes() {
        return haltes;
    }

    public void setHaltes(List<Halte> haltes) {
        this.haltes = haltes;
    }

    public Integer getHaltesCount() {
        return haltesCount;
    }

    public void setHaltesCount(Integer haltesCount) {
        this.haltesCount = haltesCount;
    }

    public Integer getInfopaginasCount() {
        return infopaginasCount;
    }

    public void setInfopaginasCount(Integer infopaginasCount) {
        this.infopaginasCount = infopaginasCount;
    }

    public List<Lijn> getLijnen() {
        return lijnen;
    }

    public void setLijnen(List<Lijn> lijnen) {
        this.lijnen = lijnen;
    }

    public Integer getLijnenCount() {
        return lijnenCount;
    }

    public void setLijnenCount(Integer lijnenCount) {
        this.lijnenCount = lijnenCount;
    }

    public Integer getNieuwsberichtenCount() {
        return nieuwsberichtenCount;
    }

    public void setNieuwsberichtenCount(Integer nieuwsberichtenCount) {
        this.nieuwsberichtenCount = nieuwsberichtenCount;
    }

}
