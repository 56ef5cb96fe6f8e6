/*
 * Shows a dialog asking the user to confirm account deletion. The yes button starts a coroutine
 * that asks the app repository to delete the account and waits for its answer. It then switches to
 * the main thread to show a toast and, on success, runs the caller's logoutUser callback. Both no
 * buttons cancel the dialog.
 */
package app.com.brochill.user

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Window
import android.widget.Toast
import app.com.brochill.databinding.LogoutConfirmLayoutBinding
import app.com.brochill.util.AppController
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DeleteAccountDialog(context: Context, private val logoutUser: () -> Unit) : Dialog(context) {
    private var _binding: LogoutConfirmLayoutBinding? = null
    /**
     * This non-null accessor is valid only after initDialog has inflated the binding, which the
     * init block does during construction.
     */
    private val binding get() = _binding!!
    private var deleteJob: Job? = null


    init {
        initDialog(this)
    }

    private fun initDialog(dialog: Dialog) {
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        _binding = LogoutConfirmLayoutBinding.inflate(layoutInflater)
        dialog.setContentView(binding.root)
        dialog.setCancelable(true)
        val window: Window? = dialog.window
        val wlp = window?.attributes
        wlp?.dimAmount = 0.4f
        getWindow()?.setAttributes(wlp);
        getWindow()?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT));

        binding.yesbtn.setOnClickListener {
            // Taps are ignored while an earlier delete request is still running, so repeated taps
            // send only one request at a time.
            if (deleteJob?.isActive == true) return@setOnClickListener
            deleteJob = MainScope().launch(Dispatchers.IO){
                var result = AppController.getInstance().appRepo.deleteUserAccount()
                var accDeleted = result.receive()
                withContext(Dispatchers.Main){
                    // The answer is compared with true, so both false and null show the failure
                    // toast.
                    if (accDeleted == true){
                        Toast.makeText(context,"Account Deleted Successfully",Toast.LENGTH_SHORT).show()
                        logoutUser()
                    }else{
                        Toast.makeText(context,"Something Went Wrong",Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }

        binding.nobtn.setOnClickListener {
            cancel()
        }

        binding.nobutton.setOnClickListener {
            cancel()
        }
    }
}
