/*
 * Gives Room a way to store types it cannot hold directly: bitmaps become PNG bytes, the container
 * enum becomes text, and lists and maps of questions, UI entries, keys and answers become JSON
 * strings. Each pair of functions is one write path and one read path. The read paths log a string
 * that fails to parse and return null, or an empty map for answers, so a bad row still loads
 * instead of failing the query.
 */
package com.data.userdata.data.local.relational

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Log
import androidx.room.TypeConverter
import com.data.userdata.data.model.ChildQuestion
import com.data.userdata.data.model.ParentUi
import com.data.userdata.ui.views.customView.view.ContainerType
import com.data.userdata.util.Utils
import java.io.ByteArrayOutputStream
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class Converter {
    @TypeConverter
    fun fromBitmap(bitmap: Bitmap): ByteArray {
        val outputStream = ByteArrayOutputStream()
        // PNG is lossless, so the quality argument of 100 has no effect on the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
        return outputStream.toByteArray()
    }

    @TypeConverter
    fun toBitmap(byteArray: ByteArray): Bitmap {
        return BitmapFactory.decodeByteArray(byteArray, 0, byteArray.size)
    }

    @TypeConverter
    fun fromContainerTypeToString(containerType: ContainerType?): String? {
        return containerType?.toString()
    }

    @TypeConverter
    fun fromStringToContainerType(containerType: String?): ContainerType? {
        // Matches by enum name ignoring case, so a string in any letter case finds its constant;
        // an unknown or null string gives null.
        return ContainerType.values().find {
            it.name.equals(containerType, ignoreCase = true)
        }
    }

    @TypeConverter
    fun fromIndQosToString(value: List<ChildQuestion>?): String? {
        // A null list is stored as a null column rather than as JSON text.
        return value?.let {
            Json.encodeToString(it)
        }
    }

    @TypeConverter
    fun fromStringToIndQos(value: String?): List<ChildQuestion>? {
        if (value == null) return null

        return try {
            Utils.json.decodeFromString<List<ChildQuestion>?>(value)
        } catch (e: Exception) {
            Utils.vlog("string failed to decode $value", Log.ERROR)
            null
        }
    }

    @TypeConverter
    fun fromParentUiToString(value: Map<ContainerType?, ParentUi?>?): String? {
        return value?.let {
            Json.encodeToString(it)
        }
    }

    @TypeConverter
    fun fromStringToParentUi(value: String?): Map<ContainerType?, ParentUi?>? {
        if (value == null) return null

        return try {
            Utils.json.decodeFromString<Map<ContainerType?, ParentUi?>?>(value)
        } catch (e: Exception) {
            Utils.vlog("string failed to decode $value", Log.ERROR)
            null
        }
    }

    @TypeConverter
    fun fromKeysToString(value: List<String>?): String? {
        return value?.let {
            Json.encodeToString(it)
        }
    }

    @TypeConverter
    fun fromStringToKeys(value: String?): List<String>? {
        // A null column reads back as null, unlike a blank one below.
        if (value == null) return null
        // The clearing queries store '' in answerIds, which reads back as an empty answer.
        if (value.isBlank()) return emptyList()

        return try {
            Utils.json.decodeFromString<List<String>?>(value)
        } catch (e: Exception) {
            Utils.vlog("string failed to decode $value", Log.ERROR)
            null
        }
    }

    @TypeConverter
    fun fromAnswersToString(value: Map<String, List<String>>): String {
        return Json.encodeToString(value)
    }

    @TypeConverter
    fun fromStringToAnswers(value: String): Map<String, List<String>> {
        return try {
            // Decoded as nullable so a stored JSON null falls through to the empty map, the same
            // as a parse failure; for example both "{}" and "null" give an empty map.
            Utils.json.decodeFromString<MutableMap<String, List<String>>?>(value)
        } catch (e: Exception) {
            Utils.vlog("string failed to decode $value", Log.ERROR)
            null
        } ?: mutableMapOf()
    }
}
