/*
 * Serializes a ProfileItem to a JSON object string with Gson and parses it back. Null input is
 * passed on as null one way and replaced by a default ProfileItem the other way.
 */
package app.com.brochill.database.model.userData

import app.com.brochill.ui.fragments.creatorProfileFragment.ProfileItem
import com.google.gson.Gson
import java.io.Serializable

class ProfileItemTypeConverter : Serializable {


    companion object {
        @JvmStatic
        fun fromHomeAddressToString(countryLang: ProfileItem?): String? {
            if (countryLang != null) {
                val gson = Gson()
                return gson.toJson(countryLang)
            }
            return null
        }

        @JvmStatic
        fun toCountryLangList(countryLangString: String?): ProfileItem {
            if (countryLangString != null) {
                val gson = Gson()
                return gson.fromJson(countryLangString, ProfileItem::class.java)
            }
            // A default ProfileItem from the no-argument constructor stands in when no string is
            // stored.
            return ProfileItem()

        }
    }
}
