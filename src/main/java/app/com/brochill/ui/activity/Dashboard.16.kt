package app.com.brochill.ui.activity

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavController
import app.com.brochill.HomeCollectionModel
import app.com.brochill.R
import app.com.brochill.StickyAdPlacement
import app.com.brochill.database.model.dashTabsMain.DashboardItem
import app.com.brochill.feed.CentralizedFeedFragment
import app.com.brochill.helpers.CommentListener
import app.com.brochill.network.model.CommentItem
import app.com.brochill.network.model.QuizItem
import app.com.brochill.network.model.VideoREMKeys
import app.com.brochill.network.model.search.SearchModel
import app.com.brochill.network.model.search.SearchRemoteCofig
import app.com.brochill.network.model.video_quiz.Data
import app.com.brochill.notification.TriggerPriority
import app.com.brochill.ui.adapter.FollowUsCollectionAdapter
import app.com.brochill.ui.adapter.NavDynamicFeatureAdapter
import app.com.brochill.ui.adapter.ShortVideosAdapter
import app.com.brochill.ui.dialogFragments.CreateUserDialogFragment
import app.com.brochill.ui.dialogFragments.UpdateProfileFragment
import app.com.brochill.ui.fragments.DisabledFragment
import app.com.brochill.ui.fragments.LoginFrag
import app.com.brochill.ui.fragments.ProfileFrag
import app.com.brochill.ui.fragments.QuizTrendingFragment
import app.com.brochill.ui.fragments.VideoCommentReplyFragment
import app.com.brochill.ui.fragments.VideoCommentsFragment
import app.com.brochill.ui.fragments.dailyQuotes.DailyQuotes
import app.com.brochill.ui.fragments.dailyQuotes.GetDailyQuotes
import app.com.brochill.ui.fragments.search.ListFragment
import app.com.brochill.ui.fragments.search.NewSearchFragment
import app.com.brochill.util.AuthUtils
import app.com.brochill.util.Utils
import app.com.brochill.util.helpers.CommentClickedListener
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationView
import com.image.stories.images.adapters.ImageHomeAdapterNew
import com.image.stories.images.models.ImagesModel
import java.util.Timer
import java.util.TimerTask
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions

