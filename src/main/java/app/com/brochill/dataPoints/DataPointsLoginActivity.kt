/*
 * Shows a login bottom sheet as soon as the activity is created, then closes the sheet and the
 * activity once a sign-in result comes back. The caller decides through an intent extra whether
 * the user may cancel the sheet.
 */
package app.com.brochill.dataPoints

import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import app.com.brochill.databinding.ActivityDataPointsLoginBinding
import app.com.brochill.ui.fragments.LoginFrag
import kotlin.properties.Delegates

class DataPointsLoginActivity : AppCompatActivity(),
    LoginFrag.SocialLoginResult, LoginFrag.DialogAction {

    private lateinit var binding: ActivityDataPointsLoginBinding

    private var cancellable by Delegates.notNull<Boolean>()

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        // With no extras the sheet is cancellable; with extras but no such key, Bundle.getBoolean
        // gives false.
        cancellable = intent.extras?.getBoolean("cancellable") ?: true

        // initialize data binding
        binding = ActivityDataPointsLoginBinding.inflate(layoutInflater)

        actionBar?.hide()
        setContentView(binding.root)

        loginBottomSheet = LoginFrag.newInstance(this, this)
        // Must run after cancellable is set, since a notNull delegate throws when read first.
        loginBottomSheet.isCancelable = cancellable
        loginBottomSheet.show(
            supportFragmentManager,
            "loginFragment",
        )

    }

    private lateinit var loginBottomSheet: LoginFrag

    override fun onSignin(status: String) {

    }

    /**
     * Dismisses the sheet before finishing, so the activity ends without it.
     */
    override fun onSigninResult(status: String) {
        loginBottomSheet.dismiss()
        finish()
    }

    /**
     * Shows the hint only when the sheet cannot be cancelled.
     */
    override fun onBackPressed(backPressed: Boolean?) {
        if(!cancellable)
        Toast.makeText(this, "Please Login to continue", Toast.LENGTH_SHORT).show()
    }
}
