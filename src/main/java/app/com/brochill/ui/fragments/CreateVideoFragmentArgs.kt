/*
 * Packs and unpacks the arguments for a navigation destination that creates a video, so that a
 * Bundle can carry them between screens. toBundle writes each property under a fixed string key,
 * and fromBundle reads those same keys back into a new instance. The two methods must agree on key
 * names and on how each object type is stored. When reading, missing optional keys fall back to
 * the constructor defaults, while a missing studioModel or lensData, or a null lensData, raises
 * IllegalArgumentException.
 */
package app.com.brochill.ui.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import app.com.brochill.network.model.StudioInfo
import app.com.brochill.network.model.video_quiz.CreateVideoLensData
import app.com.brochill.network.model.video_quiz.Data
import java.io.Serializable

/**
 * The defaults here ("id", "from", "" and false) are the same values fromBundle substitutes for
 * absent keys, so the two should change together; studioModel has no default but may be null, and
 * lensData must always be supplied.
 */
data class CreateVideoFragmentArgs(
    val quizId:String?="id",
    val videoQuizData:Data?=null,
    val studioModel:StudioInfo?,
    val isFromNotification:String?="from",
    val lensData: CreateVideoLensData,
    val showPopUp: Boolean=false,
    val isPopShown:Boolean=false,
    val audioPath:String?=""
): NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // The key is "quiz_id", not the property name, and fromBundle reads that same key.
        result.putString("quiz_id",this.quizId)
        // The storage type is chosen at runtime, and Parcelable is checked before Serializable;
        // this Data branch has no else, so when Data is neither, the key is left out and
        // fromBundle then yields null for videoQuizData.
        if (Parcelable::class.java.isAssignableFrom(Data::class.java)) {
            result.putParcelable("videoQuizData", this.videoQuizData as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Data::class.java)) {
            result.putSerializable("videoQuizData", this.videoQuizData as Serializable?)
        }
        if (Parcelable::class.java.isAssignableFrom(StudioInfo::class.java)) {
            result.putParcelable("studioModel", this.studioModel as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(StudioInfo::class.java)) {
            result.putSerializable("studioModel", this.studioModel as Serializable?)
        } else {
            // Reached only when StudioInfo implements neither interface, so no Bundle is produced
            // at all.
            throw UnsupportedOperationException(StudioInfo::class.java.name +
                " must implement Parcelable or Serializable or must be an" +
                " Enum.")
        }
        result.putString("isFromNotification",this.isFromNotification)
        if (Parcelable::class.java.isAssignableFrom(CreateVideoLensData::class.java)) {
            result.putParcelable("lensData", this.lensData as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CreateVideoLensData::class.java)) {
            result.putSerializable("lensData", this.lensData as Serializable)
        } else {
            throw UnsupportedOperationException(CreateVideoLensData::class.java.name +
                " must implement Parcelable or Serializable or must be an" +
                " Enum.")
        }
        result.putBoolean("showPopUp",this.showPopUp)
        result.putBoolean("isPopShown",this.isPopShown)
        result.putString("audioPath",	this.audioPath)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CreateVideoFragmentArgs {
            // Setting the class loader lets the Bundle rebuild the app's own Parcelable or
            // Serializable classes when their values are read below.
            bundle.classLoader = CreateVideoFragmentArgs::class.java.classLoader
            // An absent key gives "id", but a key that is present with a null value stays null,
            // because containsKey is true and getString returns null.
            val __quizId : String?
            if (bundle.containsKey("quiz_id")) {
                __quizId = bundle.getString("quiz_id")
            } else {
               __quizId="id"
            }
            val __videoQuizData : Data?
            if (bundle.containsKey("videoQuizData")) {
                if (Parcelable::class.java.isAssignableFrom(Data::class.java) ||
                    Serializable::class.java.isAssignableFrom(Data::class.java)) {
                    __videoQuizData = bundle.get("videoQuizData") as Data?
                } else {
                    throw UnsupportedOperationException(Data::class.java.name +
                        " must implement Parcelable or Serializable or must be an" +
                        " Enum.")
                }
            } else {
                __videoQuizData = null
            }
            val __studioModel : StudioInfo?
            if (bundle.containsKey("studioModel")) {
                if (Parcelable::class.java.isAssignableFrom(StudioInfo::class.java) ||
                    Serializable::class.java.isAssignableFrom(StudioInfo::class.java)) {
                    __studioModel = bundle.get("studioModel") as StudioInfo?
                } else {
                    throw UnsupportedOperationException(StudioInfo::class.java.name +
                        " must implement Parcelable or Serializable or must be an" +
                        " Enum.")
                }
            } else {
                // studioModel is required as a key, but its value may be null, so a Bundle holding
                // studioModel mapped to null passes this check.
                throw IllegalArgumentException("Required argument \"studioModel\" is missing and does not have an android:defaultValue")
            }
            val __isFromNotification:String?
            if (bundle.containsKey("isFromNotification")){
                __isFromNotification=bundle.getString("isFromNotification")
            }else{
                __isFromNotification="from"
            }
            val __lensData : CreateVideoLensData?
            if (bundle.containsKey("lensData")) {
                if (Parcelable::class.java.isAssignableFrom(CreateVideoLensData::class.java) ||
                    Serializable::class.java.isAssignableFrom(CreateVideoLensData::class.java)) {
                    __lensData = bundle.get("lensData") as CreateVideoLensData?
                } else {
                    throw UnsupportedOperationException(CreateVideoLensData::class.java.name +
                        " must implement Parcelable or Serializable or must be an" +
                        " Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"lensData\" is missing and does not have an android:defaultValue")
            }
            // Together with the missing-key check above, this rejects both an absent lensData and
            // one stored as null, which keeps the non-null property valid.
            if (__lensData == null) {
                throw IllegalArgumentException("Argument \"lensData\" is marked as non-null but was passed a null value.")
            }

            val __showPopUp:Boolean
            // getBoolean would also return false for a missing key; the explicit branch keeps the
            // default matched to the constructor.
            if (bundle.containsKey("showPopUp")) {
               __showPopUp = bundle.getBoolean("showPopUp")
            } else {
             __showPopUp=false
            }
            val __isPopShown:Boolean
            if (bundle.containsKey("isPopShown")) {
               __isPopShown = bundle.getBoolean("isPopShown")
            } else {
                __isPopShown=false
            }
            // This holds the value read from the "audioPath" key.
            val __path:String?
            if (bundle.containsKey("audioPath")) {
                __path =bundle.getString("audioPath")
            } else {
                __path=""
            }
            // Arguments are passed by position, so their order must match the constructor's
            // parameter order exactly.
            return CreateVideoFragmentArgs(__quizId,__videoQuizData,__studioModel,__isFromNotification,__lensData,__showPopUp,__isPopShown,__path)
        }
    }
}
