package app.com.brochill.ui.activity

import android.view.ViewGroup
import app.com.brochill.database.model.dashTabsMain.DashboardItem
import app.com.brochill.feed.CentralizedFeedFragment
import app.com.brochill.notification.PriorityDashBoard
import app.com.brochill.notification.PriorityTrigger
import app.com.brochill.notification.TriggerPriority
import app.com.brochill.ui.adapter.FollowUsCollectionAdapter
import app.com.brochill.ui.adapter.NavDynamicFeatureAdapter
import app.com.brochill.ui.dialogFragments.CreateUserDialogFragment
import app.com.brochill.ui.dialogFragments.UpdateProfileFragment
import app.com.brochill.ui.fragments.LoginFrag
import app.com.brochill.ui.fragments.ProfileFrag
import app.com.brochill.ui.fragments.QuizTrendingFragment
import app.com.brochill.ui.fragments.dailyQuotes.GetDailyQuotes
import app.com.brochill.ui.fragments.search.NewSearchFragment
import app.com.brochill.util.helpers.CommentClickedListener
import app.com.brochill.viewmodel.viewmodel.QuizViewModel
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationView
import pub.devrel.easypermissions.EasyPermissions

class Dashboard : CustomBaseActivity(), ProfileFrag.SocialLoginResult,
    CreateUserDialogFragment.OnFormSubmit,
    NavigationView.OnNavigationItemSelectedListener, CommentClickedListener,
    BottomNavigationView.OnNavigationItemSelectedListener, FollowUsCollectionAdapter.FollowUsClickListener,
    NavDynamicFeatureAdapter.DynamicListClickListener, LoginFrag.SocialLoginResult, EasyPermissions.PermissionCallbacks,
    UpdateProfileFragment.UpdateProfileDataInterface, NewSearchFragment.OnRefreshClickedListener, QuizTrendingFragment.EnableSticky,
    GetDailyQuotes, CentralizedFeedFragment.CentralizedFeedInterface, TriggerPriority {

    private var quizviewModel: QuizViewModel? = null

    // Forces the dashboard to refresh and gives notification content priority
    override fun trigger() {
        // The flag is set before the view-model update, so a refresh is still forced while
        // quizviewModel is null.
        PriorityDashBoard.forceUpdate = true
        // Safe call: with no view model yet, only the dashboard flag changes and the priority is
        // not recorded.
        quizviewModel?.priority = PriorityTrigger.NOTIFICATION
    }

    companion object {
        /**
         * Companion values are shared by every Dashboard instance and outlive the activity. This
         * one is nullable but starts at 0, so readers must handle both null and zero.
         */
        var bottomNavSize: Int? = 0
        var tempSampleDashboardItem: DashboardItem? = null

        // Errors while loading the menu items are ignored
        private fun setMenuItemsError(it: Throwable) {
        }
    }

    private fun showRestartDialog() {
    }

    fun navFollowClicked() {
    }

    override fun onSignin(status: String) {
    }

    fun setLayoutDisbled(view: ViewGroup) {
    }

    fun setLayoutEnabled(view: ViewGroup) {
    }


}
