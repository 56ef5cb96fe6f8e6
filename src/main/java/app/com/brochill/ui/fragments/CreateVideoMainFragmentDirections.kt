/*
 * Builds the navigation requests that lead from the create-video main screen to two destinations:
 * play-video and quiz-share. Callers use the companion factory functions, which return private
 * data classes typed as NavDirections. Each class holds its arguments and turns them into a Bundle
 * only when the navigation library reads `arguments`. A model type that supports neither
 * Parcelable nor Serializable fails at that read, not when the directions object is created.
 */
package app.com.brochill.ui.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import app.com.brochill.R
import app.com.brochill.network.model.StudioInfo
import app.com.brochill.network.model.video_quiz.CreateVideoLensData
import app.com.brochill.network.model.video_quiz.Data
import java.io.Serializable

/**
 * The private constructor means no instance of this class is ever made; only the companion
 * functions are used.
 */
class CreateVideoMainFragmentDirections private constructor() {
  /**
   * As a data class, two instances with equal arguments compare equal, which lets identical
   * navigation requests be recognised as the same.
   */
  private data class ActionCreateVidMainFragmentToPlayVideoFragment(
    public val quizId: String? = "id",
    public val videoQuizData: Data? = null,
    public val studioModel: StudioInfo?,
    public val isFromNotification: String? = "from",
    public val lensData: CreateVideoLensData
  ) : NavDirections {
    public override val actionId: Int
      get() = R.id.action_createVidMainFragment_to_playVideoFragment

    /**
     * Each read builds a new Bundle. The key for the quiz id is "quiz_id", not the property name.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("quiz_id", this.quizId)
        // The test is on the declared class, not on the value, so the same branch runs on every
        // call. A null value is still stored under its key as null. If Data is neither Parcelable
        // nor Serializable, nothing is stored under "videoQuizData" and no error is thrown.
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
          // This runs when `arguments` is read, so an unsupported StudioInfo surfaces during
          // navigation, not at construction.
          throw UnsupportedOperationException(StudioInfo::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putString("isFromNotification", this.isFromNotification)
        if (Parcelable::class.java.isAssignableFrom(CreateVideoLensData::class.java)) {
          // The cast has no `?` because lensData is non-null in the constructor.
          result.putParcelable("lensData", this.lensData as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CreateVideoLensData::class.java)) {
          result.putSerializable("lensData", this.lensData as Serializable)
        } else {
          throw UnsupportedOperationException(CreateVideoLensData::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Carries the same arguments as the play-video request, minus lensData, and uses the same
   * Parcelable-then-Serializable choice for each model.
   */
  private data class ActionCreateVidMainFragmentToQuizShareFragment(
    public val quizId: String? = "id",
    public val videoQuizData: Data? = null,
    public val studioModel: StudioInfo?,
    public val isFromNotification: String? = "from"
  ) : NavDirections {
    public override val actionId: Int
      get() = R.id.action_createVidMainFragment_to_quizShareFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("quiz_id", this.quizId)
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
          throw UnsupportedOperationException(StudioInfo::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putString("isFromNotification", this.isFromNotification)
        return result
      }
  }

  public companion object {
    /**
     * Returns the plain NavDirections type so the private class stays hidden. If omitted, quizId
     * defaults to "id" and isFromNotification to "from". studioModel has no default and must be
     * passed, even when it is null.
     */
    public fun actionCreateVidMainFragmentToPlayVideoFragment(
      quizId: String? = "id",
      videoQuizData: Data? = null,
      studioModel: StudioInfo?,
      isFromNotification: String? = "from",
      lensData: CreateVideoLensData
    ): NavDirections = ActionCreateVidMainFragmentToPlayVideoFragment(quizId, videoQuizData,
        studioModel, isFromNotification, lensData)

    public fun actionCreateVidMainFragmentToQuizShareFragment(
      quizId: String? = "id",
      videoQuizData: Data? = null,
      studioModel: StudioInfo?,
      isFromNotification: String? = "from"
    ): NavDirections = ActionCreateVidMainFragmentToQuizShareFragment(quizId, videoQuizData,
        studioModel, isFromNotification)
  }
}
