package app.com.brochill.helpers

import android.content.Context

/**
 * The app's name for the connection check; the check itself is the image module's
 * NetworkConnectionHelper.
 */
class NetworkConnectionHelper {

    fun connectionStatus(context: Context?): Boolean =
        context != null && com.image.stories.images.helpers.NetworkConnectionHelper().connectionStatus(context)
}
