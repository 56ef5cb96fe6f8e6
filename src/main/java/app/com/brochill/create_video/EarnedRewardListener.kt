package app.com.brochill.create_video

import android.view.View
import android.widget.ImageView
import app.com.brochill.R
import app.com.brochill.util.Utils
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem

/**
 * Reward of the rewarded interstitial on the text-video screen: the try is recorded and the dialog
 * opens; tapping it switches to the watermark-free video, as the rewarded-video path does.
 */
class EarnedRewardListener(private val fragment: CreateVideoTextFragment) : OnUserEarnedRewardListener {
    override fun onUserEarnedReward(rewardItem: RewardItem) {
        Utils.log("reward ad onUserEarnedReward")
        fragment.mViewModel?.userTriedRemoveLogo(fragment.videoQuizData?.quizId)
        val imageViewBtn = fragment.dialog?.findViewById<ImageView>(R.id.imageView13) as ImageView
        imageViewBtn.setOnClickListener {
            CreateVideoTextFragment.shouldReward = true
            fragment.downloadAllResources()
            fragment.startAEPreview()
            fragment.hideRemoveWaterMarkButton()
            fragment.aePreview?.release()
            fragment.dialog?.dismiss()
            fragment.mPlay.visibility = View.GONE
        }
        fragment.dialog?.show()
    }
}
