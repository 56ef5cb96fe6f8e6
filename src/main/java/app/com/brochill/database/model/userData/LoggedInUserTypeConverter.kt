/*
 * Stores a LoggedInUser as one JSON object string through Gson and restores it. A null user gives
 * a null string, and a null string gives a default-constructed LoggedInUser.
 */
package app.com.brochill.database.model.userData

import com.google.gson.Gson
import java.io.Serializable

class LoggedInUserTypeConverter : Serializable {


    companion object {
        @JvmStatic
        fun fromHomeAddressToString(countryLang: LoggedInUser?): String? {
            if (countryLang != null) {
                val gson = Gson()
                return gson.toJson(countryLang)
            }
            return null
        }

        @JvmStatic
        fun toCountryLangList(countryLangString: String?): LoggedInUser {
            if (countryLangString != null) {
                val gson = Gson()
                // Gson matches JSON keys to fields by name and skips keys that have no field.
                return gson.fromJson(countryLangString, LoggedInUser::class.java)
            }
            return LoggedInUser()

        }
    }
}
