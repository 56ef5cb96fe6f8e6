/*
 * Confirmation dialog for revoking notifications. Only the revoke button calls the callback,
 * passing "Success" after dismissing. Cancel only dismisses, so the caller gets no call. The
 * window is sized in onResume to 90% of the screen width, truncated to whole pixels.
 */
package app.com.brochill.notification

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.com.brochill.databinding.FragmentNotificationRevokeDialogBinding

class NotificationRevokeDialog(val revoke:(String)-> Unit = {}):DialogFragment() {
    private var _view: FragmentNotificationRevokeDialogBinding?=null
    private val binding get() = _view!!
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _view= FragmentNotificationRevokeDialogBinding.inflate(inflater,container,false)
        binding.revoke.setOnClickListener {
            dismiss()
            revoke("Success")
        }
        binding.cancel.setOnClickListener {
            dismiss()
        }
        return binding.root
    }
    override fun onResume() {
        super.onResume()
        val dialogWidth=(resources.displayMetrics.widthPixels*.90).toInt()
        dialog?.window?.setLayout(dialogWidth,ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
