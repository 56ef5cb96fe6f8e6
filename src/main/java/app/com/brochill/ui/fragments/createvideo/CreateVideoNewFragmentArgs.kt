/*
 * Holds the arguments for a navigation destination and converts them to and from a Bundle.
 * toBundle writes each field under a fixed key, picking putParcelable or putSerializable by
 * checking which interface the field's declared class implements. fromBundle reads the same keys
 * back: videoData and studioModel must be present, while the other keys fall back to defaults.
 * Both methods use the same key strings, which is what lets a round trip rebuild an equal object.
 */
package app.com.brochill.ui.fragments.createvideo

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import app.com.brochill.network.model.StudioInfo
import app.com.brochill.network.model.video_quiz.Data
import java.io.Serializable

/**
 * The defaults here match the fallbacks fromBundle uses for absent keys, so a bundle without
 * "wmVideo" or "textAvailable" gives the same values as leaving those constructor parameters out.
 */
data class CreateVideoNewFragmentArgs(
    val videoData: Data,
    val studioModel: StudioInfo?,
    val collection: VideosCollection? = null,
    val wmVideo: Boolean = true,
    val isFromNotification: String = "",
    val textAvailable: Boolean = false,
    val shareApkShown: Boolean = false
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // The check looks at the declared class Data, not at the runtime value, so the same branch
        // is taken on every call; if Data implements neither interface, every call to toBundle
        // throws.
        if (Parcelable::class.java.isAssignableFrom(Data::class.java)) {
            result.putParcelable("videoData", this.videoData as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Data::class.java)) {
            result.putSerializable("videoData", this.videoData as Serializable)
        } else {
            throw UnsupportedOperationException(Data::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        // The cast to a nullable type lets a null studioModel be stored under its key, so
        // fromBundle still finds the key and reads back null instead of failing.
        if (Parcelable::class.java.isAssignableFrom(StudioInfo::class.java)) {
            result.putParcelable("studioModel", this.studioModel as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(StudioInfo::class.java)) {
            result.putSerializable("studioModel", this.studioModel as Serializable?)
        } else {
            throw UnsupportedOperationException(StudioInfo::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Unlike the branches above, there is no else here; if VideosCollection implements neither
        // interface, the key is not written and fromBundle yields a null collection.
        if (Parcelable::class.java.isAssignableFrom(VideosCollection::class.java)) {
            result.putParcelable("collection", this.collection as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(VideosCollection::class.java)) {
            result.putSerializable("collection", this.collection as Serializable?)
        }
        result.putBoolean("wmVideo", this.wmVideo)
        result.putString("isFromNotification", this.isFromNotification)
        result.putBoolean("textAvailable", this.textAvailable)
        result.putBoolean("shareApkShown", this.shareApkShown)
        return result
    }

    companion object {
        @Suppress("CAST_NEVER_SUCCEEDS")
        @JvmStatic
        fun fromBundle(bundle: Bundle): CreateVideoNewFragmentArgs {
            // The bundle is given this class's loader so that Parcelable values of app classes can
            // be unmarshalled when they are read.
            bundle.setClassLoader(CreateVideoNewFragmentArgs::class.java.classLoader)
            var videoData: Data?
            if (bundle.containsKey("videoData")) {
                if (Parcelable::class.java.isAssignableFrom(Data::class.java) || Serializable::class.java.isAssignableFrom(
                        Data::class.java
                    )
                ) {
                    // get returns the stored object as is, and the cast only narrows it. A key
                    // that is present but holds null is rejected for videoData.
                    videoData = bundle.get("videoData") as Data?
                    if (videoData == null) {
                        throw IllegalArgumentException(
                            "Argument \"videoData\" is marked as non-null " +
                                    "but was passed a null value."
                        )
                    }
                } else {
                    throw UnsupportedOperationException(Data::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"videoData\" is missing and does not have an android:defaultValue")
            }
            // studioModel differs from videoData: a null value under the key is accepted, but a
            // missing key throws. For example, a bundle built by toBundle with studioModel = null
            // passes this check.
            var studioInfo: StudioInfo?
            if (bundle.containsKey("studioModel")) {
                if (Parcelable::class.java.isAssignableFrom(StudioInfo::class.java) ||
                    Serializable::class.java.isAssignableFrom(StudioInfo::class.java)) {
                    studioInfo = bundle.get("studioModel") as StudioInfo?
                } else {
                    throw UnsupportedOperationException(StudioInfo::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"studioModel\" is " +
                        "missing and does not have an android:defaultValue")
            }
            val collectionVideo: VideosCollection?
            if (bundle.containsKey("collection")) {
                if (Parcelable::class.java.isAssignableFrom(VideosCollection::class.java) ||
                    Serializable::class.java.isAssignableFrom(VideosCollection::class.java)) {
                    collectionVideo =
                        bundle.get("collection") as VideosCollection?
                } else {
                    throw UnsupportedOperationException(VideosCollection::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // A missing "collection" key is not an error; it yields null, the same as the
                // constructor default.
                collectionVideo = null
            }

            // Each optional boolean is read only when its key exists, since getBoolean on an
            // absent key would return false, which would be wrong for wmVideo, whose default is
            // true. A present "isFromNotification" key holding null throws.
            return CreateVideoNewFragmentArgs(
                videoData = videoData,
                studioModel = studioInfo,
                collection = collectionVideo,
                wmVideo = if (bundle.containsKey("wmVideo")) bundle.getBoolean("wmVideo") else true,
                isFromNotification = if (bundle.containsKey("isFromNotification")) bundle.getString("isFromNotification")?: throw IllegalArgumentException("Argument \"isFromNotification\" is marked as non-null but was passed a null value.") else "",
                textAvailable = if (bundle.containsKey("textAvailable")) bundle.getBoolean("textAvailable") else false,
                shareApkShown = if (bundle.containsKey("shareApkShown")) bundle.getBoolean("shareApkShown") else false
            )
        }
    }
}
