package app.com.brochill.ui.fragments

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.view.animation.Transformation
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import app.com.brochill.R
import app.com.brochill.database.dao.RateAppDao
import app.com.brochill.databinding.CentralizedAdBinding
import app.com.brochill.di.Injector
import app.com.brochill.helpers.AppPreferences
import app.com.brochill.network.model.BroadcastMessageModel
import app.com.brochill.network.model.video_quiz.Data
import app.com.brochill.repository.VideoQuizRepo
import app.com.brochill.ui.adapter.QuizAdapterNew
import app.com.brochill.ui.fragments.createvideo.ad.CentralizedAd
import app.com.brochill.ui.fragments.createvideo.ad.CentralizedAdHelper
import app.com.brochill.ui.fragments.createvideo.ad.LoadAdPagewiseData
import app.com.brochill.util.AppController
import app.com.brochill.util.RecyclerviewClickListener
import app.com.brochill.util.Utils
import app.com.brochill.util.helpers.CommentClickedListener
import app.com.brochill.viewmodel.viewmodel.QuizViewModel
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.material.button.MaterialButton
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject
import pub.devrel.easypermissions.EasyPermissions

class PlayVideoFragment : Fragment(), EasyPermissions.PermissionCallbacks, CommentClickedListener, LoginFrag.SocialLoginResult, QuizAdapterNew.AdapterListener, QuizAdapterNew.QuizAdapterNewListener, RecyclerviewClickListener {

    private var viewModel: QuizViewModel? = null
    private lateinit var rateAppDao: RateAppDao
    private var mRepo: VideoQuizRepo? = null
    private var isLoadingFeed = false
    private val adPagesData: LoadAdPagewiseData = AppController.getInstance().adPagesData()
    var textView: TextView? = null
    var arrow: ImageView? = null
    private var page = 1
    private var enableExoplayer: String? = null
    private lateinit var adTopLayout: LinearLayoutCompat
    private lateinit var adBottomLayout: LinearLayoutCompat

    fun View.animateVisibility(setVisible: Boolean) {
        if (setVisible) {
            expand(this)
        } else {
            collapse(this)
        }
    }

    private fun expand(v: View) {
        // This measures at the parent's exact width with an unbounded height to get the height the
        // content wants. The parent must be a View or the cast throws.
        v.measure(
            View.MeasureSpec.makeMeasureSpec((v.parent as View).width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        val targhetHeight = v.measuredHeight

        // The view starts at one pixel tall before it is made visible, so it grows from almost
        // nothing instead of showing at full height for a frame.
        v.layoutParams.height = 1
        v.visibility = View.VISIBLE
        val a = object : Animation() {
            override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
                // On the last frame the height goes back to WRAP_CONTENT instead of the measured
                // pixel value, so the view can still resize with its content after expanding.
                v.layoutParams.height = if (interpolatedTime == 1f) ViewGroup.LayoutParams.WRAP_CONTENT else (targhetHeight * interpolatedTime).toInt()
                v.requestLayout()
            }

            override fun willChangeBounds(): Boolean = true
        }
        // The animation lasts one millisecond per dp of height. For example, 300 px at density 2.0
        // gives 150 ms.
        a.duration = (targhetHeight / v.context.resources.displayMetrics.density).toInt().toLong()
        v.startAnimation(a)
    }

    private fun collapse(v: View) {
        // The current height is read before re-measuring. The duration below is based on it, and
        // the shrinking starts from the re-measured natural height.
        val initialHeight = v.measuredHeight
        v.measure(View.MeasureSpec.makeMeasureSpec((v.parent as View).width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        val targhetHeight = v.measuredHeight
        val a = object : Animation() {
            override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
                if (interpolatedTime == 1f) {
                    // On the final frame the view is hidden with GONE and its height is not reset.
                    // A later expand sets the height back to one pixel anyway.
                    v.visibility = View.GONE
                } else {
                    v.layoutParams.height = targhetHeight - (targhetHeight * interpolatedTime).toInt()
                    v.requestLayout()
                }
            }

            override fun willChangeBounds(): Boolean = true
        }
        // For example, 480 px at density 3.0 gives a 160 ms collapse.
        a.duration = (initialHeight / v.context.resources.displayMetrics.density).toInt().toLong()
        v.startAnimation(a)
    }

    private fun animateView(v: View, initialHeight: Int, targetHeight: Int) {
        val valueAnimator = ValueAnimator.ofInt(initialHeight, targetHeight)
        valueAnimator.addUpdateListener { animation ->
            val layoutParams = v.layoutParams
            layoutParams.height = (animation.animatedValue as Int)
            v.requestLayout()
        }
        // make sure the view ends at targetHeight
        valueAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                v.layoutParams.height = targetHeight
            }
        })
        valueAnimator.duration = 300
        valueAnimator.interpolator = DecelerateInterpolator()
        valueAnimator.start()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Any failure while sizing the player is ignored, so ad and view model setup below still
        // run.
        try {
            if (enableExoplayer == "true") {
                Utils.vlogException("exoplayer")
                val exoPlayerView: PlayerView = requireView().findViewById(R.id.playerView)
                val params = exoPlayerView.layoutParams

                // player takes 65% of the screen height
                val screenSize = Utils.getScreenSize(requireContext())
                // For example, a 2000 px tall screen gives a 1300 px player.
                params.height = (0.65 * screenSize.height).toInt()
            } else {
                val params = videoView.layoutParams

                // player takes 65% of the screen height
                val screenSize = Utils.getScreenSize(requireContext())
                params.height = (0.65 * screenSize.height).toInt()
            }
        } catch (ex: Exception) {
        }

        // The view model is scoped to the activity, so other fragments of the same activity share
        // this instance.
        viewModel = ViewModelProviders.of(requireActivity(), Injector.quizViewFactory(context)).get(QuizViewModel::class.java)

