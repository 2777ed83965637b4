package com.galvora.delijnapi.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcel;

/**
 * Halte$$Parcelable reads and writes these public fields directly and creates instances with the
 * no-arg constructor, so renaming or hiding a field breaks it.
 */
@Parcel
public class Halte {

    /**
     * Integer fields are null when the response omits them, and Halte$$Parcelable keeps that null
     * across parceling.
     */
    @SerializedName("afstand")
    @Expose
    public Integer afstand;

    /**
     * Starts empty, but Gson or Halte$$Parcelable can replace it with null, which the getter
     * guards against.
     */
    @SerializedName("bestemmingen")
    @Expose
    public List<String> bestemmingen = new ArrayList<String>();

    @SerializedName("coordinaat")
    @Expose
    public Coordinaat coordinaat;

    @SerializedName("entiteitNummer")
    @Expose
    public Integer entiteitNummer;

    @SerializedName("halteNummer")
    @Expose
    public Integer halteNummer;

    @SerializedName("halteUrl")
    @Expose
    public String halteUrl;

    @SerializedName("id")
    @Expose
    public Integer id;

    @SerializedName("interneLijnnummers")
    @Expose
    public List<Integer> interneLijnnummers = new ArrayList<Integer>();

    @SerializedName("lijnen")
    @Expose
    public List<Lijn> lijnen = new ArrayList<Lijn>();

    @SerializedName("omschrijvingHighlighted")
    @Expose
    public String omschrijvingHighlighted;

    @SerializedName("omschrijvingKort")
    @Expose
    public String omschrijvingKort;

    @SerializedName("omschrijvingLang")
    @Expose
    public String omschrijvingLang;

    /**
     * Primitive, so it is false when the response omits it.
     */
    @SerializedName("enkelBelbus")
    @Expose
    public boolean enkelBelbus;

    public Halte() {
    }

    /**
     *
     * @return
     * The afstand
     */
    public Integer getAfstand() {
        return afstand;
    }

    /**
     *
     * @param afstand
     * The afstand
     */
    public void setAfstand(Integer afstand) {
        this.afstand = afstand;
    }

    /**
     *
     * @return
     * The bestemmingen
     */
    public List<String> getBestemmingen() {
        // A null list yields a fresh empty list; changes to that list are not stored in the Halte.
        if (bestemmingen == null) {
            return new ArrayList<>();
        }
        return bestemmingen;
    }

    /**
     *
     * @param bestemmingen
     * The bestemmingen
     */
    public void setBestemmingen(List<String> bestemmingen) {
        this.bestemmingen = bestemmingen;
    }

    /**
     *
     * @return
     * The coordinaat
     */
    public Coordinaat getCoordinaat() {
        return coordinaat;
    }

    /**
     *
     * @param coordinaat
     * The coordinaat
     */
    public void setCoordinaat(Coordinaat coordinaat) {
        this.coordinaat = coordinaat;
    }

    /**
     *
     * @return
     * The entiteitNummer
     */
    public Integer getEntiteitNummer() {
        return entiteitNummer;
    }

    /**
     *
     * @param entiteitNummer
     * The entiteitNummer
     */
    public void setEntiteitNummer(Integer entiteitNummer) {
        this.entiteitNummer = entiteitNummer;
    }

    /**
     *
     * @return
     * The halteNummer
     */
    public Integer getHalteNummer() {
        return halteNummer;
    }

    /**
     *
     * @param halteNummer
     * The halteNummer
     */
    public void setHalteNummer(Integer halteNummer) {
        this.halteNummer = halteNummer;
    }

    /**
     *
     * @return
     * The halteUrl
     */
    public String getHalteUrl() {
        return halteUrl;
    }

    /**
     *
     * @param halteUrl
     * The halteUrl
     */
    public void setHalteUrl(String halteUrl) {
        this.halteUrl = halteUrl;
    }

    /**
     *
     * @return
     * The id
     */
    public Integer getId() {
        return id;
    }

    /**
     *
     * @param id
     * The id
     */
    public void setId(Integer id) {
        this.id = id;
    }

    /**
     *
     * @return
     * The interneLijnnummers
     */
    public List<Integer> getInterneLijnnummers() {
        // Unlike bestemmingen and lijnen, this can return null after parceling or a null in the
        // response.
        return interneLijnnummers;
    }

    /**
     *
     * @param interneLijnnummers
     * The interneLijnnummers
     */
    public void setInterneLijnnummers(List<Integer> interneLijnnummers) {
        this.interneLijnnummers = interneLijnnummers;
    }

    /**
     *
     * @return
     * The lijnen
     */
    public List<Lijn> getLijnen() {
        // Same null guard as getBestemmingen.
        if (lijnen == null) {
            return new ArrayList<>();
        }
        return lijnen;
    }

    /**
     *
     * @param lijnen
     * The lijnen
     */
    public void setLijnen(List<Lijn> lijnen) {
        this.lijnen = lijnen;
    }

    /**
     *
     * @return
     * The omschrijvingHighlighted
     */
    public String getOmschrijvingHighlighted() {
        return omschrijvingHighlighted;
    }

    /**
     *
     * @param omschrijvingHighlighted
     * The omschrijvingHighlighted
     */
    public void setOmschrijvingHighlighted(String omschrijvingHighlighted) {
        this.omschrijvingHighlighted = omschrijvingHighlighted;
    }

    /**
     *
     * @return
     * The omschrijvingKort
     */
    public String getOmschrijvingKort() {
        return omschrijvingKort;
    }

    /**
     *
     * @param omschrijvingKort
     * The omschrijvingKort
     */
    public void setOmschrijvingKort(String omschrijvingKort) {
        this.omschrijvingKort = omschrijvingKort;
    }

    /**
     *
     * @return
     * The omschrijvingLang
     */
    public String getOmschrijvingLang() {
        return omschrijvingLang;
    }

    /**
     *
     * @param omschrijvingLang
     * The omschrijvingLang
     */
    public void setOmschrijvingLang(String omschrijvingLang) {
        this.omschrijvingLang = omschrijvingLang;
    }

    public boolean isEnkelBelbus() {
        return enkelBelbus;
    }

    @Override
    public boolean equals(Object object) {
        // Two Halte values are equal when their halteNummer matches, a missing one included,
        // whatever the other fields hold; any other object falls back to identity equality.
        if (object instanceof Halte) {
            Integer halteNummer = ((Halte) object).getHalteNummer();
            return halteNummer == null ? this.getHalteNummer() == null : halteNummer.equals(this.getHalteNummer());
        } else {
            return super.equals(object);
        }
    }

    @Override
    public int hashCode() {
        // equal stops hash alike
        return getHalteNummer() == null ? 0 : getHalteNummer();
    }

}
