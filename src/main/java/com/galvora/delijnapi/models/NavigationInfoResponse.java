/*
 * Holds the reiswegen list of ReisWeg entries, filled from JSON by Gson and made parcelable
 * through @Parcel and NavigationInfoResponse$$Parcelable.
 */
package com.galvora.delijnapi.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.parceler.Parcel;

@Parcel
public class NavigationInfoResponse {

    @SerializedName("reiswegen")
    @Expose
    private List<ReisWeg> reiswegen = null;

    public List<ReisWeg> getReiswegen() {
        return reiswegen;
    }

    public void setReiswegen(List<ReisWeg> reiswegen) {
        this.reiswegen = reiswegen;
    }

}
