package app.com.brochill.ui.fragments

import android.view.View
import android.widget.ImageView
import app.com.brochill.R
import app.com.brochill.util.Utils
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem

/**
 * Reward of the rewarded interstitial on the AI video screen: the try is recorded and the dialog
 * opens; tapping it switches to the watermark-free video, as the rewarded-video path does.
 */
class RewardedInterstitialListener(private val fragment: CreateAIVideoFragment) : OnUserEarnedRewardListener {
    override fun onUserEarnedReward(rewardItem: RewardItem) {
        Utils.log("reward ad onUserEarnedReward")
        fragment.mViewModel?.userTriedRemoveLogo(fragment.videoQuizData?.quizId)
        val imageView: ImageView = fragment.dialog?.findViewById(R.id.imageView13)!!
        imageView.setOnClickListener {
            CreateAIVideoFragment.shouldReward = true
            PreviewVideoFragment.isRewardedAdShow = false
            PreviewVideoFragment.rewardedAdShowed = true
            fragment.downloadAllResources()
            fragment.startAEPreview()
            fragment.hideRemoveWaterMarkButton()
            fragment.aePreview?.release()
            fragment.dialog?.dismiss()
            fragment.mPlay!!.visibility = View.GONE
        }
        fragment.dialog?.show()
    }
}
