/*
 * Carries a language's name, code and locale, which Gson maps from the JSON keys name,
 * language_code and locale.
 */
package am.appwise.reportingtool.utils

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Language(
    @SerializedName("name")
    @Expose
    val language: String,

    @SerializedName("language_code")
    @Expose
    val languageCode: String,

    @SerializedName("locale")
    @Expose
    val locale: String
)
