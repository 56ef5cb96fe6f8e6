/*
 * Bottom sheet that asks the user to permit notifications. Only the permit button calls
 * requestPermission, passing NotificationConstants.success and then dismissing. The cancel button
 * only dismisses, so the caller hears nothing when the user cancels. Creating the view also sets
 * AppSession.shortsSession to true. Once the dialog is shown, a listener set in onCreateDialog
 * makes the sheet container transparent.
 */
package app.com.brochill.notification

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.com.brochill.R
import app.com.brochill.databinding.NotificationPromtBottomSheetBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class NotificationPromptBottomSheet(val requestPermission:(String)-> Unit = {}): BottomSheetDialogFragment() {
    private var _view:NotificationPromtBottomSheetBinding?=null
    private val binding get() = _view!!
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // This flag is set on every view creation, before the user picks either button.
        AppSession.shortsSession = true
        _view= NotificationPromtBottomSheetBinding.inflate(inflater,container,false)
        binding.cancel.setOnClickListener {
            dismiss()
        }
       binding.permit.setOnClickListener {
            requestPermission(NotificationConstants.success)
            dismiss()
        }
        return binding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog=super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // The listener waits until show time because the container view is looked up inside the
        // shown dialog.
        dialog.setOnShowListener {
             setupBottomSheet(it)
        }
        return dialog
    }

    private fun setupBottomSheet(dialogInterface: DialogInterface){
        val bottomSheetDialog=dialogInterface as BottomSheetDialog
        // If the container id is not found, the method returns and the default background stays.
        val bottomSheet=bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet) ?:return
        bottomSheet.setBackgroundColor(Color.TRANSPARENT)

    }

}
