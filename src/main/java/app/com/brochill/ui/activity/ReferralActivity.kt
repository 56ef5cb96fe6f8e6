/*
 * Shows the referral screen: a header, an optional carousel of video thumbnails, a top-three
 * podium, a full leaderboard list and the current user's points and rank. onCreate reads the
 * launch extras and then either starts getReferralPageInfo or shows the no-internet state.
 * getReferralPageInfo reads a per-language config from the navigation JSON in AppPreferences. When
 * that config is enabled, it calls the referral API, and the response fills the dynamic link,
 * leaderboard and user details. The share and copy buttons do nothing until the response has set
 * dynamicLink. Thumbnail loaders created by the carousel view holders are collected in one list so
 * that onDestroy can release them all.
 */
package app.com.brochill.ui.activity

import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Base64
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.AnimationUtils
import android.widget.Toast

import androidx.appcompat.widget.AppCompatButton
import androidx.core.app.TaskStackBuilder
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import app.com.brochill.R
import app.com.brochill.databinding.ActivityReferralBinding
import app.com.brochill.databinding.FragmentYoutubeVideoPlayerBinding
import app.com.brochill.di.Injector
import app.com.brochill.helpers.AppConstants
import app.com.brochill.helpers.AppPreferences
import app.com.brochill.helpers.NetworkConnectionHelper
import app.com.brochill.network.model.referral.ReferralDefaultData
import app.com.brochill.network.model.referral.ReferralResponseObject
import app.com.brochill.network.model.referral.UserDetails
import app.com.brochill.network.model.referral.LeaderBoard
import app.com.brochill.ui.adapter.ReferralTopUsers
import app.com.brochill.util.Utils
import app.com.brochill.webView.WebViewActivity

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.youtube.player.YouTubeBaseActivity
import com.google.android.youtube.player.YouTubeInitializationResult
import com.google.android.youtube.player.YouTubePlayer
import com.google.android.youtube.player.YouTubePlayerView
import com.google.android.youtube.player.YouTubeThumbnailLoader
import com.google.android.youtube.player.YouTubeThumbnailView
import com.google.gson.Gson
import com.google.gson.JsonObject

import java.net.SocketTimeoutException

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Extends YouTubeBaseActivity, which the YouTube player and thumbnail views embedded in this
 * screen need as their host.
 */
class ReferralActivity : YouTubeBaseActivity() {
    /**
     * Assigned in onCreate before any view is touched, so every other method may read it freely.
     */
    lateinit var binding: ActivityReferralBinding
    /**
     * Reset to null at the start of every page load, then taken from the config; setUserDetails
     * only shows the top-users form block when it is non-empty.
     */
    private var contactUrl: String? = null
    private var congratsShownFirstTime: Boolean = true
    /**
     * Set only by a successful API response; the copy and share listeners test isInitialized
     * first, because reading it before then would throw.
     */
    lateinit var dynamicLink: String
    /**
     * Referral rules page URL from the config, opened by the info icon; it stays null if no
     * enabled config has been loaded.
     */
    private var infoUrl: String? = null
    var isDestroy: Boolean = false
    /**
     * Raw value of the "open_from" extra; onBackPressed compares it against "notification" and
     * "notifications" ignoring case.
     */
    var isFrom: String? = null
    /**
     * Raw value of the "notifications" extra, checked before isFrom in onBackPressed.
     */
    var isFromNotification: String? = null
    var myIntent: Intent? = null
    /**
     * Copied from the config on each load; only an explicit true shows the reopen points row, so
     * null counts as off.
     */
    private var enableReopens: Boolean? = null
    /**
     * Every thumbnail loader handed out by a view holder is kept here so onDestroy can release it.
     * Each successful thumbnail initialisation adds one entry; a view holder releases and removes
     * its earlier loader before it binds again.
     */
    val thumbnailLoaderViewList = ArrayList<YouTubeThumbnailLoader>()

