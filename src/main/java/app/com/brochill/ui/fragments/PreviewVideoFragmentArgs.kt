/*
 * Carries the fourteen arguments of the preview video screen and converts them to and from an
 * Android Bundle, so they can travel through a navigation action and be read back by the receiving
 * fragment. toBundle writes each property under a fixed key. For object types it picks
 * putParcelable or putSerializable by checking at runtime which interface the class implements.
 * fromBundle reads the same keys back, uses the constructor defaults for absent optional keys and
 * throws for the two required ones, so the key strings in both methods must stay in step.
 */
package app.com.brochill.ui.fragments

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavArgs

import app.com.brochill.network.model.StudioInfo
import app.com.brochill.network.model.video_quiz.CreateVideoLensData
import app.com.brochill.ui.fragments.createvideo.VideosCollection

import java.io.Serializable

/**
 * studioModel and lensData have no defaults and must always be passed, and only lensData is
 * non-null. Every other property falls back to the value shown here when its key is absent from a
 * Bundle.
 */
data class PreviewVideoFragmentArgs(
    val quizId: String? = "id",
    val videoQuizData: app.com.brochill.network.model.video_quiz.Data? = null,
    val studioModel: StudioInfo?,
    val isFromNotification: String? = "from",
    val vidPath: String? = "from",
    val showPopUp: Boolean = false,
    val isPopShown: Boolean = false,
    val audioPath: String? = "",
    val collection: VideosCollection? = null,
    val wmVideo: Boolean = true,
    val showAdForReward: Boolean = false,
    val userRewarded: Boolean = false,
    val lensData: CreateVideoLensData,
    val textAvailable: Boolean = false
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // quizId is stored under quiz_id rather than its property name, and fromBundle reads that
        // same key.
        result.putString("quiz_id", this.quizId)
        // Data is written as Parcelable if it implements that, otherwise as Serializable. If it
        // implements neither, the key is left out and fromBundle then yields null.
        if (Parcelable::class.java.isAssignableFrom(app.com.brochill.network.model.video_quiz.Data::class.java)) {
            result.putParcelable("videoQuizData", this.videoQuizData as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(app.com.brochill.network.model.video_quiz.Data::class.java)) {
            result.putSerializable("videoQuizData", this.videoQuizData as Serializable?)
        }
        // Unlike videoQuizData, a StudioInfo that is neither Parcelable nor Serializable stops the
        // conversion with an exception. A null studioModel is still written, as a null value under
        // the key.
        if (Parcelable::class.java.isAssignableFrom(StudioInfo::class.java)) {
            result.putParcelable("studioModel", this.studioModel as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(StudioInfo::class.java)) {
            result.putSerializable("studioModel", this.studioModel as Serializable?)
        } else {
            throw UnsupportedOperationException(StudioInfo::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putString("isFromNotification", this.isFromNotification)
        result.putString("vidPath", this.vidPath)
        result.putBoolean("showPopUp", this.showPopUp)
        result.putBoolean("isPopShown", this.isPopShown)
        result.putString("audioPath", this.audioPath)
        // collection is handled like videoQuizData: if its type fits neither interface, the key is
        // left out of the Bundle.
        if (Parcelable::class.java.isAssignableFrom(VideosCollection::class.java)) {
            result.putParcelable("collection", this.collection as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(VideosCollection::class.java)) {
            result.putSerializable("collection", this.collection as Serializable?)
        }
        result.putBoolean("wmVideo", this.wmVideo)
        result.putBoolean("showAdForReward", this.showAdForReward)
        result.putBoolean("userRewarded", this.userRewarded)
        if (Parcelable::class.java.isAssignableFrom(CreateVideoLensData::class.java)) {
            // lensData is non-null, so the cast has no nullable form and the value written here is
            // never null.
            result.putParcelable("lensData", this.lensData as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CreateVideoLensData::class.java)) {
            result.putSerializable("lensData", this.lensData as Serializable)
        } else {
            throw UnsupportedOperationException(CreateVideoLensData::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putBoolean("textAvailable", this.textAvailable)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PreviewVideoFragmentArgs {
            // The class loader is set before any get call so the Bundle can unmarshal the app's
            // own Parcelable classes such as StudioInfo. Without it, reading them can fail with
            // ClassNotFoundException.
            bundle.setClassLoader(PreviewVideoFragmentArgs::class.java.getClassLoader())
            val __quizId: String?
            if (bundle.containsKey("quiz_id")) {
                __quizId = bundle.getString("quiz_id")
            } else {
                __quizId = "id"
            }
            val __videoQuizData: app.com.brochill.network.model.video_quiz.Data?
            if (bundle.containsKey("videoQuizData")) {
                // This runtime interface check repeats the one in toBundle. The value is fetched
                // with the untyped get and then cast, so a value of another type under this key
                // fails with ClassCastException.
                if (Parcelable::class.java.isAssignableFrom(app.com.brochill.network.model.video_quiz.Data::class.java) || Serializable::class.java.isAssignableFrom(
                        app.com.brochill.network.model.video_quiz.Data::class.java
                    )
                ) {
                    __videoQuizData = bundle.get("videoQuizData") as app.com.brochill.network.model.video_quiz.Data?
                } else {
                    throw UnsupportedOperationException(
                        (app.com.brochill.network.model.video_quiz.Data::class.java.getName()
                                + " must implement Parcelable or Serializable or must be an Enum.")
                    )
                }
            } else {
                __videoQuizData = null
            }
            // studioModel is required: a missing key throws, but a key holding null is accepted
            // and gives a null studioModel.
            if (!bundle.containsKey("studioModel")) {
                throw IllegalArgumentException("Required argument \"studioModel\" is missing and does not have an android:defaultValue")
            } else if (Parcelable::class.java.isAssignableFrom(StudioInfo::class.java) || Serializable::class.java.isAssignableFrom(
                    StudioInfo::class.java
                )
            ) {
                val __studioModel = bundle.get("studioModel") as StudioInfo?
                val __isFromNotification: String?
                if (bundle.containsKey("isFromNotification")) {
                    __isFromNotification = bundle.getString("isFromNotification")
                } else {
                    __isFromNotification = "from"
                }
                val __vidPath: String?
                if (bundle.containsKey("vidPath")) {
                    __vidPath = bundle.getString("vidPath")
                } else {
                    __vidPath = "from"
                }
                val __showPopUp: Boolean
                if (bundle.containsKey("showPopUp")) {
                    __showPopUp = bundle.getBoolean("showPopUp")
                } else {
                    __showPopUp = false
                }
                val __isPopShown: Boolean
                if (bundle.containsKey("isPopShown")) {
                    __isPopShown = bundle.getBoolean("isPopShown")
                } else {
                    __isPopShown = false
                }
                val __audioPath: String?
                if (bundle.containsKey("audioPath")) {
                    __audioPath = bundle.getString("audioPath")
                } else {
                    // An absent audioPath becomes an empty string, not null.
                    __audioPath = ""
                }
                val __collection: VideosCollection?
                if (bundle.containsKey("collection")) {
                    if (Parcelable::class.java.isAssignableFrom(VideosCollection::class.java) || Serializable::class.java.isAssignableFrom(
                            VideosCollection::class.java
                        )
                    ) {
                        __collection = bundle.get("collection") as VideosCollection?
                    } else {
                        throw UnsupportedOperationException(
                            (VideosCollection::class.java.getName()
                                    + " must implement Parcelable or Serializable or must be an Enum.")
                        )
                    }
                } else {
                    __collection = null
                }
                val __wmVideo: Boolean
                // wmVideo is the only Boolean that defaults to true, matching the constructor. The
                // containsKey check stops an absent key from being read as getBoolean's own false
                // fallback.
                if (bundle.containsKey("wmVideo")) {
                    __wmVideo = bundle.getBoolean("wmVideo")
                } else {
                    __wmVideo = true
                }
                val __showAdForReward: Boolean
                if (bundle.containsKey("showAdForReward")) {
                    __showAdForReward = bundle.getBoolean("showAdForReward")
                } else {
                    __showAdForReward = false
                }
                val __userRewarded: Boolean
                if (bundle.containsKey("userRewarded")) {
                    __userRewarded = bundle.getBoolean("userRewarded")
                } else {
                    __userRewarded = false
                }
                // lensData is stricter than studioModel. A missing key throws, and so does a key
                // holding null, because the property is non-null.
                if (!bundle.containsKey("lensData")) {
                    throw IllegalArgumentException("Required argument \"lensData\" is missing and does not have an android:defaultValue")
                } else if (Parcelable::class.java.isAssignableFrom(CreateVideoLensData::class.java)
                    || Serializable::class.java.isAssignableFrom(
                        CreateVideoLensData::class.java
                    )
                ) {
                    val __lensData = bundle.get("lensData") as CreateVideoLensData?
                        ?: throw IllegalArgumentException("Argument \"lensData\" is marked as non-null but was passed a null value.")
                    val __textAvailable: Boolean
                    if (bundle.containsKey("textAvailable")) {
                        __textAvailable = bundle.getBoolean("textAvailable")
                    } else {
                        __textAvailable = false
                    }
                    // Arguments are passed by position, so their order must follow the
                    // constructor's parameter order exactly.
                    return PreviewVideoFragmentArgs(
                        __quizId, __videoQuizData, __studioModel,
                        __isFromNotification, __vidPath, __showPopUp, __isPopShown, __audioPath,
                        __collection, __wmVideo, __showAdForReward, __userRewarded, __lensData,
                        __textAvailable
                    )
                } else {
                    throw UnsupportedOperationException(
                        (CreateVideoLensData::class.java.getName()
                                + " must implement Parcelable or Serializable or must be an Enum.")
                    )
                }
            } else {
                throw UnsupportedOperationException(
                    (StudioInfo::class.java.getName()
                            + " must implement Parcelable or Serializable or must be an Enum.")
                )
            }
        }
    }
}
