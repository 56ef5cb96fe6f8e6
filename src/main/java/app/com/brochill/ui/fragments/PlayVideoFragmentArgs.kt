/*
 * Converts the play-video screen's navigation arguments between a typed data class and an Android
 * Bundle, in both directions. toBundle writes each field under a fixed key and chooses
 * putParcelable or putSerializable by checking which interface the field's class implements.
 * fromBundle reads the same keys back, fills defaults for optional entries and throws for required
 * ones that are missing. The key strings in the two methods must match exactly, or a round trip
 * drops or rejects values.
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
 * studioModel is nullable but has no default, so fromBundle still requires its key. lensData is
 * both non-null and required.
 */
public data class PlayVideoFragmentArgs(
  public val quizId: String? = "id",
  public val videoQuizData: Data? = null,
  public val studioModel: StudioInfo?,
  public val isFromNotification: String? = "from",
  public val lensData: CreateVideoLensData,
) : NavArgs {
  /**
   * Each cast below runs only after a runtime class check picks its branch, so the warning that
   * the cast can never succeed is suppressed.
   */
  @Suppress("CAST_NEVER_SUCCEEDS")
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("quiz_id", this.quizId)
    // Parcelable is checked first, so a class that implements both interfaces is stored as a
    // Parcelable. If Data implements neither interface, no entry is written for it.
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
      // This throws whenever StudioInfo implements neither interface, even when studioModel itself
      // is null.
      throw UnsupportedOperationException(StudioInfo::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }

    result.putString("isFromNotification", this.isFromNotification)
    if (Parcelable::class.java.isAssignableFrom(CreateVideoLensData::class.java)) {
      // lensData is non-null, so it is cast to a non-nullable Parcelable.
      result.putParcelable("lensData", this.lensData as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(CreateVideoLensData::class.java)) {
      result.putSerializable("lensData", this.lensData as Serializable)
    } else {
      throw UnsupportedOperationException(CreateVideoLensData::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }

    return result
  }

  public companion object {
    @JvmStatic
    @Suppress("MemberVisibilityCanBePrivate")
    public fun fromBundle(bundle: Bundle): PlayVideoFragmentArgs {
      // Setting the class loader lets the bundle rebuild app-defined types such as Data and
      // StudioInfo when they are read below.
      bundle.classLoader = PlayVideoFragmentArgs::class.java.classLoader
      val __quizId : String?
      if (bundle.containsKey("quiz_id")) {
        __quizId = bundle.getString("quiz_id")
      } else {
        // A missing key falls back to "id", but a key that is present and holds null keeps the
        // null.
        __quizId = "id"
      }

      val __videoQuizData : Data?
      if (bundle.containsKey("videoQuizData")) {
        if (Parcelable::class.java.isAssignableFrom(Data::class.java) ||
            Serializable::class.java.isAssignableFrom(Data::class.java)) {
          // bundle.get returns whatever object is stored, so the cast throws ClassCastException if
          // the key holds another type.
          __videoQuizData = bundle.get("videoQuizData") as Data?
        } else {
          throw UnsupportedOperationException(Data::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __videoQuizData = null
      }

      val __studioModel : StudioInfo?
      if (bundle.containsKey("studioModel")) {
        if (Parcelable::class.java.isAssignableFrom(StudioInfo::class.java) ||
            Serializable::class.java.isAssignableFrom(StudioInfo::class.java)) {
          // A present key that holds null is accepted here and gives a null studioModel.
          __studioModel = bundle.get("studioModel") as StudioInfo?
        } else {
          throw UnsupportedOperationException(StudioInfo::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        // Only a completely missing key is rejected for studioModel.
        throw IllegalArgumentException("Required argument \"studioModel\" is missing and does not have an android:defaultValue")
      }

      val __isFromNotification : String?
      if (bundle.containsKey("isFromNotification")) {
        __isFromNotification = bundle.getString("isFromNotification")
      } else {
        __isFromNotification = "from"
      }

      val __lensData : CreateVideoLensData?
      if (bundle.containsKey("lensData")) {
        if (Parcelable::class.java.isAssignableFrom(CreateVideoLensData::class.java) ||
            Serializable::class.java.isAssignableFrom(CreateVideoLensData::class.java)) {
          __lensData = bundle.get("lensData") as CreateVideoLensData?
        } else {
          throw UnsupportedOperationException(CreateVideoLensData::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // The key is present but holds null, which the non-null property cannot accept.
        if (__lensData == null) {
          throw IllegalArgumentException("Argument \"lensData\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"lensData\" is missing and does not have an android:defaultValue")
      }

      // Values are passed in declaration order, so lensData, which was checked for null above,
      // fills the non-null last parameter.
      return PlayVideoFragmentArgs(__quizId, __videoQuizData, __studioModel, __isFromNotification,
          __lensData)
    }
  }
}
