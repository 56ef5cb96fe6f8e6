package app.com.brochill.network.model

import com.google.gson.annotations.SerializedName

import kotlinx.serialization.Serializable

/**
 * Answer of GET ads/info: the ad and feature options as name/value pairs, the ad network entries
 * and the Yandex unit list. Every list defaults to empty when the key is absent.
 */
class AdStatusResponse {
    @SerializedName("status")
    var status: String? = null

    @SerializedName("data")
    var data: List<AdOption> = emptyList()

    @SerializedName("adNetworkInfo")
    var adNetworkInfo: List<Map<String, Any?>> = emptyList()

    @SerializedName("yandexData")
    var yandexData: List<String> = emptyList()

    @Serializable
    data class AdOption(
        @SerializedName("option_name")
        val optionName: String = "",
        @SerializedName("option_value")
        val optionValue: String = ""
    )
}