    /**
     * Order matters: the binding must be set before getIntents, the network check or setOnClicks
     * touch any view.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityReferralBinding.inflate(layoutInflater)
        setContentView(binding.root)
        myIntent = intent

        if (intent != null && intent.extras != null) {
            getIntents()
        }

        // Connectivity is checked once here; the pull-to-refresh and the try-again button repeat
        // the same check before reloading.
        if (NetworkConnectionHelper().connectionStatus(this)) {
            getReferralPageInfo()
        } else {
            showNoInternet()
        }
        setOnClicks()
    }

    private fun setOnClicks() {
        binding.imgBack.setOnClickListener {
            finish()
        }

        binding.btnCopyCode.setOnClickListener {
            // Before the API has answered, a tap is ignored instead of copying an unset link.
            if (!::dynamicLink.isInitialized) return@setOnClickListener
            val clipboard: ClipboardManager =
                getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText("Referral Link", dynamicLink)
            clipboard.setPrimaryClip(clip)
            Toast.makeText(this, "Referral Link Copied!", Toast.LENGTH_SHORT).show()

        }

        binding.btnShare.setOnClickListener {
            if (!::dynamicLink.isInitialized) return@setOnClickListener
            shareViaOthers(dynamicLink)
        }

        binding.btnShareOnWp.setOnClickListener {
            if (!::dynamicLink.isInitialized) return@setOnClickListener
            shareOnWhatsApp(dynamicLink)
        }

        // A pull-to-refresh reruns the whole load; the spinner is stopped in both API callbacks by
        // clearing isRefreshing.
        binding.reload.setOnRefreshListener {
            if (NetworkConnectionHelper().connectionStatus(this)) {
                getReferralPageInfo()
            } else {
                showNoInternet()
            }
        }
        binding.imgInfo.setOnClickListener {
            val intent = Intent(this, WebViewActivity::class.java)
            intent.putExtra("to", infoUrl)
            intent.putExtra("title", "Referral Rules")
            startActivity(intent)
        }
    }

    /**
     * Hides every other state, including the refresh container, so only the no-internet panel
     * stays visible.
     */
    fun showNoInternet() {
        binding.noInternet.visibility = View.VISIBLE
        binding.progress.visibility = View.GONE
        binding.reload.visibility = View.GONE
        binding.layoutNotFound.visibility = View.GONE
        binding.serverIssueId.visibility = View.GONE
        // The retry button lives inside the included no-internet layout, so it is looked up by id;
        // the listener is set again on each call, replacing the previous one.
        binding.noInternet.findViewById<AppCompatButton>(R.id.no_internet_tryagain_bt)?.apply {
            setOnClickListener {
                if (NetworkConnectionHelper().connectionStatus(this@ReferralActivity)) {
                    getReferralPageInfo()
                } else {
                    showNoInternet()
                }            }
        }
    }
    /**
     * Shows only the server-issue panel. No retry is wired here, so leaving this state relies on
     * the views that stay on screen.
     */
    fun showServerIssue() {
        binding.noInternet.visibility = View.GONE
        binding.progress.visibility = View.GONE
        binding.reload.visibility = View.GONE
        binding.layoutNotFound.visibility = View.GONE
        binding.serverIssueId.visibility = View.VISIBLE
    }
    /**
     * Puts the screen into its loading state: the progress bar and refresh container are shown,
     * and every error panel is hidden.
     */
    fun enableView() {
        binding.noInternet.visibility = View.GONE
        binding.progress.visibility = View.VISIBLE
        binding.reload.visibility = View.VISIBLE
        binding.layoutNotFound.visibility = View.GONE
        binding.serverIssueId.visibility = View.GONE
    }
    /**
     * The title, description and image are chosen before the request and captured by the callback,
     * so a language change during the request does not affect this load. If the config is missing
     * or not enabled, no request is made and the not-found panel is shown instead.
     */
    private fun getReferralPageInfo() {
        val referralInfoConfig = getReferralInfoConfig()
        var title: String? = null
        var description: String? = null
        var imageLink: String? = null
        contactUrl = null
        enableView()
        if(referralInfoConfig != null && referralInfoConfig.enable == true) {
            // When the app is set to English only, the _en variants of the text are used;
            // otherwise the config's default-language fields are used.
            if (AppPreferences.getInstance().getBoolean("isOnlyEnglish")) {
                title = referralInfoConfig.title_en
                description = referralInfoConfig.description_en
            } else {
                title = referralInfoConfig.title
                description = referralInfoConfig.description
            }
            Log.d("CURRENT_USER", referralInfoConfig.toString())
            imageLink = referralInfoConfig.image_url
            contactUrl = referralInfoConfig.contact_details_url
            enableReopens = referralInfoConfig.enableReopens
            infoUrl = referralInfoConfig.referral_rules_link
            val youTubePlayerUrlList = referralInfoConfig.youtube_videos_link
            // With no video ids in the config, the carousel title and pager are hidden rather than
            // left empty.
            if (!youTubePlayerUrlList.isNullOrEmpty()) {
                binding.titleYoutubeVideos.text = referralInfoConfig.carousel_list_title
                binding.videosPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
                Utils.showHorizontalPreview(
                    binding.videosPager,
                    0,
                    28,
                    12,
                    resources.displayMetrics
                )
                // A new adapter is made on every load, so a refresh rebuilds all thumbnail view
                // holders.
                binding.videosPager.adapter = ViewPagerAdapter(youTubePlayerUrlList)
            } else {
                binding.titleYoutubeVideos.visibility = View.GONE
                binding.videosPager.visibility = View.GONE
            }
            // The request URL is the base API_URL with the config's relative endpoint appended.
            Injector.retrofitClient()
                .getReferralPageInfo("${AppConstants.API_URL}${referralInfoConfig.api_end_point}")
                .enqueue(object : Callback<ReferralResponseObject> {
                    override fun onResponse(
                        call: Call<ReferralResponseObject>,
                        response: Response<ReferralResponseObject>
                    ) {
                        // The page is filled only when the body has non-null data and its status
                        // is "success"; a null body or null data shows the server-issue panel.
                        val data = response.body()?.data
                        Log.d("REFERRAL", "${data} -----")
                        if (data != null) {
                            if (response.body()?.status == "success") {
                                dynamicLink = data.userDetails.dynamicLink

                                binding.referralTitle.text = title

                                binding.referralSubTitle.text = description

                                Glide.with(this@ReferralActivity)
                                    .load(imageLink)
                                    .into(binding.bgImage)

                                // Both calls receive the same leaderBoard list. Its size becomes
                                // the top-N cutoff that setUserDetails uses to decide whether to
                                // offer the contact form.
                                loadLeaderBoard(data.leaderBoard)
                                setUserDetails(data.userDetails, data.leaderBoard.size)

                                // The three card groups get start offsets of 200, 300 and 400 ms,
                                // so they rise into place one after another.
                                animateBottomToTop(binding.relativeLayout, 200)
                                animateBottomToTop(binding.relativeLayout2, 300)
                                animateBottomToTop(binding.relativeLayout3, 400)
                                binding.progress.visibility = View.GONE
                            }
                        }else {
                            showServerIssue()
                        }
                        binding.reload.isRefreshing = false


                    }

                    override fun onFailure(call: Call<ReferralResponseObject>, t: Throwable) {
                        // A socket timeout is treated as a connectivity problem and any other
                        // failure as a server problem. Then onBackPressed runs, which may finish
                        // this screen or route to the Dashboard.
                        if (t is SocketTimeoutException) {
                            showNoInternet()
                        } else {
                            showServerIssue()
                        }
                        onBackPressed()
                        Toast.makeText(this@ReferralActivity, "Failed for Referral", Toast.LENGTH_LONG).show()
                        binding.reload.isRefreshing = false
                        Log.d("REFERRAL", "${t}")
                    }
                })
        }else{
            binding.constraintLayout11.visibility = View.GONE
            binding.progress.visibility = View.GONE
            binding.reload.visibility = View.GONE
            binding.layoutNotFound.visibility = View.VISIBLE
            binding.imgBackBtn.setOnClickListener {
                onBackPressed()
            }
            binding.feedRetryBt.setOnClickListener {
                onBackPressed()
            }
            Toast.makeText(this, "Referral not Acctivate", Toast.LENGTH_LONG).show()


        }
    }

