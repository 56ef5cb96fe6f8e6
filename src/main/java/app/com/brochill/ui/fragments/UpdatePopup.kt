/*
 * Shows an in-app update prompt whose texts and close button come from a ForceUpdateLayout passed
 * in the arguments under "forceLayout". The host activity must implement TriggerPriority. The
 * cancel button calls its trigger and pops the back stack. Tapping the call-to-action starts
 * ForceUpdate's check. When the callback reports a finished download, the second layout's button
 * becomes a control that completes the update and relaunches Dashboard in a fresh task. Otherwise
 * the fragment shows a toast and pops itself.
 */
package app.com.brochill.ui.fragments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.com.brochill.ForceUpdate
import app.com.brochill.R
import app.com.brochill.databinding.VerisonSupportBigDialogBinding
import app.com.brochill.network.model.ForceUpdateLayout
import app.com.brochill.notification.TriggerPriority
import app.com.brochill.ui.activity.Dashboard
import app.com.brochill.util.Utils

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class UpdatePopup : Fragment() {
    private var bindingUtil: VerisonSupportBigDialogBinding? = null
    private var triggerPriority: TriggerPriority? = null
    /**
     * Throws while bindingUtil is still null, that is, before onCreateView has run.
     */
    val binding get() = bindingUtil!!
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


    }
    /**
     * Swaps the update layout for the restart layout.
     */
    fun startUpdate(){
        binding.updateLayout.visibility = View.GONE
        binding.restartLayout.visibility = View.VISIBLE


    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Fails fast when the host cannot receive the cancel trigger, instead of leaving
        // triggerPriority null.
        if (requireActivity() is TriggerPriority) {
            triggerPriority = requireActivity() as TriggerPriority
        } else {
            throw ClassCastException("Parent Activity must implement YourInterface")
        }
    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        bindingUtil = VerisonSupportBigDialogBinding.inflate(inflater,container,false)
        // requireArguments throws when the fragment has no arguments. A missing "forceLayout" key
        // only leaves the layout's own default texts in place.
        val forceLayout = requireArguments().getParcelable<ForceUpdateLayout>("forceLayout")
        forceLayout?.let {
            binding.cta.text = it.cta_button_text
            binding.txtTitle?.text = it.popup_heading
            binding.txtDesc?.text = it.popup_descrption

            // Comparing with false keeps the cancel button visible when display_close_button is
            // null.
            if (it.display_close_button == false)
                binding.cancel.visibility = View.GONE
        }
        binding.cancel.setOnClickListener {
            // By the time a click arrives, triggerPriority has been set in onActivityCreated,
            // which runs after this listener is attached.
            triggerPriority?.trigger()

            requireActivity().supportFragmentManager.popBackStack()
        }
        binding.ctaLayout?.setOnClickListener {
            // The callback receives whether the download finished, plus the manager used to
            // install it.
            ForceUpdate(requireActivity() as Activity).checkForUpdate(124) {
                isDownloadCompleted, appUpdateManager ->
                if (isDownloadCompleted) {
                    // Re-enables the restart button and swaps the animated logo for the static one
                    // to signal that the download is done.
                    binding.ctaLayoutU.isFocusable = true
                    binding.ctaLayoutU.isClickable = true
                    binding.icLogoU.visibility = View.VISIBLE
                    binding.icLogoLottieU.visibility = View.INVISIBLE
                    binding.ctaLayoutU.setBackgroundResource(R.drawable.primary_btn_bg)
                    binding.ctaU.setTextColor(resources.getColor(R.color.white))
                    binding.txtDescU.visibility = View.INVISIBLE
                    binding.txtTitleU.text = "Download Successfully!"

                    binding.ctaLayoutU.setOnClickListener {
                        // Installs the downloaded update, then starts Dashboard with NEW_TASK and
                        // CLEAR_TASK so the old back stack is dropped, and finishes this activity.
                        appUpdateManager.completeUpdate()
                        startActivity(Intent(requireContext(), Dashboard::class.java).apply {
                            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        })

                        requireActivity().finish()
                    }
                } else {
                    // Any result other than a finished download, including no update being found,
                    // closes the prompt.
                    Utils.toast(requireActivity() , "no updates available")
                    requireActivity().supportFragmentManager.popBackStack()
                }
            }


        }
        return binding.root
    }
}
