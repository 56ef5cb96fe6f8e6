/*
 * Wraps one private SharedPreferences file with typed getters and setters, and keeps the bearer
 * token pair. It answers whether a user is logged in from the refresh token alone. Every write
 * goes through the edit block, which applies changes asynchronously, and missing values read back
 * as null, 0 or an empty string.
 */
package com.data.userdata.data.local.preference

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import androidx.core.content.edit
import com.data.userdata.util.Utils
import kotlinx.serialization.decodeFromString

class DataPointsPreference(context: Context) {

    var preferences: SharedPreferences =
        context.getSharedPreferences("data_points_pref", Context.MODE_PRIVATE)

    // Save a string value
    fun saveString(key: String, value: String?) {
        preferences.edit {
            putString(key, value)
        }
    }

    // Retrieve a string value
    fun getString(key: String?): String? {
        return preferences.getString(key, null)
    }

    // Retrieve a string and parse it to datatypes based on @Serializable annotation
    inline fun <reified T> String.getDecodedString(): T? {
        // Called on the key itself; inline and reified so the target type is known when decoding,
        // and an absent key returns null before any parsing.
        val string = preferences.getString(this, null) ?: return null

        return try {
            Utils.json.decodeFromString<T>(string)
        } catch (e: Exception) {
            Utils.vlog("string failed to decode $string", Log.ERROR)
            null
        }
    }

    // Save an int value
    fun saveInt(key: String, value: Int) {
        preferences.edit {
            putInt(key, value)
        }
    }

    // Retrieve an int value
    fun getInt(key: String): Int {
        // A missing key and a stored 0 both read as 0.
        return preferences.getInt(key, 0)
    }

    // Save a long value
    fun saveLong(key: String, value: Long) {
        preferences.edit {
            putLong(key, value)
        }
    }

    // Retrieve a long value
    fun getLong(key: String): Long {
        return preferences.getLong(key, 0L)
    }

    // Save bearer tokens
    fun saveTokens(bearerTokens: Pair<String, String>) {
        val (accessToken, refreshToken) = bearerTokens
        saveString("access_token", accessToken)
        saveString("refresh_token", refreshToken)
    }

    fun getAccessToken(): String {
        return getString("access_token") ?: ""
    }

    // Retrieve refresh token
    fun getRefreshToken(): String {
        return getString("refresh_token") ?: ""
    }

    fun isUserLoggedIn(): Boolean {
        // A blank or absent refresh token, as after nukePreference, counts as logged out.
        return getRefreshToken().isNotBlank()
    }

    fun nukePreference(){
        // Read before clearing so this one entry outlives the wipe; if it was absent, saving null
        // leaves it absent.
        val forceToLoginScreenSession = getString("force_to_login_screen")
        preferences.edit { clear() }
        saveString("force_to_login_screen", forceToLoginScreenSession)
    }
}
