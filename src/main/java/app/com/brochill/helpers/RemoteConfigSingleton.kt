package app.com.brochill.helpers

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.util.Log

import app.com.brochill.R
import app.com.brochill.database.AppDatabase
import app.com.brochill.database.model.AssetListResponse
import app.com.brochill.database.model.LowMemToastResp
import app.com.brochill.database.model.PermStorageMessResp
import app.com.brochill.database.model.StudioTabDetailEntity
import app.com.brochill.database.model.StudioTabEntity
import app.com.brochill.database.model.dashBoardBottomNav.DashBottomNavEntity
import app.com.brochill.database.model.dashBottomNavMain.BottomNavMain
import app.com.brochill.database.model.dashTabsMain.DashTabsMain
import app.com.brochill.database.model.dashViewPager.DashTabDetailEntity
import app.com.brochill.database.model.dashViewPager.DashTabEntity
import app.com.brochill.network.model.StudioTabs

import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.gson.Gson

import java.io.File
import java.io.FileOutputStream
import java.net.MalformedURLException
import java.net.URL
import java.util.Locale
import java.util.UUID

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

import org.xmlpull.v1.XmlPullParser

/**
 * Remote config of the app. Values come from Firebase Remote Config when a FirebaseApp is set up;
 * otherwise, and for every key Firebase does not hold, from the defaults shipped in
 * res/xml/rem_con.xml. After a fetch (or at once when Firebase is not set up) setup() copies the
 * dashboard parts into Room and the preferences, where the screens read them.
 */
object RemoteConfigSingleton : CoroutineScope {

    override val coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.IO

    /** Java reads and writes this as the static field RemoteConfigSingleton.context. */
    @get:JvmName("contextValue")
    @set:JvmName("contextValue")
    lateinit var context: Context

    fun getContext(): Context = context

    fun setContext(context: Context) {
        this.context = context
    }

    /** Raw JSON of the video screen switches, read by the video screens with VideoREMKeys. */
    @JvmField
    var videoRemConfig: String = ""

    /** The share buttons variant the feed tabs use. */
    @JvmField
    var shareVariant: String = ""

    @JvmField
    val firebaseRemoteConfig = RemoteConfigValues()

    private var lowMemToastResp: LowMemToastResp? = null
    private var permStorageMessResp: PermStorageMessResp? = null

    /**
     * The values in force: Firebase's when it is set up, else the shipped defaults.
     */
    class RemoteConfigValues {
        internal var firebase: FirebaseRemoteConfig? = null
        private var defaults: Map<String, String>? = null

        /** The shipped defaults, read on first use. */
        @Synchronized
        internal fun defaults(): Map<String, String> = defaults ?: readDefaults().also { defaults = it }

        fun getString(key: String): String =
            firebase?.getString(key)?.takeIf { it.isNotEmpty() } ?: defaults()[key] ?: ""
    }

    fun getFirebaseRemoteConfig(): RemoteConfigValues {
        if (firebaseRemoteConfig.firebase == null && FirebaseApp.getApps(context).isNotEmpty()) {
            firebaseRemoteConfig.firebase = FirebaseRemoteConfigProvider()
        }
        return firebaseRemoteConfig
    }

