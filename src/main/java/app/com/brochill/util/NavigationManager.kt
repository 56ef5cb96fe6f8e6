/*
 * Builds the dashboard's top bar from JSON stored under the "TopNavigation" preference, using the
 * entry for the current language. initTopNav inflates one view per item and inserts it at the
 * item's list position, choosing a search, language-switch or generic builder by the item's id.
 * Every click handler casts the activity to Dashboard and calls handleDestination. Only generic
 * items also pass a callback that opens web pages through handleBrowserItem.
 * burger_icon_is_short_icon and dashboardItem are written as generic items are added.
 */
package app.com.brochill.util

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import app.com.brochill.R
import app.com.brochill.database.model.dashTabsMain.DashMainTopItem
import app.com.brochill.database.model.dashTabsMain.DashboardItem
import app.com.brochill.database.model.dashTabsMain.DashboardTopItems
import app.com.brochill.helpers.AppPreferences
import app.com.brochill.ui.activity.Dashboard
import app.com.brochill.util.helpers.NavDirection
import app.com.brochill.webView.WebViewActivity
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.Locale

class NavigationManager {
    companion object {

        private const val TOP_NAV_CHANGE_LANG_ID = "langSwitch"
        private const val TOP_NAV_BURGER_ICON = "nav_menu"
        private const val TOP_NAV_SEARCH_BAR_ID = "search_bar"

        private const val BROWSE_TYPE_IN_APP = "custom"
        private const val BROWSE_TYPE_EXTERNAL_APP = "app"
        /**
         * Item count at which the search entry stops being the large bar: 8 items use
         * LAYOUT_SEARCH_BAR, while 9 or more use the single icon layout.
         */
        private const val SEARCH_BAR_THRESHOLD = 9

        private val LAYOUT_TOP_NAV_NORMAL = R.layout.item_top_nav_single
        private val LAYOUT_SEARCH_BAR = R.layout.item_top_nav_big_search
        /**
         * Recomputed on every addOtherNavItemsAt call, so it only tells whether the last generic
         * item added points to shorts.
         */
        var burger_icon_is_short_icon:Boolean = false
        /**
         * Holds the last generic item whose destination is shorts. It is not cleared here, so it
         * survives later items resetting the flag above.
         */
        var dashboardItem: DashboardTopItems? = null


        /**
         * Nothing is added when no stored entry matches the language. Existing children of topNav
         * are kept, so a second call inserts a second set. The activity must be a Dashboard,
         * because click handlers cast it.
         */
        fun initTopNav(
            activity: FragmentActivity, topNav: LinearLayout,
            isBurgerIconEnable: Boolean
        ) {
            val languageName =
                AppPreferences.getInstance().getString("languageName").lowercase(Locale.getDefault())
            val dashMainItem = getTopNavigation(languageName)
            if (dashMainItem != null) {
                Log.d("NAVIGATION_MAN", Gson().toJson(dashMainItem))
                var index = 0
                for (item in dashMainItem.dashboard) {
                    Log.d("NAVIGATION_MAN_DATA", Gson().toJson(item))
                    when (item.id) {
                        TOP_NAV_BURGER_ICON -> {
                            // The parameter can only switch the burger on, and a stored true stays
                            // true. The change touches only this freshly parsed copy.
                            item.enable = item.enable || isBurgerIconEnable
                            addOtherNavItemsAt(index, activity, topNav, item)
                        }
                        TOP_NAV_SEARCH_BAR_ID -> {
                            addSearchNavItemAt(
                                index,
                                activity,
                                dashMainItem.dashboard.size,
                                topNav,
                                item
                            )
                        }
                        TOP_NAV_CHANGE_LANG_ID -> {
                            addSwitchLangNavItem(index, activity, topNav, item)
                        }
                        else -> {
                            addOtherNavItemsAt(index, activity, topNav, item)
                        }
                    }
                    Utils.log("initTopNavigation: ${topNav.childCount}")
                    // Each branch adds exactly one view, so index never exceeds topNav's child
                    // count, which addView requires.
                    index++
                }
            }
        }

        /**
         * size is the whole dashboard count and decides both the layout and how a disabled entry
         * hides. For example, a disabled search among 12 items is GONE and gives up its space,
         * while among 9 items it uses the icon layout but stays INVISIBLE, keeping its slot.
         */
        private fun addSearchNavItemAt(
            index: Int,
            context: FragmentActivity,
            size: Int,
            topNav: LinearLayout,
            item: DashboardTopItems
        ) {

            val view = if (size < SEARCH_BAR_THRESHOLD) {
                LayoutInflater.from(context).inflate(
                    LAYOUT_SEARCH_BAR, topNav, false
                )
            } else {
                (LayoutInflater.from(context).inflate(
                    LAYOUT_TOP_NAV_NORMAL, topNav, false
                ) as ImageView)
                    .also { loadIcon(item, it, context) }
            }
            view.setOnClickListener {
                Log.e("ShortIcon","addSearchNavItemAt")
                // No web-page callback is passed here, so a WEB_URL destination does nothing, and
                // shorts receives an empty DashboardItem.
                handleDestination(item, context as Dashboard, DashboardItem())
            }
            if (!item.enable && size > SEARCH_BAR_THRESHOLD) {
                view.visibility = View.GONE
            } else if (!item.enable && size <= SEARCH_BAR_THRESHOLD) {
                view.visibility = View.INVISIBLE
            }
            topNav.addView(view, index)
        }

        private fun addSwitchLangNavItem(
            index: Int,
            context: FragmentActivity,
            topNav: LinearLayout,
            item: DashboardTopItems
        ) {
            // The icon follows the "locale" preference, and the item's own iconUrl and icon fields
            // are not read for this entry.
            val languageName = AppPreferences.getInstance().getString("locale")
            val viewSwitchLang = LayoutInflater.from(context).inflate(
                LAYOUT_TOP_NAV_NORMAL, topNav, false
            ) as ImageView
            viewSwitchLang.setOnClickListener {
                Log.e("ShortIcon","addSwitchLangNavItem")
                handleDestination(item, context as Dashboard, DashboardItem())
            }
            viewSwitchLang.visibility = if (!item.enable) {
                View.INVISIBLE
            } else View.VISIBLE

            Glide.with(context).load(Utils.getTopLanguageIconForLocale(languageName))
                .into(viewSwitchLang)
            topNav.addView(viewSwitchLang, index)
        }

        private fun addOtherNavItemsAt(
            index: Int,
            context: FragmentActivity,
            topNav: LinearLayout,
            item: DashboardTopItems
        ) {
            val view = LayoutInflater.from(context).inflate(
                LAYOUT_TOP_NAV_NORMAL, topNav, false
            ) as ImageView
            loadIcon(item, view, context)
            // A later non-shorts generic item sets the flag back to false.
            burger_icon_is_short_icon = item.destination == NavDirection.NAV_SHORTS.toString()
            if (burger_icon_is_short_icon){
                dashboardItem = item
            }
            view.setOnClickListener {
                Log.e("ShortIcon","addOtherNavItemsAt")
                Log.e("ShortIcon collectionDetailUrl",item.collectionDetailUrl)
                Log.e("ShortIcon collectionsApiEndPoint",item.collectionsApiEndPoint)
                Log.e("ShortIconmvideosFeedEndPoint",item.videosFeedEndPoint)
                // The three endpoint fields are copied at click time, so they reflect the item as
                // it is then.
                val destinationItem = DashboardItem()
                destinationItem.collectionDetailUrl = item.collectionDetailUrl
                destinationItem.collectionsApiEndPoint = item.collectionsApiEndPoint
                destinationItem.videosFeedEndPoint = item.videosFeedEndPoint
                handleDestination(
                    item,
                    context as Dashboard,
                    destinationItem
                ) { browser, url ->
                    handleBrowserItem(
                        browser,
                        url,
                        context as Dashboard
                    )
                }
            }
            // This replaces any GONE set by loadIcon, so an enabled item with neither iconUrl nor
            // icon ends up VISIBLE with no image.
            view.visibility = if (!item.enable) View.INVISIBLE else View.VISIBLE
            topNav.addView(view, index)
        }

        private fun handleBrowserItem(
            browser: String,
            url: String,
            context: FragmentActivity
        ) {
            // Exact string match on browserType: "custom" opens the in-app web view, "app" opens a
            // chooser, and any other value uses the default browser.
            if (browser == BROWSE_TYPE_IN_APP) {
                openUrlInAppBrowser(context, url)
            } else if (browser == BROWSE_TYPE_EXTERNAL_APP) {
                openUrlInExternalApp(context, url)
            } else {
                openUrlInDefaultBrowser(context, url)
            }

        }

        private fun openUrlInDefaultBrowser(
            context: FragmentActivity,
            url: String
        ) {
            //open default browser
            val openBrowser = Intent.makeMainSelectorActivity(
                Intent.ACTION_MAIN,
                Intent.CATEGORY_APP_BROWSER
            )
            openBrowser.data = Uri.parse(url)
            // No exception is caught, so a device with no browser app makes startActivity throw.
            context.startActivity(openBrowser)
        }

        private fun openUrlInExternalApp(
            context: FragmentActivity,
            url: String
        ) {
            //open the url through an app chooser
            val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            val chooser = Intent.createChooser(browserIntent, "Choose")
            // The chooser is shown only when some activity resolves the plain intent. Otherwise a
            // direct start is tried, and a failure is only logged.
            if (browserIntent.resolveActivity(context.packageManager) != null)
                context.startActivity(chooser)
            else try {
                context.startActivity(browserIntent)
            } catch (e: ActivityNotFoundException) {
                Log.e("NAVIGATION_MAN", "No activity for url", e)
            }
        }

        /**
         * Compares the stored destination string with each NavDirection's toString, and a value
         * that matches none is ignored. Shorts uses the passed dashboardItem, while WEB_URL calls
         * onOpenWebPage with browserType and url, which does nothing by default.
         */
        fun handleDestination(
            item: DashboardTopItems, activity: Dashboard,
            dashboardItem: DashboardItem,
            onOpenWebPage: (browser: String, url: String) -> Unit = { _, _ -> }
        ) {
            Log.d("DESTINATION_CLICK", item.icon)
            when (item.destination) {
                NavDirection.NAV_PROFILE.toString() -> activity.navigate(NavDirection.NAV_PROFILE)
                NavDirection.NAV_CREATE.toString() -> activity.navigate(NavDirection.NAV_CREATE)
                NavDirection.NAV_STORIES.toString() -> activity.navigate(NavDirection.NAV_STORIES)
                NavDirection.NAV_REFERRAL.toString() -> activity.navigate(NavDirection.NAV_REFERRAL)
                NavDirection.NAV_CAMERA_KIT.toString() -> activity.navigate(NavDirection.NAV_CAMERA_KIT)
                NavDirection.NAV_SHORTS.toString() -> activity.navigateToShorts(dashboardItem, "")
                NavDirection.NAV_SEARCH.toString() -> activity.navigate(NavDirection.NAV_SEARCH)
                    NavDirection.NAV_SEARCH_HOME.toString() -> activity.navigate(NavDirection.NAV_SEARCH_HOME)
                NavDirection.NAV_LANG_BOTTOM_SHEET.toString() -> activity.navigate(NavDirection.NAV_LANG_BOTTOM_SHEET)
                NavDirection.NAV_MENU.toString() -> activity.navigate(NavDirection.NAV_MENU)
                NavDirection.NAV_NOTIFICATION.toString() -> activity.navigate(
                    NavDirection.NAV_NOTIFICATION
                )
                NavDirection.WEB_URL.toString() -> {
                    onOpenWebPage(item.browserType, item.url)
                }
            }
        }

        fun loadIcon(item: DashboardTopItems, view: ImageView, context: Context) {
            // A non-empty iconUrl wins. Otherwise the icon name is resolved to a drawable id, and
            // with neither the view is hidden with GONE.
            if (item.iconUrl.isEmpty()) {
                if (item.icon.isNotEmpty()) {
                    val iconId = Utils.getDrawableIdFromName(item.icon, context)
                    Glide.with(context).load(iconId).into(view)
                } else view.visibility = View.GONE
            } else {
                Glide.with(context).load(item.iconUrl).into(view)
            }
        }


        /**
         * Returns the stored top navigation entry whose language
         * matches [languageName], or null if there is none
         */
        private fun getTopNavigation(languageName: String): DashMainTopItem? {
            val strValue = AppPreferences.getInstance().getString("TopNavigation")
            Log.e("TopNavData",strValue)
            val listType = object : TypeToken<List<DashMainTopItem>>() {}.type
            // Gson returns null when the stored text holds no JSON value, which orEmpty covers.
            // Malformed JSON throws JsonSyntaxException, which is not caught.
            val dashMainItems = Gson().fromJson<List<DashMainTopItem>>(strValue, listType)
            for (dashMainItem in dashMainItems.orEmpty()) {
                // languageName arrives lowercased, so a stored "English" never equals "english";
                // only a lowercase dashItemLang can match.
                if (dashMainItem.dashItemLang == languageName) {
                    return dashMainItem
                }
            }
            return null
        }

        /**
         * Open url inside a custom web view
         */
        private fun openUrlInAppBrowser(context: Context, url: String, title: String = "") {
            val intent = Intent(context, WebViewActivity::class.java)
            // The URL and title travel as the "to" and "title" extras. The only caller here passes
            // no title, so the default is sent.
            intent.putExtra("to", url)
            intent.putExtra("title", title)
            context.startActivity(intent)
        }
    }

}
