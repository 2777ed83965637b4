/*
 * Holds a network's type and strength, both as strings, which Gson maps from the JSON keys type
 * and strength.
 */
package am.appwise.reportingtool.utils

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Network(
    @SerializedName("type")
    @Expose
    val networkType: String,

    @SerializedName("strength")
    @Expose
    val networkStrength: String

)
