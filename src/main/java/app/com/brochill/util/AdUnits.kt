package app.com.brochill.util

import kotlinx.serialization.Serializable

/**
 * Ad configuration that AppController keeps in the preferences (Constants.YANDEX_ADS,
 * Constants.AD_UNITS, processedPages) and hands to the ad storage and the app repository.
 */
@Serializable
data class Yandex(val yandexData: List<String?> = emptyList())

/** The stored form of Yandex, written with Gson under the same field name. */
data class I_Yandex(val yandexData: List<String>)

@Serializable
data class AdUnits(val adUnits: List<AdUnit> = emptyList())

@Serializable
data class AdUnit(
    val adUnitsByType: Yandex,
    val dataPageName: String,
    val adUnitName: String,
    val adsCode: String?,
    val adsCodeLevelOne: String,
    val adsCodeLevelTwo: String,
    val adsCodeLevelThree: String,
    val adsConfDocId: String,
)

/** A page of the ad-units response: the page an ad is in and its placement code. */
@Serializable
data class AdUnitNew(
    val Ad_In_Page: String? = null,
    val Placement: String? = null,
)
