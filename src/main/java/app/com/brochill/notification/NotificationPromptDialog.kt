/*
 * Dialog that offers to permit notifications or to learn more. Permit dismisses and then calls
 * request with an empty string. Learn more dismisses this dialog and shows a
 * LearnMoreNotificationDialog built with the same request callback. Because of that, both dialogs
 * report to one caller. The window is set to 90% of the screen width in onResume.
 */
package app.com.brochill.notification

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.com.brochill.databinding.FragmentNotificationPromptBinding

class NotificationPromptDialog(val popUp:NotificationPermission,
                               val request:(String)-> Unit
):DialogFragment() {
    private var _view: FragmentNotificationPromptBinding?=null
    private val binding get()=_view!!
    /**
     * The lazy delegate creates the dialog once per instance, on the first learn-more tap.
     */
    private val learMore by lazy {
        LearnMoreNotificationDialog(request)
     }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _view= FragmentNotificationPromptBinding.inflate(inflater,container,false)
        binding.permit.setOnClickListener {
            dismiss()
           request("")
        }
        binding.learnMore.setOnClickListener {
            dismiss()
            // Making it non-cancelable means back presses and outside taps do not close it, so the
            // user must pick one of its buttons.
            learMore.isCancelable=false
            // The dialog is shown on the parent manager under the "LEARNMORE" tag, since this
            // dialog is being dismissed at the same moment.
            learMore.show(parentFragmentManager,NotificationConstants.learnMoreFragment)
        }
        return binding.root
    }


    override fun onResume() {
        super.onResume()
        val dialogWidth=(resources.displayMetrics.widthPixels*.90).toInt()
        dialog?.window?.setLayout(dialogWidth,ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }


}
