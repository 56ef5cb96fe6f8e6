package app.com.brochill.util.helpers

/**
 * The follow button of an item was tapped; follow is the studio's following state, if known.
 */
interface FollowButtonListener {
    fun followButtonClicked(video: Any?, position: Int, follow: Boolean?)
}
