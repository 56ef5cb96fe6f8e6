package app.com.brochill.create_video

import android.os.Bundle
import app.com.brochill.network.model.StudioInfo
import app.com.brochill.network.model.video_quiz.Data
import app.com.brochill.network.model.video_quiz.FontDetails

/**
 * The player half of the AI variant of the template screen in CreateVideoActivityNew: the same
 * preview, texts and sharing as the text-template player, fed with the images that
 * AiImagePickerFragment has run through the AI filter.
 */
class CreateAIVideoSubFragment : CreateVideoTextFragment() {

    /** The picker changed the images outside the preview, so the preview starts over. */
    fun onResetPreview() {
        resetPreviewVideo()
    }

    companion object {
        fun newInstance(mVideoId: String?, videoQuizData: Data?, studioDetail: StudioInfo, isFromNotification: String?): CreateAIVideoSubFragment {
            val fragment = CreateAIVideoSubFragment()
            val args = Bundle()
            args.putString("mVideoId", mVideoId)
            args.putParcelable("video_data", videoQuizData)
            args.putParcelable("studio_details", studioDetail)
            args.putString("is_from_notification", isFromNotification)
            videoQuizData?.inputImagesCount?.let { args.putInt("inputImagesCount", it) }
            videoQuizData?.inputTextsCount?.let { args.putInt("inputTextsCount", it) }
            args.putParcelableArrayList("inputTextData", ArrayList<FontDetails>(videoQuizData?.inputTextData ?: emptyList()))
            fragment.arguments = args
            return fragment
        }
    }
}
