/*
 * Hosts the tab strip and pager for a non-creator profile. Tab definitions parsed from stored
 * profile JSON decide which video, image and shorts child fragments are created and paged.
 * onCreateView parses that data first, then builds the tabs, then styles the selected tab. A
 * delayed task later swaps the loading shimmer for the real tabs, and onDestroyView cancels it.
 * The parent profile screen then drives the children through filterVideos, performLoad and
 * performChanges, which forward only to children that exist.
 */
package app.com.brochill.ui.fragments.creatorProfileFragment

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager

import app.com.brochill.R
import app.com.brochill.di.Injector
import app.com.brochill.helpers.AppConstants
import app.com.brochill.helpers.AppPreferences
import app.com.brochill.ui.adapter.UserProfileSavedTabAdapters
import app.com.brochill.ui.fragments.ProfileFragment
import app.com.brochill.ui.listeners.SetFilterIconVisibility
import app.com.brochill.util.Utils
import app.com.brochill.viewmodel.viewmodel.LanguageViewModel

import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson

import java.util.Locale

/**
 * A simple [Fragment] subclass.
 * Use the [UserProfileFragment.newInstance] factory method to
 * create an instance of this fragment.
 */

class UserProfileFragment : Fragment() {

    var tabLayout: TabLayout? = null
    var viewPager: ViewPager? = null
    var fab: LinearLayout? = null
    var videosFragment: VideoFragment? = null
    var shortsFragment: ShortsFragment? = null
    var imageFragment: ImageFragment? = null
    var tabShimmer: ShimmerFrameLayout? = null
    var shimmer_fab: ShimmerFrameLayout? = null
    var count_of_tab: Int = 0
    /**
     * Stays -1 until loadTabs sets it to the size of the tab list, which also counts entries of
     * unknown type.
     */
    var total_tabs = -1
    var initialy = true
    var setFilterIconVisibility: SetFilterIconVisibility? = null
    var profileFragment: ProfileFragment? = null
    var frame: FrameLayout? = null
    private lateinit var langViewModel: LanguageViewModel
    private var profileInfo: ProfileInfo? = null
    /**
     * Main-thread handler that owns the delayed shimmer-hiding task, so onDestroyView can drop it.
     */
    private val shimmerHandler = Handler(Looper.getMainLooper())

    companion object {
        @JvmStatic
        fun newInstance(pf: ProfileFragment, profileFragment: SetFilterIconVisibility): UserProfileFragment {
            return UserProfileFragment().apply {
                this.profileFragment = pf
                this.setFilterIconVisibility = profileFragment
            }
        }

        // Shortens a count with one decimal, formatted in the default locale: 999 stays "999",
        // 1500 becomes "1.5k", 250000 becomes "2.5Lakh" and 12000000 becomes "1.2Crore". Negative
        // numbers fall into the first branch.
        fun convertToReadable(number: Long): String {
            return when {
                number < 1000 -> number.toString()
                number in 1000L..99999L -> "${String.format("%.1f", number.toDouble() / 1000)}k"
                number in 100000L..9999999L -> "${String.format("%.1f", number.toDouble() / 100000)}Lakh"
                else -> "${String.format("%.1f", number.toDouble() / 10_000_000)}Crore"
            }
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        var view = inflater.inflate(R.layout.fragment_user_profile, container, false)

        // Must run before loadTabs, which dereferences profileInfo with !!.
        setupRemoteConfigData()

        tabLayout = view.findViewById(R.id.tab_layout)
        frame = view.findViewById(R.id.frame)
        viewPager = view.findViewById(R.id.profile_viewpager)
        tabShimmer = view.findViewById(R.id.shimmerTab)
        tabLayout?.tabGravity = TabLayout.GRAVITY_FILL
        langViewModel = ViewModelProviders.of(this, Injector.languageViewFactory(context)).get(LanguageViewModel::class.java)

        loadTabs()

        // Selected and reselected tabs get the same larger, heavier style, and unselected tabs the
        // smaller, lighter one. Reselect shares the selected style so that selecting an
        // already-selected tab still applies it.
        tabLayout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {
                if (tab.customView != null) {
                    val v = tab.customView!!
                    val tabTextView = v.findViewById<TextView>(R.id.tabText)
                    tabTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
                    tabTextView.setTextColor(Color.parseColor("#3A3A3A"));
                    tabTextView.setTypeface(ResourcesCompat.getFont(context!!, R.font.poppins_500))
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                if (tab.customView != null) {
                    val v = tab.customView!!
                    val tabTextView = v.findViewById<TextView>(R.id.tabText)
                    tabTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
                    tabTextView.setTextColor(Color.parseColor("#606060"));
                    tabTextView.setTypeface(ResourcesCompat.getFont(context!!, R.font.poppins_400))
                }
            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                if (tab.customView != null) {
                    val v = tab.customView!!
                    val tabTextView = v.findViewById<TextView>(R.id.tabText)
                    tabTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
                    tabTextView.setTextColor(Color.parseColor("#3A3A3A"));
                    tabTextView.setTypeface(ResourcesCompat.getFont(context!!, R.font.poppins_500))
                }
            }
        })
        // Selecting tab 0 after the listener is attached gives it the selected style, through
        // either onTabSelected or onTabReselected.
        tabLayout?.getTabAt(0)?.select()

        return view
    }

