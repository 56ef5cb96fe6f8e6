/*
 * Reports whether a mobile or Wi-Fi network is connected, using the per-type network info from the
 * connectivity service; the helper holds no state.
 */
package com.image.stories.images.helpers

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo

class NetworkConnectionHelper {

    fun connectionStatus(context: Context): Boolean {
        var connection = false
        try {
            val conMgr = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // Either the mobile or the Wi-Fi entry must exist and be CONNECTED; other network
            // types leave the result false.
            if (conMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) != null && conMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)!!.state === NetworkInfo.State.CONNECTED || conMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI) != null && conMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI)!!.state === NetworkInfo.State.CONNECTED) {

                connection = true
            }
        } catch (e: IllegalStateException) {
        }
        return connection
    }

}
