/*
 * Holds the four navigation arguments of the quiz share screen and converts them to and from a
 * Bundle. toBundle writes each field under a string key and picks putParcelable or putSerializable
 * by checking at runtime which interface the model class implements. fromBundle reads the same
 * keys back and falls back to the declared defaults when a key is absent. The keys must match in
 * both directions: quizId is stored as "quiz_id", while the other fields use their own names.
 * studioModel is the only argument with no default, so fromBundle throws when it is missing.
 */
package app.com.brochill.ui.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import app.com.brochill.network.model.StudioInfo
import app.com.brochill.network.model.video_quiz.Data
import java.io.Serializable

data class QuizShareFragmentArgs(
  val quizId: String? = "id",
  val videoQuizData: Data? = null,
  val studioModel: StudioInfo?,
  val isFromNotification: String? = "from"
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("quiz_id", this.quizId)
    // The check is made on the Data class, not on the value, so a null videoQuizData is still
    // written with the chosen put method.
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
      // The StudioInfo branch throws when neither interface applies, while the Data branch above
      // only skips the key.
      throw UnsupportedOperationException(StudioInfo::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    result.putString("isFromNotification", this.isFromNotification)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): QuizShareFragmentArgs {
      // Sets the class loader so that app model classes stored as Parcelable can be unmarshalled
      // by the get calls below.
      bundle.setClassLoader(QuizShareFragmentArgs::class.java.getClassLoader())
      val __quizId : String?
      if (bundle.containsKey("quiz_id")) {
        __quizId = bundle.getString("quiz_id")
      } else {
        // An absent key gives the literal "id", while a key that is present but holds null gives
        // null.
        __quizId = "id"
      }
      val __videoQuizData : Data?
      if (bundle.containsKey("videoQuizData")) {
        if (Parcelable::class.java.isAssignableFrom(Data::class.java) ||
            Serializable::class.java.isAssignableFrom(Data::class.java)) {
          // The untyped get followed by a cast works for both the Parcelable and the Serializable
          // storage paths.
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
          __studioModel = bundle.get("studioModel") as StudioInfo?
        } else {
          throw UnsupportedOperationException(StudioInfo::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        // With no default, a Bundle that lacks "studioModel" is rejected even though the field's
        // type is nullable.
        throw IllegalArgumentException("Required argument \"studioModel\" is missing and does not have an android:defaultValue")
      }
      val __isFromNotification : String?
      if (bundle.containsKey("isFromNotification")) {
        __isFromNotification = bundle.getString("isFromNotification")
      } else {
        __isFromNotification = "from"
      }
      return QuizShareFragmentArgs(__quizId, __videoQuizData, __studioModel, __isFromNotification)
    }
  }
}
