/*
 * Holds a latitude and longitude plus a place name, which Gson maps from the JSON keys latitude,
 * longitude and location_name.
 */
package am.appwise.reportingtool.utils

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Location(
    @SerializedName("latitude")
    @Expose
    val latitude: Double,

    @SerializedName("longitude")
    @Expose
    val longitude: Double,

    @SerializedName("location_name")
    @Expose
    val name: String
)