        // If adTopLayout or adBottomLayout are not yet initialised, the access throws and is
        // caught here. In that case no ads are shown.
        try {
            val adData = AppController.getInstance().adPagesData().data
            if (adData != null) {
                // Only the first entry for this place is used, and from it the first non-null
                // placement. If there is none, nothing is inflated.
                adData.find {
                    it.place == CentralizedAd.AdsPlacements.PLAY_VIDEO_TOP
                }?.placements?.firstOrNull { it != null }?.let {
                    val binding = CentralizedAdBinding.inflate(layoutInflater, adTopLayout, true)
                    CentralizedAdHelper.showCentralizedAd(it, binding, requireActivity(), topAdCallback = {})
                }

            }

            if (adData != null) {
                adData.find {
                    it.place == CentralizedAd.AdsPlacements.PLAY_VIDEO_BOTTOM
                }?.placements?.firstOrNull { it != null }?.let {
                    val binding = CentralizedAdBinding.inflate(layoutInflater, adBottomLayout, true)
                    CentralizedAdHelper.showCentralizedAd(it, binding, requireActivity(), topAdCallback = {})
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Utils.vlogException("Exception in showing ads ${Unit} :-: msg ${e.message}")
        }

        // The work runs off the main thread and only starts once the fragment is resumed. It is
        // suspended while the fragment is paused.
        lifecycleScope.launchWhenResumed {
            withContext(Dispatchers.Default) {
                onViewCreatedWork(this@PlayVideoFragment)
            }
        }

    }

    private fun showExitDialog() {

        val builder = AlertDialog.Builder(requireContext())
        val dialogView = layoutInflater.inflate(R.layout.version_support_dialog, null)
        builder.setView(dialogView)
        val alertDialog = builder.create()
        var imageUpload = dialogView.findViewById<ImageView>(R.id.imageLoadMore)
        val updateButton = dialogView.findViewById<MaterialButton>(R.id.update_ok)
        val updateLater = dialogView.findViewById<MaterialButton>(R.id.update_later)
        val updateTitle = dialogView.findViewById<TextView>(R.id.update_title)
        val updateSubTitle = dialogView.findViewById<TextView>(R.id.update_info)

        try {
            // A missing or malformed config throws JSONException. That is caught below, and the
            // dialog is still shown with the layout's defaults.
            val data = JSONObject(AppPreferences.getInstance().getString("ai_feature_support_dialog_v2"))
            var language = AppPreferences.getInstance().getString("locale")
            // This flag forces English whatever the saved locale is.
            if (AppPreferences.getInstance().getBoolean("isOnlyEnglish")) language = "en"
            Utils.log("locale ai_feature_support_dialog:${language}")
            var dataModel = BroadcastMessageModel()
            // If the locale has no entry, the English one is used. If English is missing too, a
            // JSONException is thrown.
            if (data.has(language)) {
                dataModel = Gson().fromJson(data.getJSONObject(language).toString(), BroadcastMessageModel::class.java)
            } else {
                dataModel = Gson().fromJson(data.getJSONObject("en").toString(), BroadcastMessageModel::class.java)

            }

            val showDlg = dataModel.show_broadcast_message
            if (dataModel.broadcast_message_description == null && dataModel.broadcast_message_description != "") updateSubTitle.visibility = View.GONE else updateSubTitle.text = dataModel.broadcast_message_description
            updateTitle.text = dataModel.broadcast_message_heading
            updateButton.text = dataModel.broadcast_message_button_name
            updateButton.setTextColor(Color.parseColor(dataModel.broadcast_text_color))
            updateButton.setBackgroundColor(Color.parseColor(dataModel.broadcast_button_color))
            Log.d("MJ_LANG1", "${language}:--- ${dataModel.broadcast_message_image}")
            Glide.with(requireContext()).load(dataModel.broadcast_message_image).into(imageUpload)
            updateButton.setOnClickListener {
                alertDialog.dismiss()
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=app.com.brochill"))
                startActivity(intent)

            }
            updateLater.setOnClickListener {
                alertDialog.dismiss()
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // The window background is made transparent so that only the layout's own background is
        // drawn.
        alertDialog.window?.setBackgroundDrawableResource(android.R.color.transparent);
        alertDialog.show()

    }

    private fun updateSharesInDb() {
        Utils.updateSharesInDb(rateAppDao)
    }

    private fun updateLikeInDb(liked: Boolean) {
        Utils.updateLikeForAppRate(liked, rateAppDao)
    }

    override fun loadCustomBannerAds(id: String) {
        // Each of the two fixed slot ids has its own view model call, and every other id goes
        // through the lookup by id. This throws if called before onViewCreated has set viewModel.
        if (id == "bc_ad_video_cover_adslot_top_unique") {
            viewModel!!.getCustomBannerAds1(id)
        } else if (id == "bc_ad_video_cover_adslot_bottom_unique") {
            viewModel!!.getCustomBannerAds2(id)
        } else {
            viewModel!!.getCustomBannerAdsById(id)
        }
    }

    /**
     * This locks on the fragment instance, so concurrent calls run one after another.
     */
    @Synchronized
    private fun getRecommendations() {
        isLoadingFeed = true
        // The loader is only shown for pages after the first.
        if (page > 1) showLoader()

        // Fetching recommendations from the repo
        mRepo?.getmRecommendationsEvent()
            ?.observe(viewLifecycleOwner, Observer { result -> onRecommendationsLoaded(this, result) })
        // If videoQuizdetails is not set, the quiz id is passed as null.
        mRepo?.getRecommendedVideos(videoQuizdetails?.quizId, page, AppPreferences.getInstance().getString("language"))
    }

    var videoQuizdetails: Data? = null
}
