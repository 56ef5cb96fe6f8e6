/*
 * Turns a LinkedList of strings into a JSON array string with Gson and back, mapping a null list
 * to a null string and a null string to a new empty LinkedList.
 */
package app.com.brochill.database.model.userData

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.Serializable
import java.lang.reflect.Type
import java.util.LinkedList

class LinkedListStringInfoTypeConverter : Serializable {


    companion object {
        @JvmStatic
        fun listToString(listData: LinkedList<String>?): String? {
            if (listData != null) {
                val gson = Gson()
                // A new Gson is built on each call, so no state is shared between calls.
                return gson.toJson(listData)
            }
            return null
        }


        @JvmStatic
        fun stringToListOfObj(stringData: String?): LinkedList<String> {
            if (stringData != null) {
                val gson = Gson()
                // The anonymous TypeToken subclass keeps the generic type past erasure, so Gson
                // fills a LinkedList; for example "[\"a\",\"b\"]" gives [a, b].
                val type: Type = object : TypeToken<LinkedList<String?>?>() {}.type

                return gson.fromJson(
                    stringData, type
                )
            }
            return LinkedList()

        }
    }
}
