package app.com.brochill.util.helpers

/**
 * An action on a short video or feed item, named by performThisAction (e.g. "save_short").
 */
interface ShortVideosActionListener {
    fun onUserWantsTo(video: Any?, position: Int, performThisAction: String?)
}
