/*
 * Does the same two-way Gson conversion for a plain List of strings: a null list yields a null
 * string, and a null string yields a new empty ArrayList instead of null.
 */
package app.com.brochill.database.model.userData

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.Serializable
import java.lang.reflect.Type
import java.util.ArrayList

class ListStringInfoTypeConverter : Serializable {


    companion object {
        @JvmStatic
        fun listToString(listData: List<String>?): String? {
            if (listData != null) {
                val gson = Gson()
                return gson.toJson(listData)
            }
            return null
        }


        @JvmStatic
        fun stringToListOfObj(stringData: String?): List<String> {
            if (stringData != null) {
                val gson = Gson()
                // Malformed JSON makes Gson throw a JsonSyntaxException here instead of falling
                // back to the empty list.
                val type: Type = object : TypeToken<List<String?>?>() {}.type

                return gson.fromJson(
                    stringData, type
                )
            }
            return ArrayList()

        }
    }
}
