/*
 * Turns a single StudioInfo into a JSON object string with Gson and back. Null maps to null when
 * writing and to a default StudioInfo when reading.
 */
package app.com.brochill.database.model.userData

import app.com.brochill.network.model.StudioInfo
import com.google.gson.Gson
import java.io.Serializable

class StudioInfoTypeConverter : Serializable {


    companion object {
        @JvmStatic
        fun fromHomeAddressToString(countryLang: StudioInfo?): String? {
            if (countryLang != null) {
                val gson = Gson()
                return gson.toJson(countryLang)
            }
            return null
        }

        @JvmStatic
        fun toCountryLangList(countryLangString: String?): StudioInfo {
            if (countryLangString != null) {
                val gson = Gson()
                // The class literal is enough here because StudioInfo is not generic, unlike the
                // list converters, which need a TypeToken.
                return gson.fromJson(countryLangString, StudioInfo::class.java)
            }
            return StudioInfo()

        }
    }
}
