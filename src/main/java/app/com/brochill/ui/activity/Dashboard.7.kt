package app.com.brochill.ui.activity

import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.Switch
import androidx.activity.result.ActivityResultLauncher
import androidx.constraintlayout.widget.ConstraintLayout
import app.com.brochill.R
import app.com.brochill.events.FirebaseEvents
import app.com.brochill.feed.CentralizedFeedFragment
import app.com.brochill.helpers.AppPreferences
import app.com.brochill.network.model.navigation_menu.NativeFeatureX
import app.com.brochill.notification.AppSession
import app.com.brochill.notification.LaunchNotificationPrompt
import app.com.brochill.notification.NotificationPlacements
import app.com.brochill.notification.TriggerPriority
import app.com.brochill.ui.adapter.FollowUsCollectionAdapter
import app.com.brochill.ui.adapter.NavDynamicFeatureAdapter
import app.com.brochill.ui.dialogFragments.CreateUserDialogFragment
import app.com.brochill.ui.dialogFragments.UpdateProfileFragment
import app.com.brochill.ui.fragments.LoginFrag
import app.com.brochill.ui.fragments.ProfileFrag
import app.com.brochill.ui.fragments.QuizTrendingFragment
import app.com.brochill.ui.fragments.dailyQuotes.DailyQuotesShowInstance
import app.com.brochill.ui.fragments.dailyQuotes.GetDailyQuotes
import app.com.brochill.ui.fragments.dailyQuotes.quotesenum.CloseForever
import app.com.brochill.ui.fragments.search.NewSearchFragment
import app.com.brochill.util.AppController
import app.com.brochill.util.AuthUtils
import app.com.brochill.util.Utils
import app.com.brochill.util.helpers.CommentClickedListener
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationView
import pub.devrel.easypermissions.EasyPermissions

