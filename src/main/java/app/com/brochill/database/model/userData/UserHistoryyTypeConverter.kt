/*
 * Keeps a UserHistory as a JSON object string through Gson and restores it. A null history becomes
 * a null string, and a null string becomes a default UserHistory.
 */
package app.com.brochill.database.model.userData

import app.com.brochill.database.model.userhistory.UserHistory
import com.google.gson.Gson
import java.io.Serializable

class UserHistoryyTypeConverter : Serializable {


    companion object {
        @JvmStatic
        fun fromHomeAddressToString(countryLang: UserHistory?): String? {
            if (countryLang != null) {
                val gson = Gson()
                return gson.toJson(countryLang)
            }
            return null
        }

        @JvmStatic
        fun toCountryLangList(countryLangString: String?): UserHistory {
            if (countryLangString != null) {
                val gson = Gson()
                // A fresh Gson per call reflects over UserHistory fields each time, so nothing is
                // cached between conversions.
                return gson.fromJson(countryLangString, UserHistory::class.java)
            }
            return UserHistory()

        }
    }
}
