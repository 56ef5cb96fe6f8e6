package app.com.brochill.ui.fragments

import android.os.Bundle
import app.com.brochill.ui.activity.CustomBaseActivity

/**
 * Shows the user's own profile page on its own, with a back button instead of the drawer.
 */
class ProfileViewActivity : CustomBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, ProfileFragment()).commit()
        }
    }
}