class Dashboard : CustomBaseActivity(), ProfileFrag.SocialLoginResult,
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
    TriggerPriority
{
    private var isReferAndEarn:Boolean = false
    private var loginFragment : LoginFrag? = null
    lateinit var ll_refer_earn : LinearLayout
    private var navDrawer : Boolean = false
    private var quoteExecuted : Boolean = false
    private lateinit var requestPermissionLauncher: ActivityResultLauncher<String>

    private fun onLanguageClicked(view: View?) {

        // Each drawer row handler enables exactly one of these seven layouts and disables the
        // other six, so only the tapped row looks selected.
        setLayoutEnabled(languageSelection)
        setLayoutDisbled(findViewById<LinearLayout>(R.id.ll_refer_earn))
        setLayoutDisbled(ll_how_to_use_brochill)
        setLayoutDisbled(ll_contact_us)
        setLayoutDisbled(ll_rate_us)
        setLayoutDisbled(ll_follow_us)
        setLayoutDisbled(ll_clear_cache)

        navLanguageClicked()
        // This is to make previous selected layout default colour
        dynamicListDefaultColor()

        // The event name is the enum name with a label appended, e.g.
        // "navigation_menu_option_clicks_language".
        AppController.getInstance().putEvent(FirebaseEvents.navigation_menu_option_clicks_.name + "language");
    }

    private fun onProfileHeaderClicked(view: View?){
        showUpdateProfile()
    }

    private fun showUpdateProfile(){
        val updateProfileFragment = UpdateProfileFragment()
        updateProfileFragment.show(supportFragmentManager,"update_profile_fragment")
    }

    private fun onLoginMenuClicked(view: View) {
        if(!AuthUtils().isUserLogin()){
            // The activity is passed in as the result listener, and the dialog is kept in
            // loginFragment. It opens only when no user is logged in.
            loginFragment = LoginFrag.newInstance(this)
            val transaction = supportFragmentManager.beginTransaction()
            loginFragment!!.show(transaction, loginFragment!!.tag)
        }
    }

    private fun onProfileEditClicked(view: View){
        // Profile editing opens only for a logged-in user. Otherwise the tap is ignored.
        if(AuthUtils().isUserLogin()){
            showUpdateProfile()
        }
    }

    private fun onSettingsMenuClicked(view: View){
        // The drawer is closed before the settings screen starts.
        closeNavDrawer()
        startActivity(Intent(this@Dashboard, SettingsActivity::class.java))
    }

    private fun onOnlyEnglishToggled(s: Switch, view: View){
        val checked = s.isChecked
        Log.e("asdfasdf","toogle button: $checked")

        AppPreferences.getInstance().saveBoolean("isOnlyEnglish", checked)

        val selectedLanguage = AppPreferences.getInstance().getString("language");
        val locale = AppPreferences.getInstance().getString("locale");
        val previousLocale = AppPreferences.getInstance().getString("previousLocale")

        Log.d("isOnlyEnglish","1 selected language : $selectedLanguage ,locale : $locale, previousLocale :$previousLocale");

        // Turning this on remembers the current locale in previousLocale before forcing "en", so
        // turning it off can restore it. For example, with locale "hi": on gives locale "en" and
        // previousLocale "hi"; off gives locale "hi" again and previousLocale "en". All three
        // values are read before any write, so the restore uses the locale saved by the last
        // switch-on.
        if(checked){
            AppPreferences.getInstance().saveString("previousLocale",locale)
            AppPreferences.getInstance().saveString("locale", "en")
        }else{
            AppPreferences.getInstance().saveString("previousLocale","en")
            AppPreferences.getInstance().saveString("locale",previousLocale)
        }

        // Restart the dashboard so the new locale is applied
        val intent = Intent(this@Dashboard,Dashboard::class.java)
        // CLEAR_TASK together with NEW_TASK removes every activity in the task, so no earlier
        // screen keeps showing the old locale. finish() then ends this instance.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
        finish()

    }

    private fun onLoginHeaderClicked(view: View){
        if(!AuthUtils().isUserLogin()){
            loginFragment = LoginFrag.newInstance(this)
            val transaction = supportFragmentManager.beginTransaction()
            loginFragment!!.show(transaction, loginFragment!!.tag)
        }
    }

    private fun onProfileAvatarClicked(view: View){
        if(AuthUtils().isUserLogin()){
            showUpdateProfile()
        }
    }

    private fun onReferAndEarnClicked(view: View) {

        setLayoutDisbled(languageSelection)
        setLayoutEnabled(findViewById<LinearLayout>(R.id.ll_refer_earn))
        setLayoutDisbled(ll_how_to_use_brochill)
        setLayoutDisbled(ll_contact_us)
        setLayoutDisbled(ll_rate_us)
        setLayoutDisbled(ll_follow_us)
        setLayoutDisbled(ll_clear_cache)

        // The drawer closes whether the login dialog or the refer screen comes next.
        closeNavDrawer()

        if(!AuthUtils().isUserLogin()){

            // This is set only on the logged-out path. It records that the login dialog was opened
            // from Refer and Earn.
            isReferAndEarn = true

            loginFragment = LoginFrag.newInstance(this)
            val transaction = supportFragmentManager.beginTransaction()
            loginFragment!!.show(transaction, loginFragment!!.tag)

        }else{
            navReferAndEarnClicked()
        }

        AppController.getInstance().putEvent(FirebaseEvents.navigation_menu_option_clicks_.name + "refer and earn");

        // This is to make previous selected layout default colour
        dynamicListDefaultColor()

    }

    fun switchQuotes(){

        Utils.log("swithcing toggle for nav Drawer")

        // The views are looked up again on each call. The click and change listeners set below
        // replace any that an earlier call attached.
        quotes_toggle = findViewById<ConstraintLayout>(R.id.daily_quotes_toggle_dash)
        daily_quotes_switch = findViewById<Switch>(R.id.quotes_toggle_switch_dash)

        // Either flag marks quotes as closed. In that state the row is disabled and the switch is
        // shown, so the switch is the only way to turn quotes back on. Otherwise the row opens
        // quotes and the switch is hidden.
        if(AppPreferences.getInstance().getBoolean("closeForever_timer") || AppPreferences.getInstance().getBoolean("closeForever")){
            quotes_toggle.isClickable = false
            quotes_toggle.isEnabled = false
            daily_quotes_switch.visibility = View.VISIBLE

            Utils.log("swithcing toggle ON")

        }else{
            quotes_toggle.isClickable = true
            quotes_toggle.isEnabled = true
            daily_quotes_switch.visibility = View.GONE

            Utils.log("swithcing toggle OFF")
        }

        quotes_toggle.setOnClickListener {

            // Creator logins go straight to callQuotes. Everyone else logs the click, and both
            // flags are set before getLocal runs.
            if(Utils.isUserLogin() && AppPreferences.getInstance().getBoolean("isCreatorLogin")){
                closeNavDrawer()
                callQuotes()
            }else{
                AppController.getInstance().putEvent(FirebaseEvents.nav_menu_daily_quote_clicks.name)
                closeNavDrawer()
                quoteExecuted = true
                navDrawer = true
                getLocal()
            }
        }

        // Only the switch writes the close flags here. Checked clears them and unchecked sets
        // them.
        daily_quotes_switch.setOnCheckedChangeListener { buttonView, isChecked ->

            if(isChecked){
                enable_quotes()
                AppController.getInstance().putEvent(FirebaseEvents.nav_menu_daily_quote_toggle_clicks.name)
            }else{
                disable_quotes()
            }

        }

    }

    fun disable_quotes(){
        // Both flags are set because switchQuotes treats either one as closed. enable_quotes must
        // clear both for quotes to come back.
        AppPreferences.getInstance().saveBoolean("closeForever",true)
        AppPreferences.getInstance().saveBoolean("closeForever_timer",true)
    }

    fun enable_quotes(){
        DailyQuotesShowInstance.changeStatus(
            CloseForever.DAYS.name,
            (if(AppPreferences.getInstance().getBoolean("session")){1} else {0}).toString()
        )
        AppPreferences.getInstance().saveBoolean("closeForever",false)
        AppPreferences.getInstance().saveBoolean("closeForever_timer",false)
    }

    private fun onNotificationSwitchChanged(buttonView: CompoundButton, isChecked: Boolean){
        if (isChecked) {
            closeNavDrawer()
            // Both branches launch the same prompt from the dashboard session. Only the placement
            // differs: LEARNMORE when the switch is turned on, REVOKE when it is turned off. The
            // completion callback does nothing.
            LaunchNotificationPrompt.launch(this, this.packageName,this.supportFragmentManager,requestPermissionLauncher,
                NotificationPlacements.LEARNMORE,AppSession.dashBoard,"validation_not_needed", { })
        } else {
            closeNavDrawer()
            LaunchNotificationPrompt.launch(this, this.packageName,this.supportFragmentManager,requestPermissionLauncher,
                NotificationPlacements.REVOKE,AppSession.dashBoard,"validation_not_needed", { })
        }
    }

    private fun onHowToUseClicked(nativeFeatureX: NativeFeatureX?) {
        setLayoutDisbled(languageSelection)
        setLayoutDisbled(findViewById<LinearLayout>(R.id.ll_refer_earn))
        setLayoutEnabled(ll_how_to_use_brochill)
        setLayoutDisbled(ll_contact_us)
        setLayoutDisbled(ll_rate_us)
        setLayoutDisbled(ll_follow_us)
        setLayoutDisbled(ll_clear_cache)

        navHowToUseBrochillClicked(nativeFeatureX)

        // This is to make previous selected layout default colour
        dynamicListDefaultColor()

        AppController.getInstance().putEvent(FirebaseEvents.navigation_menu_option_clicks_.name + "how to use brochill");
    }

    private fun onSettingsClicked(view: View?){

        navSettingsClicked()
    }

    private fun onContactUsClicked(view: View?){

        setLayoutDisbled(languageSelection)
        setLayoutDisbled(findViewById<LinearLayout>(R.id.ll_refer_earn))
        setLayoutDisbled(ll_how_to_use_brochill)
        setLayoutEnabled(ll_contact_us)
        setLayoutDisbled(ll_rate_us)
        setLayoutDisbled(ll_follow_us)
        setLayoutDisbled(ll_clear_cache)

        navContactUsClicked()


        dynamicListDefaultColor()
    }

    private fun onRateUsClicked(view: View?) {

        setLayoutDisbled(languageSelection)
        setLayoutDisbled(findViewById<LinearLayout>(R.id.ll_refer_earn))
        setLayoutDisbled(ll_how_to_use_brochill)
        setLayoutDisbled(ll_contact_us)
        setLayoutEnabled(ll_rate_us)
        setLayoutDisbled(ll_follow_us)
        setLayoutDisbled(ll_clear_cache)

        navRateUsClicked()
        // This is to make previous selected layout default colour
        dynamicListDefaultColor()
        AppController.getInstance().putEvent(FirebaseEvents.navigation_menu_option_clicks_.name + "rate us");
    }

    private fun onClearCacheClicked(nativeFeatureX: NativeFeatureX?) {
        setLayoutDisbled(languageSelection)
        setLayoutDisbled(findViewById<LinearLayout>(R.id.ll_refer_earn))
        setLayoutDisbled(ll_how_to_use_brochill)
        setLayoutDisbled(ll_contact_us)
        setLayoutDisbled(ll_rate_us)
        setLayoutDisbled(ll_follow_us)
        setLayoutEnabled(ll_clear_cache)

        navClearCacheClicked(nativeFeatureX)

        // This is to make previous selected layout default colour
        dynamicListDefaultColor()

        AppController.getInstance().putEvent(FirebaseEvents.navigation_menu_option_clicks_.name + "clear cache");
    }

    private fun onFollowUsClicked(view: View?){

        setLayoutDisbled(languageSelection)
        setLayoutDisbled(findViewById<LinearLayout>(R.id.ll_refer_earn))
        setLayoutDisbled(ll_how_to_use_brochill)
        setLayoutDisbled(ll_contact_us)
        setLayoutDisbled(ll_rate_us)
        setLayoutEnabled(ll_follow_us)
        setLayoutDisbled(ll_clear_cache)

        navFollowClicked()

        // This is to make previous selected layout default colour
        dynamicListDefaultColor()
    }
}