    /**
     * When the screen was opened from a notification, going back does not return to whatever was
     * behind it. Instead it starts a new task rooted at Dashboard, with the task cleared, and
     * finishes this activity. In every other case the default back behaviour runs.
     */
    override fun onBackPressed() {
        if (isFromNotification!=null) {
            if(isFromNotification!!.isNotEmpty() && isFromNotification!!.equals("notifications", true) || isFromNotification!!.equals("notification", true)){
                val upIntent = Intent(applicationContext, Dashboard::class.java)
                // CLEAR_TASK together with NEW_TASK wipes the existing task, so the Dashboard
                // stack built below becomes the only one.
                upIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                TaskStackBuilder.create(this).apply {
                    // Add all of this activity's parents to the back stack
                    addNextIntentWithParentStack(upIntent)
                    // Navigate up to the closest parent
                    startActivities()
                }
                this.finish()
                return
            }
        }

        // Same routing as above, driven by the "open_from" extra instead of the "notifications"
        // extra.
        if (isFrom!=null) {
            if(isFrom!!.isNotEmpty() && isFrom!!.equals("notifications", true) || isFrom!!.equals("notification", true)){
                val upIntent = Intent(applicationContext, Dashboard::class.java)
                upIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                TaskStackBuilder.create(this).apply {
                    // Add all of this activity's parents to the back stack
                    addNextIntentWithParentStack(upIntent)
                    // Navigate up to the closest parent
                    startActivities()
                }
                this.finish()
                return
            }
        }
        super.onBackPressed()
    }

