/*
 * Two-button dialog that reports the user's choice through the request callback passed to its
 * constructor. The permit button sends an empty string and the dontAllow button sends "trigger".
 * The caller tells the two apart by that string. The view binding is set in onCreateView and read
 * through binding. In onResume the window is set to 90% of the screen width.
 */
package app.com.brochill.notification

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.com.brochill.databinding.FragmentLearnMoreNotificationBinding

class LearnMoreNotificationDialog(val request:(String)-> Unit = {}):DialogFragment() {
    private var _view: FragmentLearnMoreNotificationBinding?=null
    private val binding get()=_view!!
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _view= FragmentLearnMoreNotificationBinding.inflate(inflater,container,false)
        // The dialog is dismissed before the callback runs, so the caller's code runs after this
        // dialog has started closing.
        binding.permit.setOnClickListener {
            dismiss()
            request("")
        }
        // Here the callback runs before the dismiss.
        binding.dontAllow.setOnClickListener {
            request("trigger")
            dismiss()
        }
        return binding.root
    }
    companion object {}
    override fun onResume() {
        super.onResume()
        // The width is truncated to whole pixels, for example 1080 * 0.90 gives 972.
        val dialogWidth=(resources.displayMetrics.widthPixels*.90).toInt()
        dialog?.window?.setLayout(dialogWidth,ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }


}
