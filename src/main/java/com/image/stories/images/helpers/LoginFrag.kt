/*
 * Namespace class whose only member is the SocialLoginResult interface, which has two callbacks
 * that each take a String code.
 */
package com.image.stories.images.helpers

class LoginFrag {
    interface SocialLoginResult {
        fun onSignin(code: String)
        fun onSigninResult(code: String)
    }
}