    /**
     * Called only when extras exist, which is why the non-null assertions on intent.extras are
     * reached only in that case. Keys that are absent leave the fields null.
     */
    private fun getIntents() {
        if (intent.extras!!.containsKey("open_from")) {
            isFrom = intent.getStringExtra("open_from")
        }
        if (intent.extras!!.containsKey("notifications")) {
            isFromNotification = intent.getStringExtra("notifications")
        }
    }
    /**
     * The podium needs at least three entries. With fewer, the podium is hidden and every entry is
     * still shown in the list below it, so for example two users appear only in the list.
     */
    fun loadLeaderBoard(leaderBoard: List<LeaderBoard>) {
        if (leaderBoard.isNotEmpty() && leaderBoard.size >= 3) {
            val leaderBoard1 = leaderBoard[0]
            val leaderBoard2 = leaderBoard[1]
            val leaderBoard3 = leaderBoard[2]
            binding.topThree.visibility = View.VISIBLE

            binding.nameOfRank1.text = leaderBoard1.name
            // The podium score is the first-open points, not the total.
            binding.rankOneShares.text = leaderBoard1.currentFirstOpenPoints.toString()
            Glide.with(this)
                .load(leaderBoard1.profilePic)
                .error(R.drawable.ic_mann)
                .into(binding.imageRankOne)

            binding.nameOfRank2.text = leaderBoard2.name
            binding.rankTwoShares.text = leaderBoard2.currentFirstOpenPoints.toString()
            Glide.with(this)
                .load(leaderBoard2.profilePic)
                .error(R.drawable.ic_mann)
                .into(binding.imageRankTwo)

            binding.nameOfRank3.text = leaderBoard3.name
            binding.rankThreeShares.text = leaderBoard3.currentFirstOpenPoints.toString()
            Glide.with(this)
                .load(leaderBoard3.profilePic)
                .error(R.drawable.ic_mann)
                .into(binding.imageRankThree)
        } else
            binding.topThree.visibility = View.GONE

        Log.d("REFERRAL", (leaderBoard + "").toString())
        // The list gets every entry, including the three on the podium, through the
        // ReferralTopUsers adapter.
        binding.referralRV.layoutManager = LinearLayoutManager(this)
        binding.referralRV.adapter = ReferralTopUsers(this, leaderBoard)
    }

