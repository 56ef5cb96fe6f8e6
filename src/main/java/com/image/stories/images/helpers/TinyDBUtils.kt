/*
 * Stores a list of strings in SharedPreferences as one string joined with a fixed separator, and
 * reads it back by splitting on that same separator.
 */
package com.image.stories.images.helpers

import android.content.SharedPreferences
import android.text.TextUtils

import java.util.ArrayList
import java.util.Arrays

class TinyDBUtils(val sharedPreferences:SharedPreferences) {

    fun putListString(key: String?, stringList: ArrayList<String>) {
        // A null key throws NullPointerException before anything is written.
        checkForNullKey(key)
        val myStringList: Array<String> = stringList.toTypedArray()
        // apply() writes in the background; an element that contains the separator comes back as
        // extra items.
        sharedPreferences.edit().putString(key, TextUtils.join("‚‗‚", myStringList)).apply()
    }
    private fun checkForNullKey(key: String?) {
        if (key == null) {
            throw NullPointerException()
        }
    }
    fun getListString(key: String?): java.util.ArrayList<String?> {
        return java.util.ArrayList(
            Arrays.asList(
                *TextUtils.split(
                    sharedPreferences.getString(
                        key,
                        ""
                    ), "‚‗‚"
                )
            )
        )
    }
}
