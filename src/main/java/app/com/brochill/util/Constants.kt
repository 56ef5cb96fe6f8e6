package app.com.brochill.util

/**
 * Preference keys of the ad configuration that AppController stores from the ads-info and
 * ad-units calls.
 */
object Constants {
    const val YANDEX_ADS = "YANDEX_ADS"
    const val AD_UNITS = "AD_UNITS"
    const val DATA_BY_ADS_CODE = "DATA_BY_ADS_CODE"
    const val DATA_BY_AD_SOURCE = "DATA_BY_AD_SOURCE"
}
