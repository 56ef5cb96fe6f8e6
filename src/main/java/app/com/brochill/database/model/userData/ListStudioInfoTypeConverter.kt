/*
 * Writes a list of StudioInfo objects as a JSON array with Gson and reads it back. A null list
 * maps to a null string, and a null string maps to an empty ArrayList.
 */
package app.com.brochill.database.model.userData

import app.com.brochill.network.model.StudioInfo
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.Serializable
import java.lang.reflect.Type
import java.util.ArrayList

class ListStudioInfoTypeConverter : Serializable {


    companion object {
        @JvmStatic
        fun listToString(listData: List<StudioInfo>?): String? {
            if (listData != null) {
                val gson = Gson()
                return gson.toJson(listData)
            }
            return null
        }


        @JvmStatic
        fun stringToListOfObj(stringData: String?): List<StudioInfo> {
            if (stringData != null) {
                val gson = Gson()
                // The captured List<StudioInfo> type tells Gson which element class to build.
                // Without it, each element would come back as a generic map.
                val type: Type = object :
                    TypeToken<List<StudioInfo>>() {}.type

                return gson.fromJson(
                    stringData, type
                )
            }
            return ArrayList()

        }
    }
}
