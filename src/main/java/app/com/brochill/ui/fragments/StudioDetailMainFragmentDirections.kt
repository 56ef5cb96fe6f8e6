/*
 * Builds the navigation actions that leave the studio detail screen. The followers action carries
 * three string arguments, which are packed into a new Bundle every time arguments is read. The
 * following and short-video actions carry only their action id, through ActionOnlyNavDirections.
 */
package app.com.brochill.ui.fragments

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.com.brochill.R

/**
 * The private constructor leaves the companion factories as the only way to get these directions.
 */
class StudioDetailMainFragmentDirections private constructor() {
  private data class ActionStudioDetailFragmentToFollowersFragment(
    val studioId: String?,
    val followersCount: String?,
    val openFor: String?
  ) : NavDirections {
    public override val actionId: Int = R.id.action_studio_detail_fragment_to_followersFragment

    /**
     * Null strings are stored as null under their keys rather than left out.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("studioId", this.studioId)
        result.putString("followersCount", this.followersCount)
        result.putString("openFor", this.openFor)
        return result
      }
  }

  public companion object {
    /**
     * Wraps the three values in the private data class, so two calls with equal values give equal
     * directions.
     */
    public fun actionStudioDetailFragmentToFollowersFragment(
      studioId: String?,
      followersCount: String?,
      openFor: String?
    ): NavDirections = ActionStudioDetailFragmentToFollowersFragment(studioId, followersCount,
        openFor)

    public fun actionStudioDetailFragmentToFollowingFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_studio_detail_fragment_to_followingFragment)

    public fun actionStudioDetailFragmentToOneShortVideosFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_studio_detail_fragment_to_oneShortVideosFragment)
  }
}
