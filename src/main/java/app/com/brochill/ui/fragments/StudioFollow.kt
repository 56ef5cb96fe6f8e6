/*
 * Holds a studio's follower count, follow state and id as a Serializable object.
 */
package app.com.brochill.ui.fragments

import java.io.Serializable

class StudioFollow : Serializable {
    var followersCount: Int? = null
    var isFollowing = false
    var studioid: String? = null
}
