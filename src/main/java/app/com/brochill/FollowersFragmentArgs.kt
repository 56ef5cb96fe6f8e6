/*
 * Carries three nullable string arguments for the followers screen between a navigation Bundle and
 * a typed object. toBundle writes all three keys, and fromBundle reads them back, so a Bundle
 * built by toBundle passes fromBundle's checks.
 */
package app.com.brochill

import android.os.Bundle

import androidx.navigation.NavArgs

data class FollowersFragmentArgs(
    val studioId: String?,
    val followersCount: String?,
    val openFor: String?,
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // putString stores the key even when the value is null, which keeps fromBundle's
        // containsKey checks satisfied on the round trip.
        result.putString("studioId", this.studioId)
        result.putString("followersCount", this.followersCount)
        result.putString("openFor", this.openFor)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FollowersFragmentArgs {
            bundle.classLoader = FollowersFragmentArgs::class.java.classLoader
            val __studioId : String?
            if (bundle.containsKey("studioId")) {
                __studioId = bundle.getString("studioId")
            } else {
                throw IllegalArgumentException("Required argument \"studioId\" is missing and does not have an android:defaultValue")
            }
            val __followersCount : String?
            if (bundle.containsKey("followersCount")) {
                __followersCount = bundle.getString("followersCount")
            } else {
                throw IllegalArgumentException("Required argument \"followersCount\" is missing and does not have an android:defaultValue")
            }
            val __openFor : String?
            if (bundle.containsKey("openFor")) {
                __openFor = bundle.getString("openFor")
            } else {
                throw IllegalArgumentException("Required argument \"openFor\" is missing and does not have an android:defaultValue")
            }
            return FollowersFragmentArgs(__studioId, __followersCount, __openFor)
        }
    }
}
