/*
 * Converts a ProfileData to a JSON object string with Gson and back. Null input yields null on the
 * way out and a default ProfileData on the way in.
 */
package app.com.brochill.database.model.userData

import app.com.brochill.database.model.ProfileData
import com.google.gson.Gson
import java.io.Serializable

class ProfileDataTypeConverter : Serializable {


    companion object {
        @JvmStatic
        fun fromHomeAddressToString(countryLang: ProfileData?): String? {
            if (countryLang != null) {
                val gson = Gson()
                return gson.toJson(countryLang)
            }
            return null
        }

        @JvmStatic
        fun toCountryLangList(countryLangString: String?): ProfileData {
            if (countryLangString != null) {
                val gson = Gson()
                return gson.fromJson(countryLangString, ProfileData::class.java)
            }
            // A null string yields a fresh ProfileData from its no-argument constructor, so absent
            // data still gives an object.
            return ProfileData()

        }
    }
}