class Dashboard : CustomBaseActivity(), ProfileFrag.SocialLoginResult,
    CreateUserDialogFragment.OnFormSubmit, NavigationView.OnNavigationItemSelectedListener,
    CommentClickedListener, BottomNavigationView.OnNavigationItemSelectedListener,
    FollowUsCollectionAdapter.FollowUsClickListener,
    NavDynamicFeatureAdapter.DynamicListClickListener, LoginFrag.SocialLoginResult,
    EasyPermissions.PermissionCallbacks,
    UpdateProfileFragment.UpdateProfileDataInterface, NewSearchFragment.OnRefreshClickedListener,
    QuizTrendingFragment.EnableSticky, GetDailyQuotes, CentralizedFeedFragment.CentralizedFeedInterface,
    TriggerPriority {
    /**
     * Companion fields are shared by every Dashboard instance for the whole process.
     */
    companion object {
        var tempSampleDashboardItem: DashboardItem? = null
        var bottomNavSize: Int? = null
    }

    private lateinit var navController: NavController
    private val RC_GALLERY: Int = 0
    private var itemId: Int = 0
    private var loginFragment: LoginFrag? = null
    private var videoCommentsFragment: VideoCommentsFragment? = null
    private var videoReplyFragment: VideoCommentReplyFragment? = null

    private var bottomNavigationView: BottomNavigationView? = null
    private var listFragment: ListFragment? = null
    private lateinit var stickyAdPlacement: StickyAdPlacement
    private var disabledCommentsFragment: DisabledFragment? = null
    private var remKeys: VideoREMKeys? = null

    private var daily: DailyQuotes? = null


    /**
     * Opening is skipped while a comments panel is already up; the onClose callback clears the
     * field so the next call builds a fresh panel.
     */
    fun openCommentsFor(
        video: QuizItem,
        adapter: ShortVideosAdapter,
        position: Int,
        holder: ShortVideosAdapter.FeedViewHolder,
        parentFragmentManger: FragmentManager
    ) {

        // Without a login, a login sheet is shown on the caller's manager, and its callback reruns
        // this method with the same arguments.
        if (AuthUtils().isUserLogin) {
            if (video.isCommentsDisabled == 0 && !video.isIscommentDisable) {
                if (this.videoCommentsFragment == null) {
                    val data = Data()
                    data.totalComments = video.totalComments
                    this.videoCommentsFragment = VideoCommentsFragment(
                        video.quizId, false, data, video.totalComments.toInt(),
                        object : CommentListener {
                            override fun onClose() {
                                videoCommentsFragment = null
                            }
                        }, "video", true
                    )
                    this.videoCommentsFragment!!.setReplyListener(this);

                    setupConfig()

                    // The observer is tied to this activity's lifecycle and copies each new total
                    // into both the item and its row, so the list count follows the panel.
                    this.videoCommentsFragment!!.totalCommentsLiveData.observe(this, {
                        Utils.log("total comments from dashboard: $it");
                        video.totalComments = it
                        holder.updateCommentCount(it)
                    })

                    // Replace plus back stack lets Back close the panel and restore what the
                    // container showed before.
                    val transaction = this.supportFragmentManager.beginTransaction()
                    transaction.replace(R.id.comment_container, this.videoCommentsFragment!!)
                    transaction.addToBackStack(null)
                    transaction.commit()
                }
            } else {
                // A new disabled panel is built on every call, with no single-instance check.
                this.disabledCommentsFragment = DisabledFragment(true, object : CommentListener {
                    override fun onClose() {
                    }
                })
                this.disabledCommentsFragment!!.setRemKeys(remKeys)
                val transaction = this.supportFragmentManager.beginTransaction()
                transaction.replace(R.id.comment_container, this.disabledCommentsFragment!!)
                transaction.addToBackStack(null)
                transaction.commit()
            }
        } else {
            Toast.makeText(this, "Please Login to perform this action", Toast.LENGTH_SHORT).show()
            this.loginFragment = LoginFrag.newInstance(
                this,
                object : LoginFrag.ForCommentSection {
                    override fun openCommentSection() {
                        openCommentsFor(
                            video,
                            adapter,
                            position,
                            holder,
                            parentFragmentManger
                        )

                    }
                })
            this.loginFragment!!.show(
                parentFragmentManger,
                this.loginFragment!!.tag
            )

        }
    }

    fun openSearchScreen(){
        val  intent =  Intent(this,SearchActivity::class.java)
        // The search screen is started for a result under request code 23.
        startActivityForResult(intent,23);

    }

    /**
     * Replaces whatever panel is in comment_container with the search list and adds it to the back
     * stack.
     */
    fun openListFragment(searchModel: SearchModel,searchRemoteCofig:SearchRemoteCofig){
        listFragment=ListFragment.newInstance(searchModel,searchRemoteCofig)
        val transaction = this.supportFragmentManager.beginTransaction()
        transaction.replace(R.id.comment_container, listFragment!!)
        transaction.addToBackStack(null)
        transaction.commit()
    }

    /**
     * Same as openListFragment, but builds the list from a home collection item.
     */
    fun openListFragmentHome(item: HomeCollectionModel,searchModelRc:SearchRemoteCofig){
        listFragment=ListFragment.newInstanceHome(item,searchModelRc)
        val transaction = this.supportFragmentManager.beginTransaction()
        transaction.replace(R.id.comment_container, listFragment!!)
        transaction.addToBackStack(null)
        transaction.commit()
    }

    fun openCommentsForImages(
        imgModel: ImagesModel,
        holderView: ImageHomeAdapterNew.ImagesMainViewHolder?,
        manager: FragmentManager?, context: Context?
    ) {
        Utils.log("openCommentFor")
        // Without a context, the activity becomes the lifecycle owner; any given context must also
        // be a LifecycleOwner, or the cast below throws.
        var ownerContext = context
        if (context == null) {
            ownerContext = this;
        }
        // Comments open only when both disable flags are false; either one routes to the disabled
        // panel.
        if (!imgModel.commentsDisabled && !imgModel.isIscommentDisable) {
            if (this.videoCommentsFragment == null) {
                val data = Data()
                data.totalComments = imgModel.total_comments

                var comments: Int = 0
                // The starting count comes from total_comments.
                this.videoCommentsFragment = if (imgModel.total_comments != null) {
                    comments = imgModel.total_comments?.toInt()!!
                    VideoCommentsFragment(
                        imgModel.edge_image_id, false, data,
                        comments,
                        object : CommentListener {
                            override fun onClose() {
                                videoCommentsFragment = null
                            }

                        }, "img", true
                    )
                } else {
                    null
                }
                setupConfig()

                this.videoCommentsFragment!!.totalCommentsLiveData.observe(
                    ownerContext as LifecycleOwner,
                    {
                        Utils.log("total comments from dashboard: $it");
                        imgModel.total_comments = it

                        // Only these two holder types show a count; other holders, or null, are
                        // left unchanged.
                        if (holderView is ImageHomeAdapterNew.ImageViewHOlder) {
                            holderView.updateComment(it)
                        }else if(holderView is ImageHomeAdapterNew.SearchImageViewHOlder){
                            holderView.updateComment(it)
                        }
                    })

                // The caller's manager is preferred so the panel joins its back stack; otherwise
                // the activity's manager is used.
                if (manager != null) {

                    val transaction = manager.beginTransaction()
                    transaction.replace(R.id.comment_container, this.videoCommentsFragment!!)
                    transaction.addToBackStack(null)
                    transaction.commit()
                }else{
                    val transaction = this.supportFragmentManager.beginTransaction()
                    transaction.replace(R.id.comment_container, this.videoCommentsFragment!!)
                    transaction.addToBackStack(null)
                    transaction.commit()
                }
            }
        } else {
            this.disabledCommentsFragment = DisabledFragment()
            this.disabledCommentsFragment!!.setRemKeys(remKeys)
            manager?.let {
                val transaction = manager.beginTransaction()
                transaction.replace(R.id.comment_container, this.disabledCommentsFragment!!)
                // This back stack entry is named "dashboard", while the other panels here push
                // unnamed entries.
                transaction.addToBackStack("dashboard")
                transaction.commit()
            } ?: run {
                var transaction = this.supportFragmentManager.beginTransaction()
                transaction.replace(R.id.comment_container, this.disabledCommentsFragment!!)
                transaction.addToBackStack("dashboard")
                transaction.commit()
            }

        }
    }


    // Retries every 500 ms until both the remote keys and the comments fragment are available.
    private fun setupConfig() {
        if (remKeys != null && this.videoCommentsFragment != null) {
            this.videoCommentsFragment!!.setRemKeys(remKeys)
        } else {
            Timer().schedule(object : TimerTask() {
                override fun run() {
                    setupConfig()
                }
            }, 500);
        }
    }

    /**
     * Returns a View visibility constant. With no nav view, 0 is returned, which equals
     * View.VISIBLE, so a missing view counts as visible.
     */
    fun isBottomNavIsVisible(): Int {
        if (bottomNavigationView != null) {
            return bottomNavigationView!!.visibility
        } else {
            return 0;
        }
    }

    /**
     * The reply panel is added over the comments panel, not in its place, so Back returns to the
     * same comment list. A comments panel must be open, since its video id is read here.
     */
    override fun onUserWantsReply(comment: CommentItem?, action: Boolean, position: Int) {
        Utils.log("opening replyfragment for " + comment?.commentText + " videoCommentid: " + comment?.commentId + " imagesCommentId: " + comment?.imagecommentId)
        this.videoReplyFragment = VideoCommentReplyFragment(
            this.videoCommentsFragment!!.videoId,
            action,
            comment,
            this.videoCommentsFragment, position
        )
        // Each new reply count is written back into the comment at the same position in the parent
        // list.
        this.videoReplyFragment!!.replyCountLiveData.observe(this, {
            Utils.log("replyCountLiveData: " + it + " " + comment!!.commentText);
            this.videoCommentsFragment!!.updateComment(comment!!, it, position);

        });
        this.videoReplyFragment!!.setRemKeys(remKeys)
        val transaction = this.supportFragmentManager.beginTransaction()
        transaction.add(R.id.comment_container, this.videoReplyFragment!!)
        transaction.addToBackStack(null)
        transaction.commit()
    }

    fun openAppInPlayStore() {
        // The market scheme opens the store app. The flags keep the store page out of history and
        // in its own task.
        val uri: Uri = Uri.parse("market://details?id=" + this.packageName)
        val goToMarket = Intent(Intent.ACTION_VIEW, uri)
        goToMarket.addFlags(
            Intent.FLAG_ACTIVITY_NO_HISTORY or
                    Intent.FLAG_ACTIVITY_NEW_DOCUMENT or
                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK
        );
        try {
            startActivity(goToMarket, null)
        } catch (e: ActivityNotFoundException) {
            // If nothing handles the market scheme, the web store page opens instead.
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + this.packageName)
                ), null
            )
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Passing results to EasyPermissions is what routes them to onPermissionsGranted and
        // onPermissionsDenied below.
        EasyPermissions.onRequestPermissionsResult(
            requestCode,
            permissions,
            grantResults, this
        )
    }


    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        // RC_GALLERY is 0; on grant, navigation goes to the destination held in itemId.
        if (requestCode == RC_GALLERY) {
            navController.navigate(itemId)
        } else if (requestCode == 122) {
            Utils.log("request code");
            if (daily != null) {
                Utils.log("calling");
                daily!!.resumeShareState();
            }
        }

    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        // If the user denied any permission with "NEVER ASK AGAIN",
        // show a dialog directing them to enable it in app settings.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            AppSettingsDialog.Builder(this).build().show()
        }
    }

    override fun onSearchRefresh() {
        // A search refresh reloads the sticky ad for the search screen's bottom-nav slot.
        adProviderCentralize(stickyAdPlacement.getModel("SEARCH_BOTTOM_NAV_STICKY_ADSLOT"));
    }
}
