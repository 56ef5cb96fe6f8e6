/*
 * Converts a RateApp to and from a JSON object string with Gson. A null RateApp gives null, and a
 * null string gives a default RateApp.
 */
package app.com.brochill.database.model.userData

import app.com.brochill.database.model.rateApp.RateApp
import com.google.gson.Gson
import java.io.Serializable

class RateAppTypeConverter : Serializable {


    companion object {
        @JvmStatic
        fun fromHomeAddressToString(countryLang: RateApp?): String? {
            if (countryLang != null) {
                val gson = Gson()
                return gson.toJson(countryLang)
            }
            return null
        }

        @JvmStatic
        fun toCountryLangList(countryLangString: String?): RateApp {
            if (countryLangString != null) {
                val gson = Gson()
                // Only a non-null string reaches Gson, so null never gets parsed.
                return gson.fromJson(countryLangString, RateApp::class.java)
            }
            return RateApp()

        }
    }
}