    /**
     * size is the leaderboard length. Only users whose numeric rank falls within 1..size are
     * offered the top-users form, and only when a contact URL is configured.
     */
    fun setUserDetails(userDetails: UserDetails, size: Int) {
        userDetails.rank = userDetails.currentPosition
        if (userDetails.rank.isNullOrEmpty()) {
            binding.currentUserRank.visibility = View.GONE
            binding.currentInTop10Layout.visibility = View.GONE
        } else {
            binding.currentUserRank.text = userDetails.rank
            binding.currentUserRank.visibility = View.VISIBLE
            // Non-digit characters are stripped before parsing. For example "#7" becomes 7: with a
            // leaderboard of 10, 7 falls in 1..10 and the form block is shown. "NA" becomes empty
            // and hides both the rank label and the form.
            val userRank = userDetails.rank?.replace(Regex("[^0-9]"), "")
            Log.d("CURRENT_USER_RANK", "${userRank}   ${size}")
            if (userRank.isNullOrEmpty() || userRank.toInt() == 0)
                binding.currentUserRank.visibility = View.GONE
            if (contactUrl.isNullOrEmpty())
                binding.currentInTop10Layout.visibility = View.GONE
            else {
                // A rank outside the leaderboard clears the stored form URL, so the
                // congratulations animation can play again the next time the user reaches the top.
                if (userRank.isNullOrEmpty() || userRank.toInt() <= 0 || userRank.toInt() > size) {
                    binding.currentInTop10Layout.visibility = View.GONE
                    AppPreferences.getInstance().saveString("top_form_url", "")
                } else {
                    binding.currentInTop10Layout.visibility = View.VISIBLE
                    binding.submitDetails.setOnClickListener {
                        val url: String? = contactUrl
                        val topUserInfoTitle = "Referral Top $size"
                        val intent = Intent(this, WebViewActivity::class.java)
                        intent.putExtra("to", url)
                        intent.putExtra("web_name", topUserInfoTitle)
                        startActivity(intent)
                    }
                    // The congratulations animation plays once per contact URL. After it plays,
                    // that URL is stored under "top_form_url", and later loads with the same URL
                    // hide the animation.
                    if (AppPreferences.getInstance().getString("top_form_url") != contactUrl) {
                        // Starts the animation from frame 30 and delays playback by one second, so
                        // the cards have time to animate in first.
                        binding.congratsLottie.frame = 30
                        binding.congratsLottie.visibility = View.VISIBLE
                        binding.congratsLottie.postDelayed({
                            binding.congratsLottie.playAnimation()
                        }, 1000)
                        AppPreferences.getInstance().saveString("top_form_url", contactUrl)
                    } else {
                        binding.congratsLottie.visibility = View.GONE
                    }
                }
            }
        }
        binding.nameOfCurrentUser.text = userDetails.name
        binding.currentTv.text = userDetails.currentFirstOpenPoints.toString()
        if (enableReopens == true) {
            binding.reopensTv.text = userDetails.currentReopenPoints.toString()
            binding.reopens.visibility = View.VISIBLE
        } else {
            binding.reopens.visibility = View.GONE
        }
        binding.totalsTv.text = userDetails.totalPoints.toString()


        // This runs on every call and replaces any listener set earlier in this method. The submit
        // button therefore opens the contact URL with the "title" extra set to "Referral Top 10".
        binding.submitDetails.setOnClickListener {
            val url: String? = contactUrl
            val intent = Intent(this, WebViewActivity::class.java)
            intent.putExtra("to", url)
            intent.putExtra("title", "Referral Top 10")
            startActivity(intent)
        }

        // The current user's picture is centre-cropped, and a missing or failed image falls back
        // to ic_mann_nobg.
        Glide.with(this).load(userDetails.profilePic).apply(RequestOptions().centerCrop())
            .error(R.drawable.ic_mann_nobg).into(binding.currentUserDp)
    }

