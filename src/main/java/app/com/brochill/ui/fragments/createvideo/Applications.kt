/*
 * Lists share targets; each entry pairs an id string, which is an Android package name for the
 * first five, with a lowercase postData label.
 */
package app.com.brochill.ui.fragments.createvideo

enum class Applications(val id: String, val postData: String) {
    WHATSAPP("com.whatsapp", "whatsapp"),
    FACEBOOK("com.facebook.katana", "facebook"),
    INSTAGRAM("com.instagram.android", "instagram"),
    HELO("app.buzz.share", "helo"),
    SHARECHAT("in.mohalla.sharechat", "sharechat"),
    SHARE("","others"),
    DOWNLOAD("","download"),
    NEXT("","next");
}
