package app.com.brochill.ui.activity

import android.app.AppOpsManager
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Process
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import app.com.brochill.R
import app.com.brochill.feed.CentralizedFeedFragment
import app.com.brochill.helpers.AppPreferences
import app.com.brochill.network.model.common.ExitData
import app.com.brochill.network.model.common.ExitDialog
import app.com.brochill.network.model.navigation_menu.NativeFeatureX
import app.com.brochill.notification.TriggerPriority
import app.com.brochill.ui.adapter.FollowUsCollectionAdapter
import app.com.brochill.ui.adapter.NavDynamicFeatureAdapter
import app.com.brochill.ui.dialogFragments.CreateUserDialogFragment
import app.com.brochill.ui.dialogFragments.UpdateProfileFragment
import app.com.brochill.ui.fragments.LoginFrag
import app.com.brochill.ui.fragments.ProfileFrag
import app.com.brochill.ui.fragments.ProfileFragment
import app.com.brochill.ui.fragments.QuizTrendingFragment
import app.com.brochill.ui.fragments.creatorProfileFragment.CreatorProfileFragment
import app.com.brochill.ui.fragments.dailyQuotes.GetDailyQuotes
import app.com.brochill.ui.fragments.search.NewSearchFragment
import app.com.brochill.util.NavMenuUtils
import app.com.brochill.util.Utils
import app.com.brochill.util.helpers.CommentClickedListener
import app.com.brochill.util.helpers.RandomUtils
import app.com.brochill.viewmodel.viewmodel.LanguageViewModel
import app.com.brochill.webView.WebViewActivity
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationView
import com.google.gson.Gson
import jalraFen.util.DialogUtils
import java.util.Locale
import pub.devrel.easypermissions.EasyPermissions

