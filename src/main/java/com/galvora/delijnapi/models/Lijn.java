/*
 * Models one element of the lijnen array in a HalteDoorkomstenResponse: ids, line numbers,
 * direction codes, kleur strings, links, bestemming and vertrek values. Gson fills the fields by
 * their @SerializedName keys, and @Parcel lets Parceler generate the code that carries an instance
 * through an Android Parcel. The fields are public, and each getter and setter only reads or
 * assigns one of them, so direct field access and the accessors see the same state. Every field is
 * a boxed or reference type and stays null when its key is absent.
 */
package com.galvora.delijnapi.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

/**
 * Parceler needs a no-argument constructor, and the class relies on the implicit one. Adding a
 * constructor with parameters therefore also requires declaring an empty one.
 */
@Parcel
public class Lijn {

    /**
     * Public, like all fields here, so other code can write it without going through the setter.
     * Gson also assigns fields directly, so any check added to a setter would not cover those
     * writes.
     */
    @SerializedName("bestemming")
    @Expose
    public String bestemming;
    /**
     * entiteitNummer, id, lijnNummer, ritNummer and ritOrder are Integer, so each can be null, and
     * unboxing a missing one into an int throws NullPointerException.
     */
    @SerializedName("entiteitNummer")
    @Expose
    public Integer entiteitNummer;
    @SerializedName("id")
    @Expose
    public Integer id;
    /**
     * internLijnnummer and lijnNummerPubliek are Strings while lijnNummer is an Integer. All three
     * come from separate keys, and nothing here derives one from another.
     */
    @SerializedName("internLijnnummer")
    @Expose
    public String internLijnnummer;
    /**
     * The four kleur fields are kept as the strings received, with no parsing or validation here.
     * Any conversion must handle unexpected formats itself.
     */
    @SerializedName("kleurAchterGrond")
    @Expose
    public String kleurAchterGrond;
    @SerializedName("kleurAchterGrondRand")
    @Expose
    public String kleurAchterGrondRand;
    @SerializedName("kleurVoorGrond")
    @Expose
    public String kleurVoorGrond;
    @SerializedName("kleurVoorGrondRand")
    @Expose
    public String kleurVoorGrondRand;
    @SerializedName("lijnNummer")
    @Expose
    public Integer lijnNummer;
    @SerializedName("lijnNummerPubliek")
    @Expose
    public String lijnNummerPubliek;
    @SerializedName("lijnRichting")
    @Expose
    public String lijnRichting;
    @SerializedName("lijnType")
    @Expose
    public String lijnType;
    /**
     * lijnTypeLink and lijnUrl are plain strings; this class does no parsing or checking of them.
     */
    @SerializedName("lijnTypeLink")
    @Expose
    public String lijnTypeLink;
    @SerializedName("lijnUrl")
    @Expose
    public String lijnUrl;
    @SerializedName("omschrijving")
    @Expose
    public String omschrijving;
    /**
     * richtingCode and richtingCodeAndereRichting are independent Integers. Nothing here keeps
     * them consistent with each other or with lijnRichting.
     */
    @SerializedName("richtingCode")
    @Expose
    public Integer richtingCode;
    @SerializedName("richtingCodeAndereRichting")
    @Expose
    public Integer richtingCodeAndereRichting;
    @SerializedName("ritNummer")
    @Expose
    public Integer ritNummer;
    @SerializedName("ritOrder")
    @Expose
    public Integer ritOrder;
    /**
     * Long rather than Integer, so it can hold numbers beyond the int range. vertrekTijd is a
     * separate string, and the two are never checked against each other.
     */
    @SerializedName("vertrekCalendar")
    @Expose
    public Long vertrekCalendar;
    @SerializedName("vertrekTijd")
    @Expose
    public String vertrekTijd;

    /**
     * 
     * @return
     *     The bestemming
     */
    public String getBestemming() {
        return bestemming;
    }

    /**
     * 
     * @param bestemming
     *     The bestemming
     */
    public void setBestemming(String bestemming) {
        this.bestemming = bestemming;
    }

    /**
     * 
     * @return
     *     The entiteitNummer
     */
    public Integer getEntiteitNummer() {
        return entiteitNummer;
    }

    /**
     * 
     * @param entiteitNummer
     *     The entiteitNummer
     */
    public void setEntiteitNummer(Integer entiteitNummer) {
        this.entiteitNummer = entiteitNummer;
    }

    /**
     * 
     * @return
     *     The id
     */
    public Integer getId() {
        // Returns the boxed id. The class defines no equals or hashCode, so two Lijn objects with
        // the same id still compare unequal unless they are the same instance.
        return id;
    }

    /**
     * 
     * @param id
     *     The id
     */
    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * 
     * @return
     *     The internLijnnummer
     */
    public String getInternLijnnummer() {
        return internLijnnummer;
    }

    /**
     * 
     * @param internLijnnummer
     *     The internLijnnummer
     */
    public void setInternLijnnummer(String internLijnnummer) {
        this.internLijnnummer = internLijnnummer;
    }

    /**
     * 
     * @return
     *     The kleurAchterGrond
     */
    public String getKleurAchterGrond() {
        return kleurAchterGrond;
    }

    /**
     * 
     * @param kleurAchterGrond
     *     The kleurAchterGrond
     */
    public void setKleurAchterGrond(String kleurAchterGrond) {
        this.kleurAchterGrond = kleurAchterGrond;
    }

    /**
     * 
     * @return
     *     The kleurAchterGrondRand
     */
    public String getKleurAchterGrondRand() {
        return kleurAchterGrondRand;
    }