    /**
     * The slide-up resource and a 700 ms fade run together. Passing false to AnimationSet keeps
     * each animation's own interpolator, and startOffset holds both back by delay ms.
     */
    private fun animateBottomToTop(
        buttonView: View, delay: Long
    ) {
        val animationSet = AnimationSet(false)

        val fadeIn: Animation = AlphaAnimation(0.0f, 1.0f)
        fadeIn.duration = 700

        val moveFromBottom: Animation =
            AnimationUtils.loadAnimation(applicationContext, R.anim.slide_up)

        animationSet.addAnimation(moveFromBottom)
        animationSet.addAnimation(fadeIn)
        animationSet.startOffset = delay
        // Setting the animation rather than calling startAnimation makes it run when the view is
        // next drawn, which happens after the response fills the views.
        buttonView.animation = animationSet
    }

    /**
     * The send intent is restricted to one fixed package. If no activity in that package can
     * handle it, startActivity throws ActivityNotFoundException and a toast is shown instead.
     */
    private fun shareOnWhatsApp(link: String) {
        val whatsappIntent = Intent(Intent.ACTION_SEND)
        whatsappIntent.type = "text/plain"
        whatsappIntent.setPackage("com.whatsapp")
        whatsappIntent.putExtra(Intent.EXTRA_TEXT, link)
        try {
            startActivity(whatsappIntent)
        } catch (ex: ActivityNotFoundException) {
            Toast.makeText(this@ReferralActivity, "WhatsApp not installed", Toast.LENGTH_SHORT)
                .show()
        }
    }

    /**
     * Plain text ACTION_SEND with no package set, so the system decides which app handles the
     * link.
     */
    private fun shareViaOthers(item: String) {
        val sharingIntent = Intent()
        sharingIntent.action = Intent.ACTION_SEND
        sharingIntent.putExtra(Intent.EXTRA_TEXT, item)
        sharingIntent.type = "text/plain"
        startActivity(sharingIntent)
    }

