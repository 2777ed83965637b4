/*
 * Holds one parsed JSON reply with a halteNummer, a Coordinaat, two descriptions, the huidigeDag
 * and huidigeTijd strings, several flags and the lists lijnen, halteOmleidingen and storingen.
 * Gson fills each field by matching its @SerializedName key, and @Expose marks it for a Gson
 * instance built to skip unmarked fields. Callers read the result through the getters. getLijnen
 * is the only accessor that guards against a null list, so the other list getters and all boxed
 * getters can return null.
 */
package com.galvora.delijnapi.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class HalteDoorkomstenResponse {

    /**
     * Typed Object, so Gson keeps whatever JSON value arrives in its generic form, such as a
     * Boolean, a Double, a String, a map or a list. Callers must check the runtime type before
     * using it.
     */
    @SerializedName("alleLijnenVerstoord")
    @Expose
    private Object alleLijnenVerstoord;
    /**
     * Decoded as a nested object of its own type, and left null when the key is missing.
     */
    @SerializedName("coordinaat")
    @Expose
    private Coordinaat coordinaat;
    /**
     * Boxed Boolean, like geenDoorkomsten and nietBediend, so a missing key leaves null. Unboxing
     * that into a primitive boolean throws NullPointerException, so compare against Boolean.TRUE
     * instead.
     */
    @SerializedName("enkelBelbus")
    @Expose
    private Boolean enkelBelbus;
    @SerializedName("geenDoorkomsten")
    @Expose
    private Boolean geenDoorkomsten;
    /**
     * Integer here, while Location stores halteNummer as a String, so matching the two needs a
     * conversion on one side.
     */
    @SerializedName("halteNummer")
    @Expose
    private Integer halteNummer;
    /**
     * Starts as an empty list, so an object whose JSON lacks this key still has a list. An
     * explicit JSON null or a null passed to the setter replaces it.
     */
    @SerializedName("halteOmleidingen")
    @Expose
    private List<Object> halteOmleidingen = new ArrayList<Object>();
    /**
     * This field and huidigeTijd stay as the raw strings received; nothing here parses them.
     */
    @SerializedName("huidigeDag")
    @Expose
    private String huidigeDag;
    @SerializedName("huidigeTijd")
    @Expose
    private String huidigeTijd;
    @SerializedName("lijnen")
    @Expose
    private List<Lijn> lijnen = new ArrayList<Lijn>();
    @SerializedName("nietBediend")
    @Expose
    private Boolean nietBediend;
    @SerializedName("omschrijvingKort")
    @Expose
    private String omschrijvingKort;
    @SerializedName("omschrijvingLang")
    @Expose
    private String omschrijvingLang;
    /**
     * Has the same empty-list default as halteOmleidingen, and its getter likewise has no null
     * guard.
     */
    @SerializedName("storingen")
    @Expose
    private List<Object> storingen = new ArrayList<Object>();

    /**
     * 
     * @return
     *     The alleLijnenVerstoord
     */
    public Object getAlleLijnenVerstoord() {
        return alleLijnenVerstoord;
    }

    /**
     * 
     * @param alleLijnenVerstoord
     *     The alleLijnenVerstoord
     */
    public void setAlleLijnenVerstoord(Object alleLijnenVerstoord) {
        this.alleLijnenVerstoord = alleLijnenVerstoord;
    }

    /**
     * 
     * @return
     *     The coordinaat
     */
    public Coordinaat getCoordinaat() {
        return coordinaat;
    }

    /**
     * 
     * @param coordinaat
     *     The coordinaat
     */
    public void setCoordinaat(Coordinaat coordinaat) {
        this.coordinaat = coordinaat;
    }

    /**
     * 
     * @return
     *     The enkelBelbus
     */
    public Boolean getEnkelBelbus() {
        return enkelBelbus;
    }

    /**
     * 
     * @param enkelBelbus
     *     The enkelBelbus
     */
    public void setEnkelBelbus(Boolean enkelBelbus) {
        this.enkelBelbus = enkelBelbus;
    }

    /**
     * 
     * @return
     *     The geenDoorkomsten
     */
    public Boolean getGeenDoorkomsten() {
        return geenDoorkomsten;
    }

    /**
     * 
     * @param geenDoorkomsten
     *     The geenDoorkomsten
     */
    public void setGeenDoorkomsten(Boolean geenDoorkomsten) {
        this.geenDoorkomsten = geenDoorkomsten;
    }

    /**
     * 
     * @return
     *     The halteNummer
     */
    public Integer getHalteNummer() {
        return halteNummer;
    }

    /**
     * 
     * @param halteNummer
     *     The halteNummer
     */
    public void setHalteNummer(Integer halteNummer) {
        this.halteNummer = halteNummer;
    }

    /**
     * 
     * @return
     *     The halteOmleidingen
     */
    public List<Object> getHalteOmleidingen() {
        // Returns the live field rather than a copy, so changes to the returned list change this
        // object. It is null after setHalteOmleidingen(null).
        return halteOmleidingen;
    }

    /**
     * 
     * @param halteOmleidingen
     *     The halteOmleidingen
     */
    public void setHalteOmleidingen(List<Object> halteOmleidingen) {
        this.halteOmleidingen = halteOmleidingen;
    }

    /**
     * 
     * @return
     *     The huidigeDag
     */
    public String getHuidigeDag() {
        return huidigeDag;
    }

    /**
     * 
     * @param huidigeDag
     *     The huidigeDag
     */
    public void setHuidigeDag(String huidigeDag) {
        this.huidigeDag = huidigeDag;
    }

    /**
     * 
     * @return
     *     The huidigeTijd
     */
    public String getHuidigeTijd() {
        return huidigeTijd;
    }

    /**
     * 
     * @param huidigeTijd
     *     The huidigeTijd
     */
    public void setHuidigeTijd(String huidigeTijd) {
        this.huidigeTijd = huidigeTijd;
    }

    /**
     * 
     * @return
     *     The lijnen
     */
    public List<Lijn> getLijnen() {
        // A null field yields a fresh empty list that is not stored, so elements added to it are
        // lost. Callers that want to add lines must call setLijnen first.
        if(lijnen == null) return new ArrayList<Lijn>();
        return lijnen;
    }

    /**
     * 
     * @param lijnen
     *     The lijnen
     */
    public void setLijnen(List<Lijn> lijnen) {
        // Accepts null; getLijnen still returns an empty list afterwards.
        this.lijnen = lijnen;
    }

    /**
     * 
     * @return
     *     The nietBediend
     */
    public Boolean getNietBediend() {
        return nietBediend;
    }

    /**
     * 
     * @param nietBediend
     *     The nietBediend
     */
    public void setNietBediend(Boolean nietBediend) {
        this.nietBediend = nietBediend;
    }

    /**
     * 
     * @return
     *     The omschrijvingKort
     */
    public String getOmschrijvingKort() {
        return omschrijvingKort;
    }

    /**
     * 
     * @param omschrijvingKort
     *     The omschrijvingKort
     */
    public void setOmschrijvingKort(String omschrijvingKort) {
        this.omschrijvingKort = omschrijvingKort;
    }

    /**
     * 
     * @return
     *     The omschrijvingLang
     */
    public String getOmschrijvingLang() {
        return omschrijvingLang;
    }

    /**
     * 
     * @param omschrijvingLang
     *     The omschrijvingLang
     */
    public void setOmschrijvingLang(String omschrijvingLang) {
        this.omschrijvingLang = omschrijvingLang;
    }

    /**
     * 
     * @return
     *     The storingen
     */
    public List<Object> getStoringen() {
        // Unlike getLijnen, this returns null unchanged if the field was set to null.
        return storingen;
    }

    /**
     * 
     * @param storingen
     *     The storingen
     */
    public void setStoringen(List<Object> storingen) {
        this.storingen = storingen;
    }

}
