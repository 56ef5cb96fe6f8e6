/*
 * Per-language watermark-removal option with button text and an enable flag that stays false when
 * absent.
 */
package app.com.brochill.network.model

import com.google.gson.annotations.SerializedName

class WatermarkRcItem {

        @SerializedName("lang")
        var lang: String? = null

        @SerializedName("enable")
        var enable: Boolean = false

        @SerializedName("bt_text")
        var btText: String? = null

}