class Dashboard : CustomBaseActivity(), ProfileFrag.SocialLoginResult,
    CreateUserDialogFragment.OnFormSubmit, NavigationView.OnNavigationItemSelectedListener,
    CommentClickedListener, BottomNavigationView.OnNavigationItemSelectedListener,
    FollowUsCollectionAdapter.FollowUsClickListener,
    NavDynamicFeatureAdapter.DynamicListClickListener, LoginFrag.SocialLoginResult,
    EasyPermissions.PermissionCallbacks, UpdateProfileFragment.UpdateProfileDataInterface, NewSearchFragment.OnRefreshClickedListener,
    QuizTrendingFragment.EnableSticky, GetDailyQuotes, CentralizedFeedFragment.CentralizedFeedInterface, TriggerPriority {

    private var loginFragment: LoginFrag? = null
    private var drawerLayout: DrawerLayout? = null
    private var isReferAndEarn: Boolean = false
    private var viewModel: LanguageViewModel? = null
    private lateinit var isUserLoginLive: MutableLiveData<Boolean>


    fun navHowToUseBrochillClicked(nativeFeature: NativeFeatureX?) {
        closeNavDrawer()
        if (hasPermission()) {
            val intent = Intent(this, PipCustomActivity::class.java)
            intent.putExtra("videoLink", nativeFeature?.how_to_use_brochill?.video_link)
            intent.putExtra("videoType", nativeFeature?.how_to_use_brochill?.video_type)
            startActivity(intent)
        } else {
            // Positive opens this app's system details page, where picture-in-picture can be
            // switched on; negative only closes the prompt.
            val dialogClickListener =
                DialogInterface.OnClickListener { dialog, which ->
                    when (which) {
                        DialogInterface.BUTTON_POSITIVE -> openPIPSettingsPage()
                        DialogInterface.BUTTON_NEGATIVE -> {
                            dialog.dismiss()
                        }
                    }
                }

            val builder: AlertDialog.Builder = AlertDialog.Builder(this)
            builder.setMessage("To use this feature go to advance settings and enable picture-in-picture mode")
                .setPositiveButton("Okay", dialogClickListener)
                .setNegativeButton("Cancel", dialogClickListener).show()
        }

    }

    fun navContactUsClicked() {
        closeNavDrawer()
        val intent = Intent(this, WebViewActivity::class.java)
        intent.putExtra("to", "https://www.sample-app.example/contact/")
        intent.putExtra("web_name", "Contact us")
        startActivity(intent)
    }

    fun navSettingsClicked() {
        closeNavDrawer()
        startActivity(Intent(this, SettingsActivity::class.java))
    }

    fun navRateUsClicked() {
        closeNavDrawer()
        viewModel?.let {
            DialogUtils().showRatingDialog(this, it, packageName)
        }
    }

    fun navClearCacheClicked(nativeFeature: NativeFeatureX?) {
        closeNavDrawer()
        openClearCacheDialog(nativeFeature)

    }

    fun openPIPSettingsPage() {
        val intent = Intent(
            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            Uri.fromParts("package", packageName, null)
        )
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent)
    }

    // Whether picture-in-picture is allowed for this app
    private fun hasPermission(): Boolean {
        val appOps = getSystemService(APP_OPS_SERVICE) as AppOpsManager?
        var mode: Int? = 0
        // Below Android O this always returns false, so older devices always get the settings
        // prompt instead of the video. From Q onward the op is checked through the OPSTR constant
        // with unsafeCheckOpNoThrow; O to P passes the same op by its string name to
        // checkOpNoThrow.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                appOps?.unsafeCheckOpNoThrow(
                    AppOpsManager.OPSTR_PICTURE_IN_PICTURE, Process.myUid(), packageName
                )
            } else {
                appOps?.checkOpNoThrow(
                    "android:picture_in_picture", Process.myUid(),
                    packageName
                )
            }
            // A null AppOpsManager leaves mode null, which never equals MODE_ALLOWED, so a missing
            // service counts as not allowed.
            return mode == AppOpsManager.MODE_ALLOWED
        }
        return false
    }

    private fun openClearCacheDialog(nativeFeature: NativeFeatureX?) {
        val viewDialogBox =
            LayoutInflater.from(this).inflate(R.layout.clear_cache__alert_layout, null)

        val mybuilder: AlertDialog.Builder =
            AlertDialog.Builder(this@Dashboard)
        mybuilder.setView(viewDialogBox)
        val doneButton: CardView = viewDialogBox.findViewById(R.id.doneButton)
        val descriptionTextView =
            viewDialogBox.findViewById(R.id.descriptionTextView) as TextView
        val detailsLayout =
            viewDialogBox.findViewById(R.id.details_layout) as ConstraintLayout
        val animationLayout =
            viewDialogBox.findViewById(R.id.animation_layout) as CardView
        val logoImageView =
            viewDialogBox.findViewById(R.id.logoImageView) as ImageView
        val animationView =
            viewDialogBox.findViewById(R.id.animationView) as LottieAnimationView


        val alert: AlertDialog = mybuilder.create()
        // create() has built the window, so it is non-null here; the transparent background leaves
        // the layout's own card shape visible.
        alert.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        alert.show()

        descriptionTextView.text = nativeFeature?.clear_cache?.description

        doneButton.setOnClickListener {
            // Cache, saved images and memory are all cleared before the animation starts, so the
            // work does not depend on the animation loading.
            RandomUtils.deleteCache(this@Dashboard)
            NavMenuUtils().deleteLocallySavedImages(this@Dashboard)
            NavMenuUtils().freeMemory()

            detailsLayout.visibility = View.GONE
            logoImageView.visibility = View.GONE
            animationLayout.visibility = View.VISIBLE
            animationView.playAnimation()

        }

        // The animation is fetched from the URL when the dialog opens, ahead of the done tap.
        animationView.setAnimationFromUrl(nativeFeature?.clear_cache?.json_url)
        animationView.addAnimatorListener(ClearCacheAnimatorListener(alert, this))

    }

    fun closeNavDrawer() {
        // drawerLayout must already be set; every nav handler calls this first and would throw
        // otherwise.
        if (drawerLayout!!.isDrawerOpen(GravityCompat.START))
            drawerLayout!!.closeDrawer(GravityCompat.START)
    }

    fun lockDrawer(isLock: Boolean) {
        if (isLock) {
            drawerLayout?.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
        } else {
            drawerLayout?.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        }
    }

    fun openDrawer(isEnable: Boolean) {
        Log.e("isDrawer", "trying to open drawer")
        // With isEnable false no drawer is involved; the language update screen opens instead.
        if (isEnable) {
            if (!drawerLayout!!.isDrawerOpen(GravityCompat.START)) {
                drawerLayout!!.openDrawer(GravityCompat.START)
                // Allows the drawer to intercept touches again while it is open.
                drawerLayout!!.requestDisallowInterceptTouchEvent(false)
            } else {
                drawerLayout!!.closeDrawer(GravityCompat.END)
                drawerLayout!!.requestDisallowInterceptTouchEvent(true)
            }
        } else {
            startActivity(Intent(this, UpdateLanguageActivity::class.java))
        }
    }

    fun disableDrawer() {
        drawerLayout?.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
    }

    fun openDrawer() {
        drawerLayout?.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
    }


    override fun onUpdateResult(status: String?) {
        // String?.equals accepts null, so a null status or any other value shows no toast.
        if (status.equals("success")) {
            Toast.makeText(this, "Profile Updated", Toast.LENGTH_SHORT).show()
            loadProfileImage()
        } else if (status.equals("error")) {
            Toast.makeText(this, "failed to update", Toast.LENGTH_SHORT).show()
        }
    }

    override fun onSigninResult(status: String?) {

        // Runs only when a login fragment was stored; the status value is not read.
        loginFragment?.let {
            it.dismiss()
            cv_login.visibility = View.GONE
            iv_edit.visibility = View.VISIBLE
            tv_user_name.visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_user_info).visibility = View.VISIBLE
            // postValue delivers to observers on the main thread later, not synchronously.
            isUserLoginLive.postValue(true)
            loadProfileImage()
            // Resumes the refer-and-earn flow that was interrupted by the sign-in.
            if (isReferAndEarn) {
                navReferAndEarnClicked()
            }
        }
    }

    fun clearBottomNavigationStack() {
        val fragment: Fragment = supportFragmentManager
            .findFragmentById(R.id.nav_host_fragment) ?: return

        // Pops only the top entry of the host's child stack; nothing happens if the host fragment
        // is absent.
        fragment.childFragmentManager.popBackStack()
    }


    fun loadProfileImage() {
        tv_user_name.text = AppPreferences.getInstance().getString("USER_PROFILE_NAME")
        findViewById<TextView>(R.id.tv_user_info).text = getString(R.string.update_profile_desc)
        // Converts 54 dp to pixels, e.g. density 2.625 gives 141.75, which toInt truncates to 141.
        val px = 54 * resources.displayMetrics.density
        Glide.with(this)
            .asBitmap()
            .load(AppPreferences.getInstance().getString("USER_PROFILE_IMAGE"))
            .into(LoadProfileImageTarget(px.toInt(), this))

        updateProfileIcon()

    }

    fun isUserProfile(): Boolean {
        var iSuserProfile = false
        foregroundFragment?.let {
            // False when no fragment is in the foreground or it is neither profile type.
            if (it is ProfileFragment || it is CreatorProfileFragment) {
                iSuserProfile = true
            }
        }
        return iSuserProfile
    }

    fun showExitDialog(user: ExitDialog) {
        Log.e("TAG", "exit dialog")
        val selectedLang =
            (AppPreferences.getInstance().getString("languageName"))
                .lowercase(Locale.getDefault())
        val finalLang =
            if (AppPreferences.getInstance().getBoolean("isOnlyEnglish")) "english" else selectedLang
        // isOnlyEnglish overrides the saved language. Otherwise the saved name is lowercased with
        // the default locale, so "English" matches an entry whose lang is "english".
        var model: ExitData? = user.exit_dialog.find { it.lang == finalLang }?.data
        // With no entry for the language, the first entry is used instead.
        if (model == null) {
            if (user.exit_dialog.isNotEmpty()) {
                model = user.exit_dialog.get(0).data
            }
        }
        // Only an empty exit_dialog list reaches here; the app then leaves at once without showing
        // any dialog.
        if (model == null) {
            super.onBackPressed()
            finish()
            return
        }
        val dialog = Dialog(this)
        dialog.setContentView(R.layout.exit_dialog_alert)
        val width = WindowManager.LayoutParams.MATCH_PARENT
        val height = WindowManager.LayoutParams.WRAP_CONTENT
        dialog.window!!.setLayout(width, height)
        dialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        Log.d("ADS","selectedLang : $finalLang,model :${Gson().toJson(model)},user :${Gson().toJson(user)}")
        val msgTv = dialog.findViewById(R.id.msg) as TextView
        val titleTv = dialog.findViewById(R.id.title) as TextView
        val noButton = dialog.findViewById(R.id.nobutton) as ImageView
        val rateButton = dialog.findViewById(R.id.ratebutton) as TextView
        val yesButton = dialog.findViewById(R.id.yesbutton) as TextView
        val lottieView = dialog.findViewById(R.id.icon) as LottieAnimationView
        // A Lottie URL takes priority; without one, the static icon is loaded by Glide into the
        // same view.
        model.animation_url?.let {
            lottieView.setAnimationFromUrl(model.animation_url)
            lottieView.playAnimation()
        } ?: run {
            Glide.with(this).load(model.icon_url).apply(RequestOptions().centerInside())
                .into(lottieView)
        }

        msgTv.text = model.description
        titleTv.text = model.title
        rateButton.text = model.bt_rate
        yesButton.text = model.bt_yes
        // Dismissing only keeps the user in the app.
        noButton.setOnClickListener {
            dialog.dismiss()
        }
        rateButton.setOnClickListener {
            dialog.dismiss()
            Utils.rateUs(this)
        }
        yesButton.setOnClickListener {
            dialog.dismiss()
            // Closes every activity below this one in the task with the same affinity, not just
            // the dashboard.
            finishAffinity()
        }
        dialog.show()
    }
}
