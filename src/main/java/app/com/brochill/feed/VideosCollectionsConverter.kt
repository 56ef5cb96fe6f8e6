/*
 * Room type converters that let entity fields holding lists, single objects, an enum or a Bitmap
 * fit in one column each. Each JSON pair writes with a new Gson instance and reads back through a
 * TypeToken that carries the full generic type, because List<T> loses its element type at runtime.
 * Every JSON and enum converter maps null to null in both directions, while the Bitmap pair
 * accepts only non-null values. Reading and writing for one type are separate methods, so the
 * stored JSON shape follows the model class's field names and SerializedName keys.
 */
package app.com.brochill.feed

import android.graphics.Bitmap
import android.graphics.BitmapFactory

import androidx.room.TypeConverter

import app.com.brochill.ImagesHome
import app.com.brochill.database.model.studiodetail.CollectionModel
import app.com.brochill.network.model.StudioInfo

import com.google.common.reflect.TypeToken
import com.google.gson.Gson

import java.io.ByteArrayOutputStream

class VideosCollectionsConverter {

    @TypeConverter
    fun fromStringToTagsList(value: String?): List<VideoCollectionTags>? {
        return value?.let {
            // The anonymous TypeToken subclass keeps List<VideoCollectionTags> at runtime, so Gson
            // builds VideoCollectionTags objects instead of generic maps.
            val listType = object : TypeToken<List<VideoCollectionTags>>() {}.type
            Gson().fromJson(it, listType)
        }
    }

    @TypeConverter
    fun fromTagsListToString(value: List<VideoCollectionTags>?): String? {
        return value?.let { Gson().toJson(it) }
    }

    @TypeConverter
    fun fromStringToImagesList(value: String?): List<ImagesHome>? {
        return value?.let {
            val listType = object : TypeToken<List<ImagesHome>>() {}.type
            Gson().fromJson(it, listType)
        }
    }

    @TypeConverter
    fun fromVideoCollectioToString(value: List<CollectionModel>?): String? {
        return value?.let { Gson().toJson(it) }
    }

    @TypeConverter
    fun fromStringToVideoCollection(value: String?): List<CollectionModel>? {
        return value?.let {
            val listType = object : TypeToken<List<CollectionModel>>() {}.type
            Gson().fromJson(it, listType)
        }
    }


    @TypeConverter
    fun fromLensListToString(value: List<LensModel>?): String? {
        return value?.let { Gson().toJson(it) }
    }

    @TypeConverter
    fun fromStringToLensList(value: String?): List<LensModel>? {
        return value?.let {
            val listType = object : TypeToken<List<LensModel>>() {}.type
            Gson().fromJson(it, listType)
        }
    }

    @TypeConverter
    fun fromStudioListToString(value: List<StudioModel>?): String? {
        return value?.let { Gson().toJson(it) }
    }

    @TypeConverter
    fun fromStringToStudioList(value: String?): List<StudioModel>? {
        return value?.let {
            val listType = object : TypeToken<List<StudioModel>>() {}.type
            Gson().fromJson(it, listType)
        }
    }

    @TypeConverter
    fun fromCollectionListToString(value: List<CollectionNew>?): String? {
        return value?.let { Gson().toJson(it) }
    }

    @TypeConverter
    fun fromStringToCollectionList(value: String?): List<CollectionNew>? {
        return value?.let {
            val listType = object : TypeToken<List<CollectionNew>>() {}.type
            Gson().fromJson(it, listType)
        }
    }

    @TypeConverter
    fun fromStudioToString(value: StudioInfo?): String? {
        return value?.let { Gson().toJson(it) }
    }

    @TypeConverter
    fun fromStringToStudio(value: String?): StudioInfo? {
        return value?.let {
            // StudioInfo is not generic, so this token resolves to the plain class.
            val listType = object : TypeToken<StudioInfo>() {}.type
            Gson().fromJson(it, listType)
        }
    }

    @TypeConverter
    fun fromImagesListToString(value: List<ImagesHome>?): String? {
        return value?.let { Gson().toJson(it) }
    }

    @TypeConverter
    fun fromStringToAiDetailsList(value: String?): List<AiFeatureItemsNew>? {
        return value?.let {
            val listType = object : TypeToken<List<AiFeatureItemsNew>>() {}.type
            Gson().fromJson(it, listType)
        }
    }

    @TypeConverter
    fun fromDefaultFeedVarient(value: DefaultFeedVariant?): String? {
        // Stores the constant's name, so renaming an enum constant leaves rows saved under the old
        // name unreadable.
        return value?.name
    }

    @TypeConverter
    fun toDefaultFeedVarient(value: String?): DefaultFeedVariant? {
        // enumValueOf throws IllegalArgumentException when the stored text matches no constant,
        // for example the name of a variant that no longer exists.
        return value?.let { enumValueOf<DefaultFeedVariant>(it) }
    }

    @TypeConverter
    fun fromAiDetailsListToString(value: List<AiFeatureItemsNew>?): String? {
        return value?.let { Gson().toJson(it) }
    }

    @TypeConverter
    fun fromBitmap(bitmap: Bitmap): ByteArray {
        val outputStream = ByteArrayOutputStream()
        // PNG is lossless, so Bitmap.compress ignores the quality value 70 and the bytes keep
        // every pixel.
        bitmap.compress(Bitmap.CompressFormat.PNG, 70, outputStream)
        return outputStream.toByteArray()
    }

    @TypeConverter
    fun toBitmap(byteArray: ByteArray): Bitmap {
        // Decodes the whole array, from offset 0 through byteArray.size, as a single image.
        return BitmapFactory.decodeByteArray(byteArray, 0, byteArray.size)
    }
}
