/*
 * Round-trips a ProfileInfo through a JSON object string with Gson. A null object becomes a null
 * string, and a null string becomes a default ProfileInfo.
 */
package app.com.brochill.database.model.userData

import app.com.brochill.ui.fragments.creatorProfileFragment.ProfileInfo
import com.google.gson.Gson
import java.io.Serializable

class ProfileInfoTypeConverter : Serializable {


    companion object {
        @JvmStatic
        fun fromHomeAddressToString(countryLang: ProfileInfo?): String? {
            if (countryLang != null) {
                val gson = Gson()
                return gson.toJson(countryLang)
            }
            return null
        }

        @JvmStatic
        fun toCountryLangList(countryLangString: String?): ProfileInfo {
            if (countryLangString != null) {
                val gson = Gson()
                // Invalid JSON makes Gson throw here rather than reach the default-object fallback
                // below.
                return gson.fromJson(countryLangString, ProfileInfo::class.java)
            }
            return ProfileInfo()

        }
    }
}
