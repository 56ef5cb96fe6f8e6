package app.com.brochill.util

import android.content.Context
import android.preference.PreferenceManager

import com.image.stories.images.helpers.TinyDBUtils

/**
 * String lists kept in the default SharedPreferences, stored the way the image module's
 * TinyDBUtils stores them, so both read the same lists.
 */
class TinyDB(context: Context?) {
    private val preferences = PreferenceManager.getDefaultSharedPreferences(context!!.applicationContext)
    private val lists = TinyDBUtils(preferences)

    fun getListString(key: String?): ArrayList<String> =
        ArrayList(lists.getListString(key).map { it.orEmpty() })

    fun putListString(key: String?, stringList: ArrayList<String>?) {
        lists.putListString(key, stringList ?: ArrayList())
    }

    fun remove(key: String?) {
        preferences.edit().remove(key).apply()
    }
}
