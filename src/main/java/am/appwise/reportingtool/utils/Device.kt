/*
 * Describes the device sent with a report as a Gson-serializable value. Each field maps to the
 * JSON key named in its SerializedName, and the battery field nests a Battery object under the
 * battery key.
 */
package am.appwise.reportingtool.utils

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every field is non-null, so each value must be given when building a Device. Screen size,
 * resolution and ram are held as strings, and sdkVersion as an int.
 */
data class Device(
        @Expose
        @SerializedName("vendor")
        val vendor: String,

        @Expose
        @SerializedName("model")
        val model: String,

        @Expose
        @SerializedName("name")
        val name: String,

        @Expose
        @SerializedName("codename")
        val codename: String,

        @Expose
        @SerializedName("os_name")
        val osName: String,

        @Expose
        @SerializedName("os_version")
        val osVersion: String,

        @Expose
        @SerializedName("sdk_version")
        val sdkVersion: Int,

        @Expose
        @SerializedName("cpu")
        val cpu: String,

        @Expose
        @SerializedName("screen_size")
        val screenSize: String,

        @Expose
        @SerializedName("screen_resolution")
        val screenResolution: String,

        @Expose
        @SerializedName("imei")
        val imei: String,

        @Expose
        @SerializedName("ram")
        val ram: String,

        @Expose
        @SerializedName("battery")
        val battery: Battery)