    /**
     * 
     * @param kleurAchterGrondRand
     *     The kleurAchterGrondRand
     */
    public void setKleurAchterGrondRand(String kleurAchterGrondRand) {
        this.kleurAchterGrondRand = kleurAchterGrondRand;
    }

    /**
     * 
     * @return
     *     The kleurVoorGrond
     */
    public String getKleurVoorGrond() {
        return kleurVoorGrond;
    }

    /**
     * 
     * @param kleurVoorGrond
     *     The kleurVoorGrond
     */
    public void setKleurVoorGrond(String kleurVoorGrond) {
        this.kleurVoorGrond = kleurVoorGrond;
    }

    /**
     * 
     * @return
     *     The kleurVoorGrondRand
     */
    public String getKleurVoorGrondRand() {
        return kleurVoorGrondRand;
    }

    /**
     * 
     * @param kleurVoorGrondRand
     *     The kleurVoorGrondRand
     */
    public void setKleurVoorGrondRand(String kleurVoorGrondRand) {
        this.kleurVoorGrondRand = kleurVoorGrondRand;
    }

    /**
     * 
     * @return
     *     The lijnNummer
     */
    public Integer getLijnNummer() {
        return lijnNummer;
    }

    /**
     * 
     * @param lijnNummer
     *     The lijnNummer
     */
    public void setLijnNummer(Integer lijnNummer) {
        this.lijnNummer = lijnNummer;
    }

    /**
     * 
     * @return
     *     The lijnNummerPubliek
     */
    public String getLijnNummerPubliek() {
        return lijnNummerPubliek;
    }

    /**
     * 
     * @param lijnNummerPubliek
     *     The lijnNummerPubliek
     */
    public void setLijnNummerPubliek(String lijnNummerPubliek) {
        this.lijnNummerPubliek = lijnNummerPubliek;
    }

    /**
     * 
     * @return
     *     The lijnRichting
     */
    public String getLijnRichting() {
        return lijnRichting;
    }

    /**
     * 
     * @param lijnRichting
     *     The lijnRichting
     */
    public void setLijnRichting(String lijnRichting) {
        this.lijnRichting = lijnRichting;
    }

    /**
     * 
     * @return
     *     The lijnType
     */
    public String getLijnType() {
        return lijnType;
    }

    /**
     * 
     * @param lijnType
     *     The lijnType
     */
    public void setLijnType(String lijnType) {
        this.lijnType = lijnType;
    }

    /**
     * 
     * @return
     *     The lijnTypeLink
     */
    public String getLijnTypeLink() {
        return lijnTypeLink;
    }

    /**
     * 
     * @param lijnTypeLink
     *     The lijnTypeLink
     */
    public void setLijnTypeLink(String lijnTypeLink) {
        this.lijnTypeLink = lijnTypeLink;
    }

    /**
     * 
     * @return
     *     The lijnUrl
     */
    public String getLijnUrl() {
        return lijnUrl;
    }

    /**
     * 
     * @param lijnUrl
     *     The lijnUrl
     */
    public void setLijnUrl(String lijnUrl) {
        this.lijnUrl = lijnUrl;
    }

    /**
     * 
     * @return
     *     The omschrijving
     */
    public String getOmschrijving() {
        return omschrijving;
    }

    /**
     * 
     * @param omschrijving
     *     The omschrijving
     */
    public void setOmschrijving(String omschrijving) {
        this.omschrijving = omschrijving;
    }

    /**
     * 
     * @return
     *     The richtingCode
     */
    public Integer getRichtingCode() {
        return richtingCode;
    }

    /**
     * 
     * @param richtingCode
     *     The richtingCode
     */
    public void setRichtingCode(Integer richtingCode) {
        this.richtingCode = richtingCode;
    }

    /**
     * 
     * @return
     *     The richtingCodeAndereRichting
     */
    public Integer getRichtingCodeAndereRichting() {
        return richtingCodeAndereRichting;
    }

    /**
     * 
     * @param richtingCodeAndereRichting
     *     The richtingCodeAndereRichting
     */
    public void setRichtingCodeAndereRichting(Integer richtingCodeAndereRichting) {
        this.richtingCodeAndereRichting = richtingCodeAndereRichting;
    }

    /**
     * 
     * @return
     *     The ritNummer
     */
    public Integer getRitNummer() {
        return ritNummer;
    }

    /**
     * 
     * @param ritNummer
     *     The ritNummer
     */
    public void setRitNummer(Integer ritNummer) {
        this.ritNummer = ritNummer;
    }

    /**
     * 
     * @return
     *     The ritOrder
     */
    public Integer getRitOrder() {
        return ritOrder;
    }

    /**
     * 
     * @param ritOrder
     *     The ritOrder
     */
    public void setRitOrder(Integer ritOrder) {
        this.ritOrder = ritOrder;
    }

    /**
     * 
     * @return
     *     The vertrekCalendar
     */
    public Long getVertrekCalendar() {
        // May be null, so compare or unbox it only after a null check.
        return vertrekCalendar;
    }

    /**
     * 
     * @param vertrekCalendar
     *     The vertrekCalendar
     */
    public void setVertrekCalendar(Long vertrekCalendar) {
        this.vertrekCalendar = vertrekCalendar;
    }

    /**
     * 
     * @return
     *     The vertrekTijd
     */
    public String getVertrekTijd() {
        // Returns the raw string; nothing here formats or parses it.
        return vertrekTijd;
    }

    /**
     * 
     * @param vertrekTijd
     *     The vertrekTijd
     */
    public void setVertrekTijd(String vertrekTijd) {
        // Assigns without validation, and vertrekCalendar is not updated to match.
        this.vertrekTijd = vertrekTijd;
    }


}
