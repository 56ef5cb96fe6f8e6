package app.com.brochill.ui.activity

import android.content.Context
import android.util.Log
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.NavController
import app.com.brochill.R
import app.com.brochill.feed.CentralizedFeedFragment
import app.com.brochill.helpers.AppPreferences
import app.com.brochill.network.model.ForceUpdateLayout
import app.com.brochill.network.model.common.ExitDialog
import app.com.brochill.notification.TriggerPriority
import app.com.brochill.ui.adapter.FollowUsCollectionAdapter
import app.com.brochill.ui.adapter.NavDynamicFeatureAdapter
import app.com.brochill.ui.dialogFragments.CreateUserDialogFragment
import app.com.brochill.ui.dialogFragments.UpdateProfileFragment
import app.com.brochill.ui.fragments.DisabledFragment
import app.com.brochill.ui.fragments.LoginFrag
import app.com.brochill.ui.fragments.ProfileFrag
import app.com.brochill.ui.fragments.QuizTrendingFragment
import app.com.brochill.ui.fragments.QuizzesFragment
import app.com.brochill.ui.fragments.ShortVideosFragment
import app.com.brochill.ui.fragments.UpdatePopup
import app.com.brochill.ui.fragments.VideoCommentReplyFragment
import app.com.brochill.ui.fragments.VideoCommentsFragment
import app.com.brochill.ui.fragments.camera_image_upload.fragment.ImageUploadFragment
import app.com.brochill.ui.fragments.dailyQuotes.DailyQuotes
import app.com.brochill.ui.fragments.dailyQuotes.GetDailyQuotes
import app.com.brochill.ui.fragments.search.ListFragment
import app.com.brochill.ui.fragments.search.NewSearchFragment
import app.com.brochill.ui.fragments.search.SearchFragment
import app.com.brochill.util.AuthUtils
import app.com.brochill.util.Utils
import app.com.brochill.util.helpers.CommentClickedListener
import app.com.brochill.util.helpers.NavDirection
import app.com.brochill.viewmodel.viewmodel.QuizViewModel
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationView
import com.google.gson.Gson
import pub.devrel.easypermissions.EasyPermissions

/**
 * Hosts the bottom-navigation tabs, and routes back presses so the innermost open overlay of the
 * selected tab closes before any tab switch or exit.
 */
