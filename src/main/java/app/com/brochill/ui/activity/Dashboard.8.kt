package app.com.brochill.ui.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.Log
import app.com.brochill.R
import app.com.brochill.ads.brochill_ads_library.BrochillAdController
import app.com.brochill.database.model.dashTabsMain.DashboardItem
import app.com.brochill.events.FirebaseEvents
import app.com.brochill.feed.CentralizedFeedFragment
import app.com.brochill.helpers.AppConstants
import app.com.brochill.helpers.AppPreferences
import app.com.brochill.network.model.CustomAdModel
import app.com.brochill.network.model.navigation_menu.dynamic_feature.DynamicFeatureX
import app.com.brochill.notification.TriggerPriority
import app.com.brochill.ui.adapter.FollowUsCollectionAdapter
import app.com.brochill.ui.adapter.NavDynamicFeatureAdapter
import app.com.brochill.ui.dialogFragments.CreateUserDialogFragment
import app.com.brochill.ui.dialogFragments.LanguageSelectionListener
import app.com.brochill.ui.dialogFragments.LanguageSlectionBottomSheet
import app.com.brochill.ui.dialogFragments.UpdateProfileFragment
import app.com.brochill.ui.fragments.LoginFrag
import app.com.brochill.ui.fragments.ProfileFrag
import app.com.brochill.ui.fragments.QuizTrendingFragment
import app.com.brochill.ui.fragments.UpdatePopup
import app.com.brochill.ui.fragments.dailyQuotes.GetDailyQuotes
import app.com.brochill.ui.fragments.search.ListFragment
import app.com.brochill.ui.fragments.search.NewSearchFragment
import app.com.brochill.util.AppController
import app.com.brochill.util.AuthUtils
import app.com.brochill.util.helpers.CommentClickedListener
import app.com.brochill.util.helpers.NavDirection
import app.com.brochill.viewmodel.viewmodel.LanguageViewModel
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationView
import com.google.gson.Gson
import com.image.stories.images.ImageHomeFragment
import com.onesignal.OneSignal
import java.util.ArrayList
import java.util.Locale
import org.json.JSONException
import org.json.JSONObject
import pub.devrel.easypermissions.EasyPermissions

