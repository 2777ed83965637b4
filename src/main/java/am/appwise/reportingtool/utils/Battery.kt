/*
 * Battery state that Gson writes under the SerializedName keys, nested inside Device's battery
 * field.
 */
package am.appwise.reportingtool.utils

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Battery(
        @Expose
        @SerializedName("status")
        val status: Int,

        @Expose
        @SerializedName("charging")
        val isCharging: Boolean,

        @Expose
        @SerializedName("charging_type")
        val chargingType: String)