    /**
     * Reads the shipped defaults, a defaultsMap of key/value entries.
     */
    private fun readDefaults(): Map<String, String> {
        val defaults = HashMap<String, String>()
        val parser = context.resources.getXml(R.xml.rem_con)
        var key: String? = null
        var tag: String? = null
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            when (parser.eventType) {
                XmlPullParser.START_TAG -> tag = parser.name
                XmlPullParser.TEXT -> when (tag) {
                    "key" -> key = parser.text.trim()
                    "value" -> key?.let { defaults[it] = parser.text }
                }
                XmlPullParser.END_TAG -> {
                    if (parser.name == "entry") key = null
                    tag = null
                }
            }
        }
        parser.close()
        return defaults
    }

    /**
     * Loads the shipped defaults and hands them to Firebase.
     */
    fun initRemoteConfigDefaults() {
        firebaseRemoteConfig.defaults()
        firebaseRemoteConfig.firebase?.setDefaultsAsync(R.xml.rem_con)
    }

    fun getFirebaseRemoteConfigSettings(): FirebaseRemoteConfigSettings {
        val settings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(0)
            .build()
        firebaseRemoteConfig.firebase?.setConfigSettingsAsync(settings)
        return settings
    }

    /**
     * Reads the values the screens keep as fields, so they are there before the first fetch ends.
     */
    fun initRemoteConfig() {
        getVideoConfig()
    }

    /**
     * Fetches and activates the remote values, then runs setup(); without Firebase, setup() runs
     * at once on the defaults.
     */
    fun setDashData() {
        val firebase = firebaseRemoteConfig.firebase
        if (firebase == null) {
            setup()
            return
        }
        firebase.fetchAndActivate()
            .addOnCompleteListener(DashDataCompleteListener)
            .addOnFailureListener(DashDataFailureListener)
            .addOnCanceledListener(DashDataCancelListener)
    }

    private fun lowerCase(language: String) = language.lowercase(Locale.getDefault())

    /**
     * Replaces the bottom navigation rows with the dash_bottom_nav value, one set per language.
     */
    fun setDashBoardBottomNav() {
        val bottomNavMain = Gson().fromJson<BottomNavMain>(
            firebaseRemoteConfig.getString("dash_bottom_nav"), BottomNavMainToken().type
        ) ?: return
        val rows = ArrayList<DashBottomNavEntity>()
        for (main in bottomNavMain.bottomNavMain) {
            for (item in main.bottomNav) {
                val entity = DashBottomNavEntity(
                    lowerCase(main.bottomNavLang), main.botNavCount, item.image, item.icon,
                    item.iconPrior, item.label, item.labelLocal, item.destinationId,
                    item.webViewDynamicLink, item.notifVisiblity, item.showNewFlag, item.showReferralBadge
                )
                entity.setCollectionsApiEndPoint(item.collectionsApiEndPoint)
                entity.setVideosFeedEndPoint(item.videosFeedEndPoint)
                entity.setGetCollectionById(item.getCollectionById)
                rows.add(entity)
            }
        }
        val dao = AppDatabase.getsInstance(context).dashBottomNavDao()
        dao.deleteBottomNav()
        dao.insertDashBottomNav(rows)
    }

    /**
     * Replaces the home tabs (dash_board: dashMain per language, dashMainTop for the top
     * navigation) and the studio tabs (studio_tabs).
     */
    fun getDashBoard() {
        val db = AppDatabase.getsInstance(context)
        val dashTabsMain = Gson().fromJson<DashTabsMain?>(
            firebaseRemoteConfig.getString("dash_board"), DashTabsMainToken().type
        )
        if (dashTabsMain != null) {
            db.dashTabDetDao().deleteDashTabDet()
            db.dashTabDao().deleteDashTab()
            for (main in dashTabsMain.dashMain) {
                val language = lowerCase(main.dashTabLang)
                db.dashTabDao().insertDashTab(DashTabEntity(main.tabCount, language, null))
                val tabId = db.dashTabDao().getDashTabEntByL(language)
                for (item in main.dashboard) {
                    val detail = DashTabDetailEntity(
                        language, item.tabName, item.tabNameEn, item.collectionsApiEndPoint,
                        item.videosFeedEndPoint, tabId, item.collectionsApiType
                    )
                    detail.setCollectionDetailUrl(item.collectionDetailUrl)
                    detail.setDefaultThumbnailUrl(item.defaultThumbnailUrl)
                    detail.setShorts(item.isShortsTab)
                    detail.setImages_stories_tab(item.images_stories_tab)
                    detail.setWeb_tab(item.web_tab)
                    detail.setWeb_url(item.web_url)
                    detail.setDestination(item.destination)
                    db.dashTabDetDao().insertDashTabDet(detail)
                }
            }
            AppPreferences.getInstance().saveString("TopNavigation", Gson().toJson(dashTabsMain.dashMainTop))
        }

        val studioTabs = Gson().fromJson<StudioTabs?>(
            firebaseRemoteConfig.getString("studio_tabs"), DashBoardTypeToken().type
        )
        val listOfTabs = studioTabs?.listOfTabs ?: return
        db.studioTabDetailDao().deleteStudioTabDetail()
        db.studioTabDao().deleteStudioTab()
        for (tab in listOfTabs) {
            val language = lowerCase(tab.lang.orEmpty())
            val entity = StudioTabEntity()
            entity.setTabCount(tab.tabCount)
            entity.setLanguage(language)
            db.studioTabDao().insertStudioTab(entity)
            val tabId = db.studioTabDao().getStudiohTabEntByL(language)
            for (item in tab.dashboard) {
                val detail = StudioTabDetailEntity()
                detail.language = language
                detail.tabName = item.tabName
                detail.tabNameEn = item.tabNameEn
                detail.colTabType = item.collectionsApiType
                detail.colTabEndPoint = item.collectionsApiEndPoint
                detail.vidTableEndPoint = item.videosFeedEndPoint
                detail.default_thumbnail_url = item.defaultThumbnailUrl
                detail.collectionDetailEndPoint = item.collectionDetailUrl
                detail.dashTabID = tabId
                db.studioTabDetailDao().insertStudioTabDetail(detail)
            }
        }
    }

    /**
     * Downloads the icons of dynamic_asset_list again when its update date differs from the
     * stored icons' date.
     */
    fun getDynamicAssetList() {
        val assetList = Gson().fromJson<AssetListResponse>(
            firebaseRemoteConfig.getString("dynamic_asset_list"), AssetListResponseToken().type
        ) ?: return
        val iconDao = AppDatabase.getsInstance(context).iconDao()
        if (iconDao.getDateIconsUpdate() == assetList.assetUpdateDate) return
        iconDao.deleteIcon()
        for (item in assetList.assetList) {
            setAssetIconData(item, assetList.assetUpdateDate)
        }
    }

    fun getLowMemToast() {
        lowMemToastResp = Gson().fromJson<LowMemToastResp?>(
            firebaseRemoteConfig.getString("low_mem_toast"), LowMemToastRespToken().type
        )
    }

    fun getLowMemToastResp(): LowMemToastResp? {
        if (lowMemToastResp == null) getLowMemToast()
        return lowMemToastResp
    }

    fun getPermissionMessage() {
        permStorageMessResp = Gson().fromJson<PermStorageMessResp?>(
            firebaseRemoteConfig.getString("perm_storage_message"), PermStorageMessRespToken().type
        )
    }

    fun getStoargePermMessage(): PermStorageMessResp? {
        if (permStorageMessResp == null) getPermissionMessage()
        return permStorageMessResp
    }

    fun getDynamicLinkWebView(): String = firebaseRemoteConfig.getString("dynamic_link_web_view")

    /** The badge of uncustomised quizzes, read by the feed cards from quiz_uncustom_badge. */
    fun getQuizTabUnBadge() {
        AppPreferences.getInstance()
            .saveString("quiz_uncustom_badge", firebaseRemoteConfig.getString("quiz_tab_un_badge"))
    }

    fun getVideoConfig() {
        videoRemConfig = firebaseRemoteConfig.getString("video_config")
        shareVariant = firebaseRemoteConfig.getString("share_variant")
    }

    fun getProfileInfo(): String = firebaseRemoteConfig.getString("new_profile_info")

    fun getQuizStatusInfo(): String = firebaseRemoteConfig.getString("quizz_status_info")

    fun getAppUpdate(): String = firebaseRemoteConfig.getString("appUpdate")

    fun getShareApkData(): String = firebaseRemoteConfig.getString("new_share_apk")

    fun getRemoveWatermark(): String = firebaseRemoteConfig.getString("remove_watermark")

    fun getCreateVideoAssets(): String = firebaseRemoteConfig.getString("createVideoAssets")

    fun isUrlValid(url: String?): Boolean = try {
        URL(url).toURI()
        true
    } catch (e: Exception) {
        false
    }

    @Throws(MalformedURLException::class)
    fun getUrlObj(url: String?): URL = URL(url)

    /**
     * Writes the bitmap as a PNG under the app's icons folder and returns its file Uri, or null
     * when the write fails.
     */
    fun saveToInternalStorage(bitmap: Bitmap, context: Context): Uri? {
        val dir = File(context.filesDir, "icons")
        dir.mkdirs()
        val file = File(dir, UUID.randomUUID().toString() + ".png")
        return try {
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            Uri.fromFile(file)
        } catch (e: Exception) {
            Log.d("RemoteConfig", "saveToInternalStorage: $e")
            null
        }
    }
}
