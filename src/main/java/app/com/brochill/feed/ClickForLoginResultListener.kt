/*
 * Closes the login dialog on any sign-in result and fetches report suggestions for quizId only on
 * success.
 */
package app.com.brochill.feed

import app.com.brochill.ui.fragments.LoginFrag
import kotlin.jvm.internal.Ref

class ClickForLoginResultListener(
    private val loginFragment: Ref.ObjectRef<LoginFrag>,
    private val fragment: CentralizedFeedFragment,
    private val quizId: String
) : LoginFrag.SocialLoginResult {
    override fun onSigninResult(status: String) {
        // An unset dialog reference just skips dismissal.
        loginFragment.element?.dismiss()
        if (status == "success") fragment.getReportSuggestions(quizId)
    }

    override fun onSignin(status: String) {}
}