    override fun onDestroyView() {
        // Drops the pending shimmer task so it cannot touch the views of a destroyed layout.
        shimmerHandler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    /**
     * Only reads the profile data into profileInfo and logs its tab count and non-creator section.
     */
    private fun setupRemoteConfigData() {
        profileInfo = Utils.parseJsonProfileInfo()
        Log.e("NEW PROFILE INFO", Gson().toJson(profileInfo?.non_creator_profile?.tabCount).toString())
        Log.e("NEW PROFILE INFO", Gson().toJson(profileInfo?.non_creator_profile).toString())
    }

    /**
     * Shows the shimmer and hides the tab strip while the tabs are built; a delayed task reveals
     * the strip later.
     */
    fun loadTabs() {
        tabShimmer?.startShimmer()
        tabShimmer?.visibility = View.VISIBLE

        tabLayout?.visibility = View.INVISIBLE
        // Receives the tab count as it stands before setupWithViewPager runs below.
        val adapter = UserProfileSavedTabAdapters(requireContext(), childFragmentManager, (tabLayout!!.tabCount))

        viewPager!!.adapter = adapter

        val locale = AppPreferences.getInstance().getString("languageName").lowercase(Locale.getDefault())
        // When there is no tab list at all, the parent's shimmer fab is hidden and the pager keeps
        // an empty adapter.
        if (profileInfo!!.non_creator_profile?.profileTabs == null) {
            profileFragment?.hideShimmerFab()
        } else {
            total_tabs = profileInfo!!.non_creator_profile?.profileTabs?.size!!
            // Counts only the tabs of a known type
            var count = 0
            // Each entry named Video, Image or Shorts gets a new child fragment for its url, in
            // list order. A repeated name adds another page, but the field then points only to the
            // latest fragment, so the forwarding methods below reach only that one.
            for (tabDoc in profileInfo!!.non_creator_profile?.profileTabs!!) {
                if (tabDoc.tabName != null && tabDoc.tabName == "Video") {
                    videosFragment = VideoFragment
                            .newInstance(setFilterIconVisibility!!, profileFragment!!, tabDoc.url)
                    adapter.addFragment(getTabNameByLang(locale, tabDoc), videosFragment!!)
                } else if (tabDoc.tabName != null && tabDoc.tabName == "Image") {
                    imageFragment = ImageFragment
                            .newInstance(setFilterIconVisibility!!, profileFragment!!, tabDoc.url)
                    adapter.addFragment(getTabNameByLang(locale, tabDoc), imageFragment!!)
                } else if (tabDoc.tabName != null && tabDoc.tabName == "Shorts") {

                    shortsFragment = ShortsFragment
                            .newInstance(setFilterIconVisibility!!, profileFragment!!, tabDoc.url)
                    adapter.addFragment(getTabNameByLang(locale, tabDoc), shortsFragment!!)
                } else {
                    // Unknown or null names are not counted, so a list holding only unknown types
                    // also hides the fab.
                    continue
                }
                count++
            }
            if (count == 0) {
                profileFragment?.hideShimmerFab()
            }
        }

        adapter.notifyDataSetChanged()
        // Keeps two pages on each side of the current one alive, so with three tab types all of
        // them stay loaded.
        viewPager?.offscreenPageLimit = 2
        // The custom views must be set after this call, because setupWithViewPager rebuilds the
        // tabs from the adapter.
        tabLayout?.setupWithViewPager(viewPager)
        // Iterate over all tabs and set the custom view
        for (i in 0 until tabLayout!!.tabCount) {
            val tab = tabLayout!!.getTabAt(i)
            tab?.customView = adapter.getTabView(requireContext(), i)
        }
        // Reveals the tabs after a delay derived from a shared constant; onDestroyView clears this
        // runnable if it is still pending.
        shimmerHandler.postDelayed({
            tabShimmer?.stopShimmer()
            tabShimmer?.visibility = View.INVISIBLE
            tabLayout?.visibility = View.VISIBLE
        }, AppConstants.USER_PROFILE_SHIMMER - 2500)
    }

    /**
     * Picks the label: tabName when the stored locale is en; otherwise the tabNameByLang of the
     * last tabNameLang entry whose lang equals lang; or tabName when that list is null or empty.
     * lang comes from the languageName preference, while the English check reads the locale
     * preference.
     */
    private fun getTabNameByLang(lang: String?, profileTabItem: ProfileTabItem): String {
        var tabNameByLang: String? = null
        Log.e("UserProfileFragment", "selected language is " + lang)
        if (AppPreferences.getInstance().getString("locale") == "en") {
            Log.e("UserProfileFragment", "it's already english")
            tabNameByLang = profileTabItem.tabName
        } else if (profileTabItem.tabNameLang != null && profileTabItem.tabNameLang!!.isNotEmpty()) {
            // Starts blank, so a language with no matching entry gets a blank label instead of the
            // English name.
            tabNameByLang = ""
            for (landData in profileTabItem.tabNameLang!!) {
                if (landData.lang == lang) {
                    Log.e("UserProfileFragment", "lang: " + lang + " tabnamebyLang: " + landData + ".tabNameByLang")
                    tabNameByLang = landData.tabNameByLang
                }
            }
        } else {
            Log.e("UserProfileFragment", "profileFragment tabnameLang is empty so english name is returning.")
            tabNameByLang = profileTabItem.tabName
        }
        return tabNameByLang!!
    }

    /**
     * Forwards the language filter to each existing child only when the network is up; offline, it
     * only shows a toast and touches no child.
     */
    fun filterVideos(langList: String) {
        if (Utils.isInternetAvailable(requireContext())) {
            if (videosFragment != null)
                videosFragment!!.filterVideos(langList)
            if (shortsFragment != null)
                shortsFragment!!.filterShorts(langList)
            if (imageFragment != null)
                imageFragment!!.filterShorts(langList)
        } else {
            Toast.makeText(context, "Something went wrong", Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Asks each created child to load; children for tab types absent from the profile data stay
     * null and are skipped.
     */
    fun performLoad() {
        if (videosFragment != null)
            videosFragment!!.performLoad()
        if (shortsFragment != null)
            shortsFragment!!.performLoad()
        if (imageFragment != null)
            imageFragment!!.performLoad()
    }

    /**
     * One flag switches the frame background between the white and whiteBg color resources.
     */
    fun performChanges(change: Boolean) {
        if (change) {
            frame?.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white))
        } else {
            frame?.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.whiteBg))
        }
    }
}
