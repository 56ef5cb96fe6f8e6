/*
 * Shows a per-language web page whose link is read from the local database for nav_web_view under
 * the current languageName. If CustomTabHelper finds a package that can show it, the page opens in
 * a custom tab, and when that activity returns with request code 1 the fragment moves to the quiz
 * screen. Otherwise the page loads in the embedded WebView, while a background thread fetches the
 * same URL with Jsoup to show its title. Both opening the fragment and returning from the tab call
 * updateWebNotif(0,1) on webNotifDao.
 */
package app.com.brochill.ui.fragments

import android.app.PendingIntent
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.com.brochill.R
import app.com.brochill.database.AppDatabase
import app.com.brochill.databinding.FragmentWebViewBinding
import app.com.brochill.helpers.AppPreferences
import app.com.brochill.helpers.LanguagesHelper
import app.com.brochill.ui.activity.Dashboard
import app.com.brochill.ui.activity.UpdateLanguageActivity
import app.com.brochill.util.CustomTabHelper
import org.jsoup.Jsoup
import java.io.IOException
import java.util.Locale

class WebViewFragment : Fragment(), View.OnClickListener {

    private var customTabHelper = CustomTabHelper()
    val builder = CustomTabsIntent.Builder()
companion object{
   // Read from preferences once, when the companion is first initialised, so later changes to that
   // preference are not seen by this value.
   private var BroChill :String = AppPreferences.getInstance().getString("web_view_dynamic_link")
}
    private lateinit var fragmentWebViewBinding : FragmentWebViewBinding

    /**
     * Stays empty if the database lookup throws, and is then used as is.
     */
    var url = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        fragmentWebViewBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_web_view, container,
            false
        )

        val view = fragmentWebViewBinding.root

        bindViews()
        AppDatabase.getsInstance(context).webNotifDao().updateWebNotif(0,1)

        fragmentWebViewBinding.webViewLang.setBackgroundResource(
            LanguagesHelper().getIcon(AppPreferences.getInstance().getString("locale")))

        try {
            url = AppDatabase.getsInstance(context).dashBottomNavDao().getDashBottomNavWebLink(
                AppPreferences.getInstance().getString("languageName").lowercase(Locale.getDefault()), "nav_web_view"
            )
        }catch (e:Exception){
            e.printStackTrace()
        }

        // A null package name means no custom tab provider, so the WebView path is used; both
        // paths return the same root view.
        val customTabPackageName = customTabHelper.getPackageNameToUse(requireContext(), url)

        return if (customTabPackageName == null) {
            initWebView()
            view
        } else {
            setupCustomTabs(customTabPackageName)

            view
        }

    }

    /**
     * If a supporting package is found, setup the custom tabs.
     */
    private fun setupCustomTabs(customTabPackageName: String) {
        builder.setToolbarColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary))

        builder.addDefaultShareMenuItem()
        // A separate default builder supplies the intent wrapped in the menu item's PendingIntent.
        // The launched intent comes from builder, which carries the colour, share item, title and
        // animations.
        val intent =
            CustomTabsIntent.Builder().build()

        intent.intent.setData(Uri.parse(url))

        // FLAG_UPDATE_CURRENT reuses any existing PendingIntent with request code 100 and replaces
        // its extras.
        val actionIntent = PendingIntent.getActivity(
            requireContext(),
            100,
            intent.intent,
            PendingIntent.FLAG_UPDATE_CURRENT
        )
        builder.addMenuItem("Sample item", actionIntent)
        builder.setShowTitle(true)

        builder.setStartAnimations(requireContext(), android.R.anim.fade_in, android.R.anim.fade_out)
        builder.setExitAnimations(requireContext(), android.R.anim.fade_in, android.R.anim.fade_out)

        val customTabsIntent = builder.build()
        // Pins the intent to the package CustomTabHelper found, rather than letting the system
        // choose.
        customTabsIntent.intent.setPackage(customTabPackageName)
        customTabsIntent.intent.data = Uri.parse(url)
        // Request code 1 is the one onActivityResult checks before navigating to the quiz screen.
        startActivityForResult(customTabsIntent.intent, 1)
    }

    /**
     * No supporting packages found, use WebView to display the page.
     */
    private fun initWebView() {
        fragmentWebViewBinding.fragWebView.settings.javaScriptEnabled = true
        fragmentWebViewBinding.fragWebView.loadUrl(url)

        // Jsoup makes a second network request for the same URL off the main thread. On a network
        // error or a rejected URL it prints the error and leaves the title text unchanged.
        Thread {
            try {
                val doc = Jsoup.connect(url).get()
                val title = doc.title()
                println("Title: $title")

                // Views may only be touched on the main thread
                fragmentWebViewBinding.fragmentWebText.post {
                    fragmentWebViewBinding.fragmentWebText.text = title
                }
            } catch (e: IOException) {
                e.printStackTrace()
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            }
        }.start()

    }

    /**
     * Requires the host activity to be a Dashboard.
     */
    private fun bindViews() {
        fragmentWebViewBinding.quizzesToolbarLanguage.setOnClickListener(this)
        (activity as Dashboard).changeBottomNavigationTheme(false)
    }

    override fun onClick(v: View?) {

        // Only the language button is handled; it opens UpdateLanguageActivity.
        when (v!!.id) {

            R.id.quizzes_toolbar_language->
                startActivity(Intent(context, UpdateLanguageActivity::class.java))

        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Request code 1 comes from the custom tab launch, so leaving the tab leads to the quiz
        // screen.
        if (requestCode==1){
            AppDatabase.getsInstance(context).webNotifDao().updateWebNotif(0,1)
            findNavController().navigate(R.id.nav_quiz)
        }
    }




}
