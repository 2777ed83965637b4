/*
 * Gson reads the coordinate conversion response into this model: the keys xCoordinaat and
 * yCoordinaat fill the two fields. The fields are boxed Doubles, so a missing key leaves null,
 * which callers must handle before unboxing.
 */
package com.galvora.delijnapi.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CoordinateConversion {

    @SerializedName("xCoordinaat")
    @Expose
    private Double xCoordinaat;
    @SerializedName("yCoordinaat")
    @Expose
    private Double yCoordinaat;

    /**
     *
     * @return
     * The xCoordinaat
     */
    public Double getXCoordinaat() {
        return xCoordinaat;
    }

    /**
     *
     * @param xCoordinaat
     * The xCoordinaat
     */
    public void setXCoordinaat(Double xCoordinaat) {
        this.xCoordinaat = xCoordinaat;
    }

    /**
     *
     * @return
     * The yCoordinaat
     */
    public Double getYCoordinaat() {
        return yCoordinaat;
    }

    /**
     *
     * @param yCoordinaat
     * The yCoordinaat
     */
    public void setYCoordinaat(Double yCoordinaat) {
        this.yCoordinaat = yCoordinaat;
    }

}
