/*
 * Holds the inhouden list of strings, filled from JSON by Gson under the same key and made
 * parcelable through the @Parcel annotation.
 */
package com.galvora.delijnapi.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.parceler.Parcel;

@Parcel
public class N1Bericht {

    @SerializedName("inhouden")
    @Expose
    private List<String> inhouden = null;

    public List<String> getInhouden() {
        return inhouden;
    }

    public void setInhouden(List<String> inhouden) {
        this.inhouden = inhouden;
    }

}
