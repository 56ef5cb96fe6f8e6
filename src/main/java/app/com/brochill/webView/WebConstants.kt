/*
 * Compile-time string keys grouped in one object; each const value is inlined where it is used.
 */
package app.com.brochill.webView

object WebConstants{
    const val comment = "comments"
    const val login = "login"
    const val more = "more"

    const val accessTokenModify = "accessTokenModify"

    const val nav_web_view="nav_web_view"

    const val nav_android_web_view="nav_android_web_view"

    /**
     * These two keys differ only by "_id_", and swapping them still compiles.
     */
    const val report_suggestion_list_Web="report_suggestion_list_Web"
    const val report_suggestion_list_id_Web="report_suggestion_list_id_Web"


}
