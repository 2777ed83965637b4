/*
 * Holds one location record decoded by Gson from the keys named in @SerializedName and marked
 * @Parcel so Parceler can carry it through an Android Parcel. It has halteNummer, several id
 * strings, laatstgebruikt, type, latitude and longitude, and a second pair xCoordinaat and
 * yCoordinaat. The fields are public, and the accessors only read or assign them.
 */
package com.galvora.delijnapi.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class Location {

    /**
     * A String here, although HalteDoorkomstenResponse stores halteNummer as an Integer. Comparing
     * the two means converting one side, and a non-numeric value makes Integer.parseInt throw
     * NumberFormatException.
     */
    @SerializedName("halteNummer")
    @Expose
    public String halteNummer;
    @SerializedName("idString")
    @Expose
    public String idString;
    /**
     * Kept as the raw string received; nothing here parses it.
     */
    @SerializedName("laatstgebruikt")
    @Expose
    public String laatstgebruikt;
    /**
     * latitude/longitude and xCoordinaat/yCoordinaat are stored side by side with no conversion
     * between them, so setting one pair leaves the other unchanged.
     */
    @SerializedName("latitude")
    @Expose
    public Double latitude;
    @SerializedName("locationId")
    @Expose
    public String locationId;
    @SerializedName("longitude")
    @Expose
    public Double longitude;
    @SerializedName("markedString")
    @Expose
    public String markedString;
    @SerializedName("type")
    @Expose
    public String type;
    @SerializedName("xCoordinaat")
    @Expose
    public Double xCoordinaat;
    @SerializedName("yCoordinaat")
    @Expose
    public Double yCoordinaat;

    /**
     * 
     * @return
     *     The halteNummer
     */
    public String getHalteNummer() {
        return halteNummer;
    }

    /**
     * 
     * @param halteNummer
     *     The halteNummer
     */
    public void setHalteNummer(String halteNummer) {
        this.halteNummer = halteNummer;
    }

    /**
     * 
     * @return
     *     The idString
     */
    public String getIdString() {
        return idString;
    }

    /**
     * 
     * @param idString
     *     The idString
     */
    public void setIdString(String idString) {
        this.idString = idString;
    }

    /**
     * 
     * @return
     *     The laatstgebruikt
     */
    public String getLaatstgebruikt() {
        return laatstgebruikt;
    }

    /**
     * 
     * @param laatstgebruikt
     *     The laatstgebruikt
     */
    public void setLaatstgebruikt(String laatstgebruikt) {
        this.laatstgebruikt = laatstgebruikt;
    }

    /**
     * 
     * @return
     *     The latitude
     */
    public Double getLatitude() {
        // Boxed Double that is null when the key was absent. Passing it where a double is expected
        // throws NullPointerException.
        return latitude;
    }

    /**
     * 
     * @param latitude
     *     The latitude
     */
    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    /**
     * 
     * @return
     *     The locationId
     */
    public String getLocationId() {
        return locationId;
    }

    /**
     * 
     * @param locationId
     *     The locationId
     */
    public void setLocationId(String locationId) {
        this.locationId = locationId;
    }

    /**
     * 
     * @return
     *     The longitude
     */
    public Double getLongitude() {
        return longitude;
    }

    /**
     * 
     * @param longitude
     *     The longitude
     */
    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    /**
     * 
     * @return
     *     The markedString
     */
    public String getMarkedString() {
        return markedString;
    }

    /**
     * 
     * @param markedString
     *     The markedString
     */
    public void setMarkedString(String markedString) {
        this.markedString = markedString;
    }

    /**
     * 
     * @return
     *     The type
     */
    public String getType() {
        return type;
    }

    /**
     * 
     * @param type
     *     The type
     */
    public void setType(String type) {
        this.type = type;
    }

    /**
     * 
     * @return
     *     The xCoordinaat
     */
    public Double getXCoordinaat() {
        return xCoordinaat;
    }

    /**
     * 
     * @param xCoordinaat
     *     The xCoordinaat
     */
    public void setXCoordinaat(Double xCoordinaat) {
        this.xCoordinaat = xCoordinaat;
    }

    /**
     * 
     * @return
     *     The yCoordinaat
     */
    public Double getYCoordinaat() {
        return yCoordinaat;
    }

    /**
     * 
     * @param yCoordinaat
     *     The yCoordinaat
     */
    public void setYCoordinaat(Double yCoordinaat) {
        // Plain assignment with no range or null check.
        this.yCoordinaat = yCoordinaat;
    }

}
