/*
 * Holds one report's payload as a Gson-mapped record, where each property is written under its
 * snake_case JSON key and Location, Device, Language and Network become nested objects.
 */
package am.appwise.reportingtool.utils

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ReportingObject(
    @SerializedName("location") @Expose val location: Location,
    @SerializedName("device") @Expose val device: Device,
    @SerializedName("date_time") @Expose val dateTime: String,
    @SerializedName("uuid") @Expose val uuid: String,
    @SerializedName("language") @Expose val language: Language,
    @SerializedName("network") @Expose val network: Network,
    @SerializedName("activity_name") @Expose val activityName: String,
    @SerializedName("app_logs") @Expose val appLogs: String,
    @SerializedName("app_version") @Expose val appVersion: String,
    @SerializedName("lib_version") @Expose val libVersion: String,
    @SerializedName("user_data") @Expose val userData: String,
    @SerializedName("access_token") @Expose val accessToken: String,
    @SerializedName("user_message") @Expose var userMessage: String,
    @SerializedName("app_id") @Expose val appId: String
)