class Dashboard : CustomBaseActivity(),
    ProfileFrag.SocialLoginResult,
    CreateUserDialogFragment.OnFormSubmit,
    NavigationView.OnNavigationItemSelectedListener,
    CommentClickedListener,
    BottomNavigationView.OnNavigationItemSelectedListener,
    FollowUsCollectionAdapter.FollowUsClickListener,
    NavDynamicFeatureAdapter.DynamicListClickListener,
    LoginFrag.SocialLoginResult,
    EasyPermissions.PermissionCallbacks,
    UpdateProfileFragment.UpdateProfileDataInterface,
    NewSearchFragment.OnRefreshClickedListener,
    QuizTrendingFragment.EnableSticky,
    GetDailyQuotes,
    CentralizedFeedFragment.CentralizedFeedInterface,
    TriggerPriority {

    private var bottomNavigationView: BottomNavigationView? = null

    private var stories = false

    private var disabledCommentsFragment: DisabledFragment? = null

    private var drawerLayout: DrawerLayout? = null

    private var isNavigateToBroadcastedTabFromSearch = false

    private lateinit var navController: NavController

    private var navDir: NavDirection? = null

    private var quizviewModel: QuizViewModel? = null

    var videoCommentsFragment: VideoCommentsFragment? = null

    private var videoReplyFragment: VideoCommentReplyFragment? = null

    private var searchFragment: SearchFragment? = null

    private var listFragment: ListFragment? = null

    private var daily: DailyQuotes? = null
    var exitDialog: AlertDialog? = null

    var selectedOne: ForceUpdateLayout? = null

    var restart = false

    override fun onBackPressed() {
        // While the update popup is in front, back is always consumed. It is passed on only when
        // the layout shows a close button, so a popup without one cannot be dismissed with back.
        if (getForegroundFragment() is UpdatePopup) {
            //if updatePopup is not mandatory, close popup
            if (selectedOne != null && selectedOne!!.display_close_button == true) {
                super.onBackPressed()
            }
            return
        }
        // Checked before any tab logic, so this fragment closes whichever tab is selected.
        // Clearing the reference lets the next back press fall through.
        if (disabledCommentsFragment != null && disabledCommentsFragment!!.isVisible) {
            disabledCommentsFragment!!.closeFragment()
            disabledCommentsFragment = null


            return
        }
        if (bottomNavigationView != null && bottomNavigationView!!.selectedItemId == R.id.nav_quiz) {
            Utils.log("1")
            // A non-null reference alone does not mean the sheet is open. The "replies" and
            // "comments" flags in the "shorts" preferences decide that. Replies are checked before
            // comments so the deeper sheet closes first.
            if (videoReplyFragment != null && getSharedPreferences(
                    "shorts",
                    Context.MODE_PRIVATE
                ).getBoolean("replies", false)
            ) {
                videoReplyFragment!!.closeFragment()
                Utils.log("2")
            } else {
                Utils.log("3")
                if (videoCommentsFragment != null && getSharedPreferences(
                        "shorts",
                        Context.MODE_PRIVATE
                    ).getBoolean("comments", false)
                ) {
                    videoCommentsFragment!!.closeFragment()
                    Utils.log("4")
                } else if (disabledCommentsFragment != null) {
                    disabledCommentsFragment!!.closeFragment()
                    disabledCommentsFragment = null
                } else if (searchFragment != null) {
                    searchFragment!!.closeFragment()
                    searchFragment = null
                } else {
                    try {
                        // On any quiz tab other than position 1, back never reaches the exit
                        // dialog. It goes home when stories are flagged, and otherwise resets the
                        // quiz state.
                        if (quizviewModel != null && quizviewModel!!.tabPosition != 1) {
                            if (stories) {
                                Utils.vlogException("go to home")
                                navigateToHome()
                                stories = false
                            } else {
                                quizviewModel?.resetState(true)
                            }
                            return
                        }
                        // The exit dialog config is stored as JSON. If it is empty, is not valid
                        // JSON, or is disabled, back finishes the activity instead of asking.
                        val prefString: String = AppPreferences.getInstance()
                            .getString("exit_dialog_home")
                        if (prefString.isNotEmpty()) {
                            if (AuthUtils.isJSONValid(prefString)) {
                                val item: ExitDialog = Gson().fromJson(prefString,
                                    ExitDialog::class.java)
                                if (item.enabled) {
                                    // Order matters here: drawer, stories, short video, list, then
                                    // daily quotes. The exit dialog appears only when none of
                                    // these was open, so each press closes one layer.
                                    if (drawerLayout != null && drawerLayout!!.isDrawerOpen(
                                            GravityCompat.START
                                        )
                                    ) {
                                        closeNavDrawer()
                                    } else if (stories) {
                                        Utils.vlogException("go to home ")
                                        super.onBackPressed()
                                        stories = false
                                    } else if (isShortTabOpenInQuizPage()) {
                                        bottomNavigationView?.visibility = View.VISIBLE

                                    } else if (listFragment != null) {
                                        listFragment!!.closeFragment()
                                        nullListFragment()
                                    } else if (navDir == null) {
                                        // With no nav direction set, an open daily quotes screen
                                        // is closed first. Only a press with no quotes open shows
                                        // the exit dialog.
                                        if (daily == null) {
                                            showExitDialog(item)
                                        } else {
                                            daily!!.closeFragment()
                                            nullQuotes()
                                        }
                                    } else {
                                        val currentFragment =
                                            supportFragmentManager.findFragmentByTag(
                                                "quotesFragment"
                                            )
                                        // A fragment tagged "quotesFragment" is handled like the
                                        // no-direction case. Otherwise the pending direction is
                                        // undone by selecting the quiz tab, popping the nav stack
                                        // and clearing it.
                                        if (currentFragment != null) {
                                            if (daily == null) {
                                                showExitDialog(item)
                                            } else {
                                                daily!!.closeFragment()
                                                nullQuotes()
                                            }
                                        } else {
                                            bottomNavigationView?.setSelectedItemId(R.id.nav_quiz)
                                            navController.popBackStack()
                                            navDir = null
                                            super.onBackPressed()
                                        }
                                    }
                                } else {
                                    super.onBackPressed()
                                    finish()
                                }
                            } else {
                                super.onBackPressed()
                                finish()
                            }
                        } else {
                            super.onBackPressed()
                            finish()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        super.onBackPressed()
                        finish()
                    }
                }
            }
        } else if (bottomNavigationView != null && bottomNavigationView!!.selectedItemId == R.id.nav_stories) {
            if (videoReplyFragment != null && getSharedPreferences(
                    "shorts",
                    Context.MODE_PRIVATE
                ).getBoolean("replies", false)
            ) {
                videoReplyFragment!!.closeFragment()
                Utils.log("2")
            } else {
                Utils.log("3")
                if (videoCommentsFragment != null && getSharedPreferences(
                        "shorts",
                        Context.MODE_PRIVATE
                    ).getBoolean("comments", false)
                ) {
                    videoCommentsFragment!!.closeFragment()
                    Utils.log("4")
                } else if (disabledCommentsFragment != null) {
                    Utils.log("5")
                    disabledCommentsFragment!!.closeFragment()
                    disabledCommentsFragment = null
                } else {
                    // Nothing is open on the stories tab, so back moves to the quiz tab rather
                    // than leaving the app.
                    Utils.log("nothing open in images so redirect to home tab.")
                    bottomNavigationView?.selectedItemId = R.id.nav_quiz
                }
            }
        } else if (bottomNavigationView != null && bottomNavigationView!!.selectedItemId == R.id.nav_search) {
            Utils.log("dashbaord - nav_search")
            // The search overlay is closed before the list. Only when neither is open does back
            // return to the quiz tab.
            if (searchFragment != null) {
                searchFragment!!.closeFragment()
                searchFragment = null
                Utils.log("dashbaord - searchFragment?.closeFragment()")
            } else if (listFragment != null) {
                listFragment!!.closeFragment()
                listFragment = null
                Utils.log("dashbaord - listFragment?.closeFragment()")
            } else {
                Utils.log("dashbaord - else navigate to nav_quiz")
                bottomNavigationView?.selectedItemId = R.id.nav_quiz
            }
        } else if (bottomNavigationView != null && bottomNavigationView!!.selectedItemId == R.id.nav_create) {
            var behaviour = false
            val foregroundFragment = getForegroundFragment()
            // The upload screen decides whether it used the back press, for example to leave
            // editing. A true result keeps the tab; false returns to the quiz tab.
            if (foregroundFragment != null && foregroundFragment is ImageUploadFragment) {
                behaviour = foregroundFragment.closeTheEditingScreen()
            }
            if (behaviour)
                return
            bottomNavigationView?.selectedItemId = R.id.nav_quiz
        } else {
            if (videoCommentsFragment != null && getSharedPreferences(
                    "shorts",
                    Context.MODE_PRIVATE
                ).getBoolean("comments", false)
            ) {
                videoCommentsFragment!!.closeFragment()
                Utils.log("4")
            } else {
                // Back from this tab returns to search when it was opened from search, and to the
                // quiz tab otherwise.
                if (isNavigateToBroadcastedTabFromSearch)
                    bottomNavigationView?.selectedItemId = R.id.nav_search
                else
                    bottomNavigationView?.selectedItemId = R.id.nav_quiz
                Utils.log("else 7")
            }
        }
    }


    /**
     * Navigates home if the foreground fragment is a short video fragment or a quizzes fragment
     * with its short tab open, and returns whether it did.
     */
    private fun isShortTabOpenInQuizPage(): Boolean {
        val foregroundFragment = getForegroundFragment()
        if (foregroundFragment != null) {
            if (foregroundFragment is ShortVideosFragment) {
                Log.e("isShortTabOpenInQuiz", "it is a part of sample short video")
                navigateToHome()
                return true
            }

            // A quizzes fragment counts only while its short tab is open. Any other foreground
            // fragment leaves navigation unchanged and returns false.
            if (foregroundFragment is QuizzesFragment && foregroundFragment.isShortTabOpen()) {
                Log.e("isShortTabOpenInQuiz", "it is a part of sample short video")
                navigateToHome()
                return true

            }
        }
        return false
    }

}
