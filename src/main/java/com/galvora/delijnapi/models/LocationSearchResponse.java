package com.galvora.delijnapi.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer of getLocatiezoeker: the places matching the query, best match first.
 */
public class LocationSearchResponse {

    @SerializedName("locations")
    @Expose
    private List<Location> locations = new ArrayList<>();

    public List<Location> getLocations() {
        return locations;
    }
}