class Dashboard : CustomBaseActivity(), ProfileFrag.SocialLoginResult,
    CreateUserDialogFragment.OnFormSubmit, NavigationView.OnNavigationItemSelectedListener,CommentClickedListener,
    BottomNavigationView.OnNavigationItemSelectedListener,FollowUsCollectionAdapter.FollowUsClickListener,
    NavDynamicFeatureAdapter.DynamicListClickListener , LoginFrag.SocialLoginResult, EasyPermissions.PermissionCallbacks,
   UpdateProfileFragment.UpdateProfileDataInterface, NewSearchFragment.OnRefreshClickedListener,QuizTrendingFragment.EnableSticky,
   GetDailyQuotes,CentralizedFeedFragment.CentralizedFeedInterface, TriggerPriority{

    companion object {
        var tempSampleDashboardItem: DashboardItem? = null
        var bottomNavSize: Int? = null
    }

    lateinit var adapter: NavDynamicFeatureAdapter
    private var navDir: NavDirection? = null
    private var bottomNavigationView: BottomNavigationView? = null
    private var listFragment: ListFragment? = null
    private var exitDialog: androidx.appcompat.app.AlertDialog? = null
    private var viewModel: LanguageViewModel?=null
    private var localLangList: ArrayList<LanguageSlectionBottomSheet.LangModel>?=null
    var restartDialog: androidx.appcompat.app.AlertDialog? = null


    override fun followPlatformClicked() {
        AppController.getInstance().putEvent(FirebaseEvents.navigation_menu_option_clicks_.name+"follow us")
        closeDrawerAndFollowMenu()
    }

    override fun dynamicItemClicked(title: String) {
        closeNavDrawer()
        dynamicListSetSelected(title)
        setLayoutDisbled(languageSelection)
        setLayoutDisbled(ll_how_to_use_brochill)
        setLayoutDisbled(ll_refer_earn)
        setLayoutDisbled(ll_contact_us)
        setLayoutDisbled(ll_rate_us)
        setLayoutDisbled(ll_follow_us)
        setLayoutDisbled(ll_clear_cache)
    }

    private fun closeDrawerAndFollowMenu() {
        closeNavDrawer()
        // This bare property read runs its getter for its effect. The returned value is discarded.
        followUsCollection
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The profile icon is refreshed after every returned result while a user is logged in,
        // whatever the request code.
        if (AuthUtils().isUserLogin()) {
            updateProfileIcon()
        }

        if (requestCode == 23){
            navDir = null
        }

        // A successful 123 result is handled here and also reaches the 123 branch of the chain
        // below, since 123 matches none of the earlier cases.
        if (requestCode === 123 && resultCode === Activity.RESULT_OK) {
            exitDialog?.dismiss()
            restartDialog!!.show()
        }

        if (requestCode === 124) {
            if (resultCode == RESULT_OK) {
                val foregroundFragment = getForegroundFragment()
                if (foregroundFragment != null) {
                    val updatePopup = foregroundFragment as UpdatePopup
                    updatePopup.startUpdate()
                }
            }
        } else if (requestCode === 100 && resultCode === 24) {
            var pageNo: Int? = null
            // A missing "lastPageNo" extra gives page 1.
            data?.let { pageNo = data.getIntExtra("lastPageNo", 1) }
            val lastPageNo = pageNo!!
            listFragment?.setPageNo(lastPageNo)

        } else if (requestCode === 123) {
            val foregroundFragment = getForegroundFragment()
            if (foregroundFragment != null && foregroundFragment is ImageHomeFragment) {
                var position: Int? = null
                data?.let { position = data.getIntExtra("page", 1) }
                position!!
            }
        }  else if (requestCode === 100 && resultCode === 101) {
            var isSubFromHere: Boolean? = null
            data?.let { isSubFromHere = data.getBooleanExtra("isFollow", false) }
            passValueToImageFragment(isSubFromHere!!,data?.getStringExtra("studioId"))
        }
    }

    fun dynamicListDefaultColor() {
        // A null or empty list returns early, and the adapter is not touched.
        if (listOfDynamicFeatures == null || listOfDynamicFeatures!!.isEmpty()) return
        listOfDynamicFeatures?.let {
            for (x in it) {
                x.setSelected(false)
            }
        }
        adapter.updateList(listOfDynamicFeatures!!)
        adapter.notifyDataSetChanged()
    }

    fun dynamicListSetSelected(title:String){
        if (listOfDynamicFeatures == null || listOfDynamicFeatures!!.isEmpty()) return
        listOfDynamicFeatures?.let {
            for (x in it) {
                // Every entry is rewritten, so exactly the entries whose title equals the given
                // one end up selected.
                x.setSelected(x.getTitle()!!.equals(title))
            }
        }
        adapter.updateList(listOfDynamicFeatures!!)
        adapter.notifyDataSetChanged()
    }

    private var listOfDynamicFeatures :List<DynamicFeatureX>? = null

    fun updateProfileIcon() {
        val menu = bottomNavigationView?.getMenu()
        val nav_profile = menu?.findItem(R.id.nav_profile)
        val metrics = resources.displayMetrics
        // The request size and the target size are both 24dp, so the menu icon gets a bitmap
        // already at that size before rounding.
        val px = (24 * metrics.density).toInt()

        Glide.with(this)
            .asBitmap()
            .override(px,px)
            .load(AppPreferences.getInstance().getString("USER_PROFILE_IMAGE"))
            .into(object : CustomTarget<Bitmap>(px, px) {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    nav_profile?.icon = BitmapDrawable(resources, getRoundedBitmap(resource))
                }

                // When the load is cleared, the menu icon is left as it was.
                override fun onLoadCleared(placeholder: Drawable?) {
                }
            })
    }

    private fun resizeBitmap(bitmap: Bitmap): Bitmap {
        val metrics = resources.displayMetrics
        val px = (24 * metrics.density).toInt()
        // This scales the longer side to 24dp. At density 3, px is 72, so a 200x100 bitmap gets
        // ratio 0.36 and becomes 72x36.
        val scaleRatio: Float = px.toFloat() / Math.max(bitmap.width, bitmap.height)
        val resizedBitmap = Bitmap.createScaledBitmap(
            bitmap,
            (bitmap.width * scaleRatio).toInt(),
            (bitmap.height * scaleRatio).toInt(),
            true
        )
        // The canvas is square on the longer side, so 72x36 becomes 72x72 with the image offset
        // 18px from the top.
        val paddedBitmap = Bitmap.createBitmap(
            Math.max(
                resizedBitmap.width,
                resizedBitmap.height
            ), Math.max(
                resizedBitmap.width,
                resizedBitmap.height
            ), Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(paddedBitmap)

    // Center the resized Bitmap within the new square Bitmap
        val left: Float = ((paddedBitmap.width - resizedBitmap.width) / 2).toFloat()
        val top: Float = ((paddedBitmap.height - resizedBitmap.height) / 2).toFloat()
        canvas.drawBitmap(resizedBitmap, left, top, null)
        return paddedBitmap
    }
    internal fun getRoundedBitmap(tempBitmap: Bitmap):Bitmap{
        val bitmap = resizeBitmap(tempBitmap)
        val isUserProfile = this.isUserProfile
        val output = Bitmap.createBitmap(
            bitmap.getWidth(),
            bitmap.getHeight(), Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(output)
        val paint = Paint()
        paint.isAntiAlias = true
        paint.setShader(BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP))
        // A radius of half the shorter side turns the square from resizeBitmap into a circle.
        val cornerRadius = Math.min(bitmap.getHeight(), bitmap.getWidth()) / 2.toFloat()
        val px = (1 * this.getResources().getDisplayMetrics().density).toInt()
        val borderColor = resources.getColor(R.color.colorPrimary)
        canvas.drawRoundRect(
            RectF(
                0f, 0f,
                bitmap.getWidth().toFloat(),
                bitmap.getHeight().toFloat()
            ),
            cornerRadius,
            cornerRadius,
            paint
        )
        if (isUserProfile) {
            paint.setShader(null)
            paint.setStyle(Paint.Style.STROKE)
            paint.setColor(borderColor)
            paint.setStrokeWidth(px.toFloat())
            // A stroke is centred on its path, so insetting by half the 1dp width keeps the whole
            // border inside the bitmap. At density 3 the width is 3px and the inset is 1.5.
            val inset = px.toFloat() / 2
            canvas.drawRoundRect(
                RectF(
                    inset,
                    inset,
                    bitmap.getWidth() - inset,
                    bitmap.getHeight() - inset
                ), cornerRadius, cornerRadius, paint
            )
        }
        return output
    }

    fun navLanguageClicked() {
        closeNavDrawer()
        LanguageSlectionBottomSheet.getInstance(localLangList, object : LanguageSelectionListener {
            override fun onLanguageSelected(lang: LanguageSlectionBottomSheet.LangModel) {
                var langId = lang.getLangId()
                var locale = lang.getLocale()
                AppController.getInstance().putEvent(FirebaseEvents.language_switches_.name+"${lang.getLangEngName()?.lowercase(
                    Locale.ROOT)}")
                val tags = JSONObject()
                // JSONObject.put declares JSONException, so a failure here skips only the push
                // tags. The preferences and restart below still run.
                try {
                    tags.put("selected_language_id",langId)
                    tags.put("selected_language_locale",locale)
                    OneSignal.sendTags(tags)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                AppPreferences.getInstance().saveString("languageName", lang.getLangEngName())
                // The current locale is read before it is overwritten below, so previousLocale
                // holds the value in use before this switch.
                val locale1 = AppPreferences.getInstance().getString("locale")
                val isOnlyEnglish = AppPreferences.getInstance().getBoolean("isOnlyEnglish")
                // The server copy of the language is updated only for a logged-in user. Everyone
                // else keeps it only in local preferences.
                if (AuthUtils().isUserLogin()) {
                    viewModel!!.updateLanguage(langId)
                }
                // With isOnlyEnglish set, the stored locale is left unchanged and the chosen
                // locale is kept only as previousLocale.
                if (isOnlyEnglish) {
                    AppPreferences.getInstance().saveString("previousLocale", locale)
                } else {
                    AppPreferences.getInstance().saveString("previousLocale", locale1)
                    AppPreferences.getInstance().saveString("locale", locale)
                }
                AppPreferences.getInstance().saveString("language", langId)
                AppController.getInstance().setDataPointsInitData()
                updateLanguage()
            }
        }).show(supportFragmentManager, null)
    }

    fun updateLanguage() {
        var switchesCount = AppPreferences.getInstance().getInteger("switchesCount")
        val nextScreenCount = switchesCount + 1
        val fetchedCount: Int = AppConstants().languageSwitchesAdCount
        Log.d("status", "fetchedCount : $fetchedCount,switchesCount : $nextScreenCount, ad : ${AppConstants().languageSwitchesAd}")
        // The ad is shown once every fetchedCount switches. With fetchedCount 3 and a stored count
        // of 0, the next two switches only save 1 and 2 and restart. The third gives 3, which is
        // not below 3, so it falls through to the ad branches. With fetchedCount of 1 or less,
        // every switch reaches the ad branches.
        if (nextScreenCount < fetchedCount && nextScreenCount != 0) {
            AppPreferences.getInstance().saveInteger("switchesCount", nextScreenCount)
            Log.d("status", "else switchLanguage")
            val intent = Intent(this, Dashboard::class.java)
            // Clearing the task and finishing means the new Dashboard is built from scratch and
            // reads the language and locale just saved in preferences.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intent)
            finish()
        } else {
            if (AppConstants.getBcLanguageSwitchesAd()!!) {
                // The counter is reset before the ad is shown, so the next cycle starts from zero
                // whether or not the ad opens.
                AppPreferences.getInstance().saveInteger("switchesCount", 0)
                Log.d("status", "if switchLanguage")
                val isSearchInterstitialAvailable = AppPreferences.getInstance().getString("bc_show_interstitial_switch_language")!!.isNotEmpty()
                Log.d("status", "isSearchInterstitialAvailable : "+AppPreferences.getInstance().getString("bc_show_interstitial_switch_language_ad_unit"))
                // Any parse or field failure in the try block falls back to the plain restart in
                // the catch, so a language switch always ends in a fresh screen.
                if (isSearchInterstitialAvailable && AppPreferences.getInstance().getString("bc_show_interstitial_switch_language") != null && AppPreferences.getInstance().getString("bc_show_interstitial_switch_language")!!.isNotEmpty()) {
                    try {
                        val localVarAd = Gson().fromJson(
                            AppPreferences.getInstance().getString("bc_show_interstitial_switch_language"),
                            CustomAdModel::class.java
                        )
                        val intent = Intent(this, CustomInterAdActivity::class.java)
                        // The "" + prefix makes every extra a String. A null field arrives as the
                        // text "null", not as a missing extra.
                        intent.putExtra("status", "" + localVarAd.status)
                        intent.putExtra("advert_image_url", "" + localVarAd.data.advertImageUrl)
                        intent.putExtra("advert_call_to_action", "" + localVarAd.data.advertCallToAction)
                        intent.putExtra("advert_cta_url", "" + localVarAd.data.advertCtaUrl)
                        intent.putExtra("advert_call_to_dismiss", "" + localVarAd.data.advertCallToDismiss)
                        intent.putExtra("isBackEnabled", false)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        startActivity(intent)
                        finish()
                    } catch (e: Exception) {
                        val intent = Intent(this, Dashboard::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        startActivity(intent)
                        finish()
                    }
                } else {
                    val intent = Intent(this, Dashboard::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    startActivity(intent)
                    finish()
                }
            } else {
                if (AppConstants().languageSwitchesAd) {
                    // The counter reset and the restart happen only inside the callback, so the
                    // screen stays until the interstitial flow calls back.
                    BrochillAdController.getInstance().showInterstitialAd(this) {
                        AppPreferences.getInstance().saveInteger("switchesCount", 0)
                        Log.d("status", "if switchLanguage")
                        val intent = Intent(this, Dashboard::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        startActivity(intent)
                        finish()
                    }
                } else {
                    // This branch keeps counting instead of resetting, so switches made while ads
                    // are off still count toward the next ad.
                    AppPreferences.getInstance().saveInteger("switchesCount", nextScreenCount)
                    Log.d("status", "else switchLanguage")
                    val intent = Intent(this, Dashboard::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    startActivity(intent)
                    finish()
                }
            }
        }
    }

    private fun subscribeToLangs() {
        viewModel!!.getmLanguagesItemLiveEvent().observe(
            this
        ) { languageItems ->
            if (languageItems.isNotEmpty()) {
                // The list is created on the first non-empty emission. Until then the bottom sheet
                // receives null.
                localLangList?.clear()
                for (item in languageItems) {
                    val model = LanguageSlectionBottomSheet.LangModel()
                    model.setLangId(item.id)
                    model.setLangName(item.nativeName)
                    model.setLangEngName(item.name)
                    model.setLocale(item.locale)
                    model.setStrokeColor(item.strokeColor)
                    model.setFillColor(item.fillColor)
                    model.setIcon(item.icon2Url)
                    if (null == localLangList) localLangList = ArrayList<LanguageSlectionBottomSheet.LangModel>()
                    // The contains check skips models equal to one already added within this
                    // emission.
                    if(!localLangList!!.contains(model))localLangList?.add(model)
                }
            }
        }
    }

    fun navReferAndEarnClicked() {
        val activityToGo = Intent(this@Dashboard, ReferralActivity::class.java)
        startActivity(activityToGo)
    }

    
  
}
