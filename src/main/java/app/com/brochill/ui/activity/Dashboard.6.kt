package app.com.brochill.ui.activity

import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.com.brochill.R
import app.com.brochill.feed.CentralizedFeedFragment
import app.com.brochill.helpers.AppPreferences
import app.com.brochill.network.model.navigation_menu.NativeFeatureX
import app.com.brochill.network.model.navigation_menu.NavigationMenuModel
import app.com.brochill.network.model.navigation_menu.dynamic_feature.DynamicFeatureX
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
import app.com.brochill.util.AuthUtils
import app.com.brochill.util.NavMenuUtils
import app.com.brochill.util.Utils
import app.com.brochill.util.helpers.CommentClickedListener
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationView
import com.google.gson.Gson
import pub.devrel.easypermissions.EasyPermissions

/**
 * Dashboard activity. [setUpNavigationDrawer] binds the drawer views,
 * applies the navigation menu configuration and wires the click listeners.
 */
class Dashboard : CustomBaseActivity(), ProfileFrag.SocialLoginResult, CreateUserDialogFragment.OnFormSubmit,
        NavigationView.OnNavigationItemSelectedListener, CommentClickedListener,
        BottomNavigationView.OnNavigationItemSelectedListener,
        FollowUsCollectionAdapter.FollowUsClickListener,
        NavDynamicFeatureAdapter.DynamicListClickListener,
        LoginFrag.SocialLoginResult, EasyPermissions.PermissionCallbacks, UpdateProfileFragment.UpdateProfileDataInterface, NewSearchFragment.OnRefreshClickedListener, QuizTrendingFragment.EnableSticky, GetDailyQuotes, CentralizedFeedFragment.CentralizedFeedInterface, TriggerPriority {

    private lateinit var navigationView: NavigationView
    private var listOfDynamicFeatures: List<DynamicFeatureX>? = null
    lateinit var adapter: NavDynamicFeatureAdapter

    private var drawerLayout: DrawerLayout? = null


    /**
     * Quotes row visibility depends on this holding "true" or "1"; null keeps the row hidden.
     */
    private var dailyQuotesStatus: String? = null
    /**
     * Binds the drawer views and applies the stored navigation menu config. Must run after the
     * content view holding these ids is set. Rows are only ever made visible here, never hidden,
     * so rows the config disables keep their layout visibility.
     */
    fun setUpNavigationDrawer() {
        
        drawerLayout = findViewById(R.id.drawer_layout)
        navigationView = findViewById(R.id.nav_view)
        setLanguageSelection(findViewById(R.id.ll_language))
        setIv_edit(findViewById(R.id.iv_edit))
        setLl_how_to_use_brochill(findViewById(R.id.ll_how_to_use_brochill))
        setLlSettings(findViewById(R.id.ll_setting))
        setLlTurnMode(findViewById(R.id.ll_turn_mode))

        setSettings(findViewById(R.id.tv_settings))
        setTv_quotes_toggle(findViewById(R.id.tv_quotes_toggle))

        setEnglish_mode(findViewById(R.id.english_mode))
        setLl_refer_earn(findViewById(R.id.ll_refer_earn))
        setLl_notification_toggle(findViewById(R.id.ll_notification_toggle))
        setLl_contact_us(findViewById(R.id.ll_contact_us))
        setLl_rate_us(findViewById(R.id.ll_rate_us))
        setLl_follow_us(findViewById(R.id.ll_follow_us))
        setLl_clear_cache(findViewById(R.id.ll_clear_cache))

        val tvLanguage = findViewById<TextView>(R.id.tv_language)
        val tvSubLanguage = findViewById<TextView>(R.id.tv_sub_language)
        val tvReferEarn = findViewById<TextView>(R.id.tv_refer_earn)
        val tvNotificationToggle = findViewById<TextView>(R.id.tv_notification_toggle)
        val tvHowToUseBrochill = findViewById<TextView>(R.id.tv_how_to_use_brochill)
        val tvContactUs = findViewById<TextView>(R.id.tv_contact_us)
        val tvRateUs = findViewById<TextView>(R.id.tv_rate_us)
        val tvFollowUs = findViewById<TextView>(R.id.tv_follow_us)

        val ivSettings = findViewById<ImageView>(R.id.iv_settings)
        val versionNameTextView = findViewById<TextView>(R.id.versionNameTextView) as TextView

        val toggleBtn = findViewById<Switch>(R.id.toggle_btn)

        var nativeFeaturesData: NativeFeatureX? = null

        val dynamicRecyclerView = findViewById<RecyclerView>(R.id.dynamicRecyclerView)


        val followUsCollection = findViewById<RecyclerView>(R.id.followUsCollection)
        setFollowUsCollection(followUsCollection)

        // An empty string means no menu config is stored. Then nativeFeaturesData stays null,
        // every feature block below is skipped, and the drawer rows keep whatever visibility the
        // layout gives them.
        val navMenuResponse = AppPreferences.getInstance().getString("navigation_menu_config_v1")
        if (navMenuResponse.isNotEmpty()) {
            // Gson throws JsonSyntaxException on malformed JSON, and nothing here catches it.
            val response =
                Gson().fromJson<NavigationMenuModel>(
                    navMenuResponse,
                    NavigationMenuModel::class.java
                )
            // When enabled is false, nativeFeaturesData stays null, so no native row is configured
            // and the drawer-close hook never calls switchQuotes. Dynamic features below are still
            // read, because that check sits outside this block.
            if (response.enabled) {
                val nativeFeatures = response.native_features
                nativeFeaturesData = NavMenuUtils().getNativeFeaturesForSelectedLanguage(nativeFeatures)
                val layoutManager =
                    LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
                // The follow-us layout manager and adapter are set only when the menu config is
                // enabled.
                getFollowUsCollection().layoutManager = layoutManager

                // No adapter when the config has no follow-us platforms
                getFollowUsCollection().adapter = nativeFeaturesData?.follow_us?.platforms?.let {
                    FollowUsCollectionAdapter(
                        this,
                        it,
                        this
                    )
                }
            }


            if (response.dynamic_features.isNotEmpty()) {
                val listDynamicFeatures =
                    NavMenuUtils().getDynamicFeaturesForSelectedLanguage(response.dynamic_features)
                // The adapter is built from this field. The local list above only decides whether
                // the recycler is shown.
                this.listOfDynamicFeatures =
                    NavMenuUtils().getDynamicFeaturesForSelectedLanguage(response.dynamic_features)
                // The lateinit adapter is assigned only when this list is non-empty. An empty or
                // missing list leaves the recycler's visibility unchanged and the adapter
                // uninitialised.
                if (!listDynamicFeatures.isNullOrEmpty()) {
                    dynamicRecyclerView.visibility = View.VISIBLE
                    dynamicRecyclerView.setHasFixedSize(true)
                    dynamicRecyclerView.layoutManager =
                        LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
                    adapter = NavDynamicFeatureAdapter(this,this.listOfDynamicFeatures,this )
                    dynamicRecyclerView.adapter = adapter
                }
            }
        }

        // The drawer is closed first so it is not left open when the user returns from settings.
        ivSettings.setOnClickListener {
            if (drawerLayout?.isDrawerOpen(Gravity.LEFT) == true) {
                drawerLayout?.closeDrawer(Gravity.LEFT)
            }
            startActivity(Intent(applicationContext, ThemeSettingsActivity::class.java))
        }

        if (drawerLayout != null) {


            drawerLayout?.addDrawerListener(
                object : DrawerLayout.DrawerListener {
                    override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
                        // Respond when the drawer's position changes
                    }

                    override fun onDrawerOpened(drawerView: View) {
                        // Respond when the drawer is opened
                    }

                    override fun onDrawerClosed(drawerView: View) {
                        Utils.vlog("Drawer closed")

                        // The lambda reads nativeFeaturesData when the drawer closes, not when it
                        // is registered, so it sees the value resolved from the config above.
                        // Quotes are re-evaluated on each close only when the daily quotes toggle
                        // is enabled.
                        if(nativeFeaturesData?.dailyQuotes_toggle?.enable == true){
                                switchQuotes()
                            }

                        // Respond when the drawer is closed
                    }

                    override fun onDrawerStateChanged(newState: Int) {
                        // Respond when the drawer motion state changes
                    }
                }
            )
        }

        getIv_icon().setOnClickListener {
            drawerLayout!!.openDrawer(Gravity.LEFT)
        }

        val isUserLogin = AuthUtils().isUserLogin()
        if (isUserLogin) {
            getCv_login().visibility = View.GONE
            getTv_user_name().visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_user_info).visibility = View.VISIBLE
            // The name and the update-profile hint are filled only when a studio profile picture
            // URL is stored. Otherwise the name view is visible but keeps its layout text.
            if (AppPreferences.getInstance().studioProfilePicUrl != null) {
                loadProfileImage()

                getTv_user_name().text = AppPreferences.getInstance()
                    .getString("USER_PROFILE_NAME")

                findViewById<TextView>(R.id.tv_user_info).text = getString(R.string.update_profile_desc)
            }
        } else {
            getCv_login().visibility = View.VISIBLE
        }

        getCv_login().setOnClickListener {
            startActivity(
                Intent(
                    this@Dashboard,
                    LoginActivity::class.java
                )
            )
        }




        if (nativeFeaturesData != null) {

            if (nativeFeaturesData.settings != null && nativeFeaturesData.settings.enable) {
                getLlSettings().visibility = View.VISIBLE
                val iconUrl = nativeFeaturesData.settings.icon_link
                NavMenuUtils().fetchIconByUrl(
                    getImage(iconUrl),
                    getIv_settings_icon()
                )

                // Each enabled row uses title_en in English-only mode and title otherwise. The
                // same rule repeats for every feature below.
                if (AppPreferences.getInstance().getBoolean("isOnlyEnglish")) {
                    getSettings().text = nativeFeaturesData.settings.title_en
                } else {
                    getSettings().text = nativeFeaturesData.settings.title
                }
            }

            // The quotes row appears only when dailyQuotesStatus is exactly "true" or "1" and the
            // config enables the toggle. A null status or any other value leaves it hidden.
            if(nativeFeaturesData.dailyQuotes_toggle!=null && (dailyQuotesStatus =="true" || dailyQuotesStatus=="1")) {
                if(nativeFeaturesData.dailyQuotes_toggle.enable){
                    val iconUrl = nativeFeaturesData.dailyQuotes_toggle.icon_link
                    NavMenuUtils().fetchIconByUrl(
                        getImage(iconUrl),
                        getIv_quotes_icon()
                    )
                    if (nativeFeaturesData.dailyQuotes_toggle.enable) {
                        findViewById<ConstraintLayout>(R.id.daily_quotes_toggle_dash).visibility =
                            View.VISIBLE
                        if (AppPreferences.getInstance().getBoolean("isOnlyEnglish")) {
                            getTv_quotes_toggle().text = nativeFeaturesData.dailyQuotes_toggle.title_en
                        } else {
                            getTv_quotes_toggle().text = nativeFeaturesData.dailyQuotes_toggle.title
                        }
                    }
                }
            }

            if (nativeFeaturesData.english_mode != null && nativeFeaturesData.english_mode.enable) {
                getLlTurnMode().visibility = View.VISIBLE
                val iconUrl = nativeFeaturesData.english_mode.icon_link
                NavMenuUtils().fetchIconByUrl(
                    getImage(iconUrl),
                    getIv_english_mode()
                )
                if (AppPreferences.getInstance().getBoolean("isOnlyEnglish")) {
                    getEnglish_mode().text = nativeFeaturesData.english_mode.title_en
                } else {
                    getEnglish_mode().text = nativeFeaturesData.english_mode.title
                }
            }

            if (nativeFeaturesData.language_selection != null && nativeFeaturesData.language_selection.enable) {
                getLanguageSelection().visibility = View.VISIBLE

                val iconUrl = nativeFeaturesData.language_selection.icon_link
                NavMenuUtils().fetchIconByUrl(
                    getImage(iconUrl),
                    getIv_lang_icon()
                )

                // The main label shows the title for the current mode and the sub label shows the
                // other one. For example, in English-only mode the main label gets title_en and
                // the sub label gets title.
                if (AppPreferences.getInstance().getBoolean("isOnlyEnglish")) {
                    tvLanguage.text = nativeFeaturesData.language_selection.title_en
                    tvSubLanguage.text = nativeFeaturesData.language_selection.title
                } else {
                    tvLanguage.text = nativeFeaturesData.language_selection.title
                    tvSubLanguage.text = nativeFeaturesData.language_selection.title_en
                }
            }

            if (nativeFeaturesData.how_to_use_brochill != null && nativeFeaturesData.how_to_use_brochill.enable) {
                getLl_how_to_use_brochill().visibility = View.VISIBLE
                val iconUrl = nativeFeaturesData.how_to_use_brochill.icon_link
                NavMenuUtils().fetchIconByUrl(
                    getImage(iconUrl),
                    getIv_how_to_use_bro_icon()
                )
                if (AppPreferences.getInstance().getBoolean("isOnlyEnglish")) {
                    tvHowToUseBrochill.text = nativeFeaturesData.how_to_use_brochill.title_en
                } else {
                    tvHowToUseBrochill.text = nativeFeaturesData.how_to_use_brochill.title
                }
            }

            if (nativeFeaturesData.rate_us != null && nativeFeaturesData.rate_us.enable) {
                getLl_rate_us().visibility = View.VISIBLE

                val iconUrl = nativeFeaturesData.rate_us.icon_link
                NavMenuUtils().fetchIconByUrl(
                    getImage(iconUrl),
                    getIv_rate_us_icon()
                )

                if (AppPreferences.getInstance().getBoolean("isOnlyEnglish")) {
                    tvRateUs.text = nativeFeaturesData.rate_us.title_en
                } else {
                    tvRateUs.text = nativeFeaturesData.rate_us.title
                }
            }

            // Follow us fetches no icon here; its platforms are shown by the horizontal recycler
            // configured from the same config above.
            if (nativeFeaturesData.follow_us != null && nativeFeaturesData.follow_us.enable) {
                getLl_follow_us().visibility = View.VISIBLE

                if (AppPreferences.getInstance().getBoolean("isOnlyEnglish")) {
                    tvFollowUs.text = nativeFeaturesData.follow_us.title_en
                } else {
                    tvFollowUs.text = nativeFeaturesData.follow_us.title
                }
            }

            if (nativeFeaturesData.clear_cache != null && nativeFeaturesData.clear_cache.enable) {
                getLl_clear_cache().visibility = View.VISIBLE

                val iconUrl = nativeFeaturesData.clear_cache.icon_link
                NavMenuUtils().fetchIconByUrl(
                    getImage(iconUrl),
                    getIv_clear_cache_icon()
                )

                if (AppPreferences.getInstance().getBoolean("isOnlyEnglish")) {
                    findViewById<TextView>(R.id.tv_clear_cache).text =
                        nativeFeaturesData.clear_cache.title_en
                } else {
                    findViewById<TextView>(R.id.tv_clear_cache).text =
                        nativeFeaturesData.clear_cache.title
                }
            }

            if (nativeFeaturesData.referral_info_config != null && nativeFeaturesData.referral_info_config.enable) {
                getLl_refer_earn().visibility = View.VISIBLE

                val iconUrl = nativeFeaturesData.referral_info_config.icon_link
                NavMenuUtils().fetchIconByUrl(
                    getImage(iconUrl),
                    getIv_refer_earn_icon()
                )

                if (AppPreferences.getInstance().getBoolean("isOnlyEnglish")) {
                    tvReferEarn.text = nativeFeaturesData.referral_info_config.title_en
                } else {
                    tvReferEarn.text = nativeFeaturesData.referral_info_config.title
                }
            }

            // This runs once whenever any native config is present, whether or not the daily
            // quotes toggle is enabled.
            switchQuotes()

            if (nativeFeaturesData.notification_toggle != null) {
                Utils.vlog(nativeFeaturesData)
                // The notification row is offered only while system notifications are off. Once
                // they are on, the row stays hidden even if the config enables it.
                if (isNotificationEnabled(this)) {
                    Utils.vlog("notification enabled")
                } else {
                    if(nativeFeaturesData.notification_toggle.enable) {
                        Utils.vlog("notification_toggle 2")
                        getLl_notification_toggle().visibility = View.VISIBLE
                        Log.e(
                            "supoose",
                            "fetchIconByUrl: ${nativeFeaturesData.notification_toggle.icon_link}"
                        )

                        val iconUrl = nativeFeaturesData.notification_toggle.icon_link
                        NavMenuUtils().fetchIconByUrl(
                            getImage(iconUrl),
                            getIv_notification_toggle_icon()
                        )

                        if (AppPreferences.getInstance().getBoolean("isOnlyEnglish")) {
                            tvNotificationToggle.text =
                                nativeFeaturesData.notification_toggle.title_en
                        } else {
                            tvNotificationToggle.text =
                                nativeFeaturesData.notification_toggle.title
                        }
                    }
                }
            }
        }

        // This label is a fixed literal and does not follow the build's version name.
        versionNameTextView.text = "Version: 1.0.54"

        getIv_edit().setOnClickListener {
            startActivity(
                Intent(
                    this@Dashboard,
                    ProfileActivity::class.java
                )
            )
        }
        // Setting any listener makes the view clickable, so taps here are consumed instead of
        // reaching views underneath.
        getMainArea().setOnClickListener { }
        getIv_icon().setOnClickListener { drawerLayout!!.openDrawer(Gravity.LEFT) }
        getLanguageSelection().setOnClickListener {

            // The dialog preselects the opposite of the current mode: in English-only mode it gets
            // the stored USER_LANGUAGE, otherwise "en".
            if (AppPreferences.getInstance().getBoolean("isOnlyEnglish")) {
                supportFragmentManager.showDialogFragment(
                    LanguageSelectionBottomSheetDialog.newInstance(
                        AppPreferences.getInstance()
                            .getString(USER_LANGUAGE)
                    )
                )
            } else {
                supportFragmentManager.showDialogFragment(
                    LanguageSelectionBottomSheetDialog.newInstance(
                        "en"
                    )
                )
            }
        }

        getLl_refer_earn().setOnClickListener {
            startActivity(
                Intent(
                    this@Dashboard,
                    ReferAndEarnActivity::class.java
                )
            )
        }


        // Only switching on while notifications are off does anything: it sends the user to the
        // system notification settings. Switching off changes nothing here.
        getNotification_toggle_switch().setOnCheckedChangeListener { buttonView, isChecked ->

            Utils.vlog("onClicked notification_toggle $isChecked")

            if (isChecked) {
                if(isNotificationEnabled(this)){

                }else{
                    if (isNotificationEnabled(this)) {
                        Utils.vlog("notification enabled")
                    } else {
                        openNotificationSettings(this)
                    }
                }
                // User wants to turn it on
            } else {
                // User wants to turn it off
            }
        }

        getLl_how_to_use_brochill().setOnClickListener {


            // The !! relies on this row being made visible only when how_to_use_brochill is
            // present and enabled.
            val url = nativeFeaturesData?.how_to_use_brochill!!.dest_url
            // Only the "web" layout type is handled. Within it, browser_type "external" opens the
            // URL with ACTION_VIEW and "internal" opens BrowserActivity; any other value or a null
            // URL does nothing.
            if (nativeFeaturesData?.how_to_use_brochill!!.layout_type.equals(
                    "web",
                    ignoreCase = true
                )
            ) {
                if (url != null) {
                    if (nativeFeaturesData?.how_to_use_brochill!!.browser_type.equals(
                            "external",
                            ignoreCase = true
                        )
                    ) {
                        // ACTION_VIEW throws ActivityNotFoundException when no app can handle the
                        // URL; that case is caught and the tap is ignored.
                        try {
                            val intent = Intent(
                                Intent.ACTION_VIEW, Uri.parse(
                                    url
                                )
                            )
                            startActivity(intent)
                        } catch (e: Exception) {
                        }
                    } else if (nativeFeaturesData?.how_to_use_brochill!!.browser_type.equals(
                            "internal",
                            ignoreCase = true
                        )
                    ) {
                        startActivity(
                            Intent(
                                this@Dashboard,
                                BrowserActivity::class.java
                            ).putExtra("webLink", url)
                        )
                    }
                }
            }
        }

        getLlSettings().setOnClickListener {
            startActivity(
                Intent(
                    this@Dashboard,
                    ThemeSettingsActivity::class.java
                )
            )
        }

        getLl_contact_us().setOnClickListener {
            // dest_url is used as the recipient address. ACTION_SENDTO with a mailto: URI limits
            // the chooser to email apps, for example "mailto:" followed by that address with the
            // subject "Contact".
            val mailto = "mailto:${nativeFeaturesData?.contact_us!!.dest_url}"
            val intent = Intent(Intent.ACTION_SENDTO)
            intent.data = Uri.parse(mailto)
            intent.putExtra(Intent.EXTRA_SUBJECT, "Contact")
            startActivity(intent)
        }

        getLl_rate_us().setOnClickListener { showRatingDialog() }

        getLl_follow_us().setOnClickListener { }

        getLl_clear_cache().setOnClickListener {
            val alertDialog = AlertDialog.Builder(this@Dashboard)
            alertDialog.setTitle("Alert")
            alertDialog.setMessage("Are you sure, you want to clear application cache?")
            // This clears the internal cache directory, then the external one, then the in-memory
            // ObjectCache, and only then confirms with a toast.
            alertDialog.setPositiveButton("Yes") { dialog, which ->
                cacheDir.deleteRecursively()
                externalCacheDir!!.deleteRecursively()
                ObjectCache.clearCache()
                showToast("Successfully cleared!")
                dialog.dismiss()
            }
            alertDialog.setNegativeButton("Cancel") { dialog, which -> dialog.dismiss() }
            alertDialog.show()
        }

        // Setting isChecked here does not run the click listener below, which fires only on a user
        // tap, so restoring the saved mode triggers no refresh.
        toggleBtn.isChecked = AppPreferences.getInstance().getBoolean("isOnlyEnglish")

        // Both branches save the new mode before calling pickLatestDataFor, so the refresh reads
        // the value just chosen. The call is the same either way; only the stored flag differs.
        toggleBtn.setOnClickListener {
            if (toggleBtn.isChecked) {
                AppPreferences.getInstance().saveBoolean("isOnlyEnglish", true)
                pickLatestDataFor(null, emptyArray())
            } else {
                AppPreferences.getInstance().saveBoolean("isOnlyEnglish", false)
                pickLatestDataFor(null, emptyArray())
            }
        }
    }
}