    /**
     * Releases every thumbnail loader still recorded by the view holders, then marks the activity
     * as destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()

        for (loader in thumbnailLoaderViewList) {
            loader.release()
        }

        isDestroy = true
    }

    /**
     * Binds one video id per page; each page is a YoutubePlayerViewHolder that loads a thumbnail
     * for its id.
     */
    inner class ViewPagerAdapter(private val urls: List<String>) : RecyclerView.Adapter<YoutubePlayerViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): YoutubePlayerViewHolder {
            val binding = FragmentYoutubeVideoPlayerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return YoutubePlayerViewHolder(binding)
        }

        override fun onBindViewHolder(holder: YoutubePlayerViewHolder, position: Int) {
            holder.loadVideo(urls[position])
        }

        override fun getItemCount(): Int {
            return urls.size
        }
    }

    inner class YoutubePlayerViewHolder(val binding: FragmentYoutubeVideoPlayerBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * The key passed to both YouTube views is Base64-decoded from a string resource, once per
         * view holder.
         */
        val apiKey = String(Base64.decode(getString(R.string.key_to_np), Base64.DEFAULT))

        private var thumbnailLoader: YouTubeThumbnailLoader? = null

        /**
         * Holders are recycled, so the loader from the previous bind is released and dropped from
         * the shared list first. That keeps the list from growing with each rebind and stops
         * onDestroy from releasing a loader twice.
         */
        fun loadVideo(videoId: String) {
            thumbnailLoader?.let {
                it.release()
                thumbnailLoaderViewList.remove(it)
            }
            thumbnailLoader = null
            // The id is stored in the view's tag, and the success callback reads it back from
            // there to choose the video to show.
            binding.youtubePlayer.tag = videoId
            binding.youtubePlayer.initialize(apiKey, object : YouTubeThumbnailView.OnInitializedListener {
                override fun onInitializationSuccess(view: YouTubeThumbnailView, loader: YouTubeThumbnailLoader) {
                    loader.setVideo(view.tag.toString())
                    thumbnailLoaderViewList.add(loader)
                    thumbnailLoader = loader
                    // Tapping the thumbnail opens the full player in a bottom sheet for this
                    // holder's id.
                    view.setOnClickListener {
                        launchBottomSheet(apiKey, videoId)
                    }
                }

                override fun onInitializationFailure(p0: YouTubeThumbnailView?, p1: YouTubeInitializationResult?) {

                }
            })
        }
    }

    /**
     * Inflates a fresh player layout in a bottom sheet for each tap and shows it before the player
     * has finished initialising.
     */
    fun launchBottomSheet(apiKey: String, videoId: String) {
        val bottomSheet = BottomSheetDialog(this)
        val view = layoutInflater.inflate(R.layout.single_youtube_video_player, null)
        val youTubePlayerView = view.findViewById<YouTubePlayerView>(R.id.youtube_player)
        bottomSheet.setContentView(view)
        bottomSheet.show()

        youTubePlayerView.initialize(apiKey, object : YouTubePlayer.OnInitializedListener {
            override fun onInitializationSuccess(p0: YouTubePlayer.Provider?, p1: YouTubePlayer, p2: Boolean) {
                p1.setFullscreen(false)
                p1.setShowFullscreenButton(false)
                // The third callback argument reports whether the player was restored. The video
                // is loaded and played only on a fresh start, so a restored player keeps its
                // state.
                if (!p2) {
                    p1.loadVideo(videoId)
                    p1.play()
                }

                // The player is released when the sheet is dismissed or cancelled, so each sheet
                // frees its own player.
                bottomSheet.setOnDismissListener {
                    p1.release()
                }

                bottomSheet.setOnCancelListener {
                    p1.release()
                }

            }

            override fun onInitializationFailure(p0: YouTubePlayer.Provider?, p1: YouTubeInitializationResult?) {
            }
        })
    }

    companion object {
        /**
         * Looks up the referral config for a given language code. The stored navigation JSON must
         * have a "native_features" array whose entries carry "lang" and a nested
         * native_feature.referral_info_config object. If nothing matches, toString on the null
         * chain gives the text "null", which Gson turns back into a null result.
         */
        fun getReferralInfoConfigFor(lang: String): ReferralDefaultData? {
            val json = AppPreferences.getInstance().getString("navigation_menu_config_v1")
            val jsonObject: JsonObject? = Gson().fromJson(json, JsonObject::class.java)
            val jsonArray = jsonObject?.getAsJsonArray("native_features")
            return Gson().fromJson(
                jsonArray?.find {
                    it.asJsonObject.get("lang").asString == lang
                }?.asJsonObject?.getAsJsonObject("native_feature")?.getAsJsonObject("referral_info_config").toString(),
                ReferralDefaultData::class.java
            )

        }
        /**
         * Chooses the language the same way the page text does: previousLocale when the app is set
         * to English only, otherwise the lowercased locale. An empty language falls back to the
         * "en" entry. A language with no matching entry yields null, which getReferralPageInfo
         * shows as the not-found state.
         */
        fun getReferralInfoConfig(): ReferralDefaultData? {
            val json = AppPreferences.getInstance().getString("navigation_menu_config_v1")
            val jsonObject = Gson().fromJson(json, JsonObject::class.java)
            val jsonArray = jsonObject.getAsJsonArray("native_features")

            val lang = if (AppPreferences.getInstance().getBoolean("isOnlyEnglish"))
                AppPreferences.getInstance().getString("previousLocale")
            else
                AppPreferences.getInstance().getString("locale").toString().lowercase()
            if (lang.isEmpty()) {
                return Gson().fromJson(
                    jsonArray.find {
                        it.asJsonObject.get("lang").asString == "en"
                    }?.asJsonObject?.getAsJsonObject("native_feature")?.getAsJsonObject("referral_info_config").toString(),
                    ReferralDefaultData::class.java
                )
            }
            // Uses the same lookup as getReferralInfoConfigFor, but the stored JSON and its
            // feature array are read without null checks here.
            val data = Gson().fromJson(
                jsonArray.find {
                    it.asJsonObject.get("lang").asString == lang
                }?.asJsonObject?.getAsJsonObject("native_feature")?.getAsJsonObject("referral_info_config").toString(),
                ReferralDefaultData::class.java
            )
            return data
        }
    }
}
