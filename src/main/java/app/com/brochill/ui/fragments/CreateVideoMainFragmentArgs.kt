/*
 * Holds the two string arguments of the main video-creation screen and converts them to and from a
 * Bundle. fromBundle uses the same defaults as the constructor, "video" and "noti", whenever a key
 * is absent.
 */
package app.com.brochill.ui.fragments

import android.os.Bundle
import androidx.navigation.NavArgs

public data class CreateVideoMainFragmentArgs(
  val video: String? = "video",
  val notifications: String? = "noti"
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("video", this.video)
    result.putString("notifications", this.notifications)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): CreateVideoMainFragmentArgs {
      // Sets the class loader before any values are read.
      bundle.setClassLoader(CreateVideoMainFragmentArgs::class.java.classLoader)
      val __video : String?
      if (bundle.containsKey("video")) {
        __video = bundle.getString("video")
      } else {
        __video = "video"
      }
      val __notifications : String?
      if (bundle.containsKey("notifications")) {
        __notifications = bundle.getString("notifications")
      } else {
        __notifications = "noti"
      }
      return CreateVideoMainFragmentArgs(__video, __notifications)
    }
  }
}
