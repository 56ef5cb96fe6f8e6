/*
 * Shows a full-screen translucent confirmation dialog for sharing an app, filled from the
 * "packageName" and "imageUrl" fragment arguments. It also logs a screen view and a "Share" event.
 * newInstance attaches the callback, and the caller must supply the arguments separately.
 * onCreateView inflates the layout, logs analytics, fills the views and wires both buttons.
 * onStart then locks the save button for 500 ms, and only that button reaches the callback.
 */
package app.com.brochill.ui.dialogFragments

import android.app.Application
import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import app.com.brochill.R
import app.com.brochill.databinding.FragmentShareApkDialogBinding
import app.com.brochill.helpers.AnalyticsHelper
import app.com.brochill.util.AppController
import app.com.brochill.util.Utils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class ShareApkDialogFragment : DialogFragment() {

    /**
     * Stays null until onCreateView runs, so the later `!!` uses assume the view already exists.
     */
    private var binding : FragmentShareApkDialogBinding? = null ;

    var appName : String? = null
    var downloadingAppUri : String? = null
    var image : String? = null

    /**
     * Only newInstance sets this, so an instance built any other way has no callback and its OK
     * button just dismisses.
     */
    private var callback : ShareApkDialogCallback? = null

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment with the given callback.
         *
         * @param callback Receives the confirm action.
         * @return A new instance of fragment ShareApkDialogFragment.
         */
        @JvmStatic
        fun newInstance(callback : ShareApkDialogCallback) =
            ShareApkDialogFragment().apply {
                this.callback = callback

            }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Style 0 is the normal dialog style, and the theme makes the dialog fill the screen with
        // no title bar.
        setStyle(0,android.R.style.Theme_Translucent_NoTitleBar_Fullscreen)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // The attachToRoot argument is false because the DialogFragment attaches the returned view
        // itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_share_apk_dialog,container,false);

        if(activity != null) {
            val tracker = AppController.defaultTracker
            AnalyticsHelper().logScreenView(tracker, javaClass.simpleName, "Share App Screen")
        }

        logShareAnalytics();

        settingUpView();

        // Cancel closes the dialog without calling the callback.
        binding?.saveCancelBtn?.setOnClickListener {
            Utils.disableButton(binding?.saveBtn!!)
            dismiss()
        }


        binding?.saveBtn?.setOnClickListener {
            Utils.disableButton(binding?.saveBtn!!)
            // The dismiss call comes before the callback, so the callback runs after the dialog
            // has been asked to close.
            dismiss();
            callback?.onClickOfOkAction()
        }
        return binding?.root;
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)

    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)



    }

    override fun onStart() {
        super.onStart()

        // onStart runs every time the dialog becomes visible, so the short lock also applies again
        // after returning from the background.
        Utils.disableButton(binding?.saveBtn!!)

        // Keep the save button disabled briefly to avoid accidental taps
        Handler().postDelayed({
            Utils.enableButton(binding?.saveBtn!!)
        },500)
    }


    private fun settingUpView() {
        // When the argument is missing, the text view keeps whatever the layout defines.
        arguments?.getString("packageName")?.let { displayAppName ->
            binding?.nameOfAppTV?.setText(displayAppName)
        }

        // While the image loads, the placeholder logo shows, and the error drawable replaces it if
        // loading fails.
        arguments?.getString("imageUrl")?.let {  appImage ->
            Glide.with(this)
                .load(appImage)
                .centerCrop()
                .placeholder(R.drawable.brochill_logo_no_text)
                .error(R.mipmap.circle_yellow_dark_grey_first)
                .listener(object: RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Returning false lets Glide carry on with its default handling, which
                        // here shows the error drawable.
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Returning false lets Glide set the loaded drawable into the view.
                        return false
                    }
                })
                .into(binding?.imageOfCategoryImg!!)
        }

    }

    private fun logShareAnalytics() {
        // With a name argument of "Chat", the event label becomes "Chat App APK", and nothing is
        // logged without the argument.
        arguments?.getString("packageName")?.let { displayAppName ->

            if (activity != null) {
                val tracker = AppController.defaultTracker

                AnalyticsHelper().logEvent(
                    tracker,
                    "Share",
                    displayAppName + " App APK",
                    "Screen",
                    javaClass.simpleName
                )
            }
        }
    }
}
