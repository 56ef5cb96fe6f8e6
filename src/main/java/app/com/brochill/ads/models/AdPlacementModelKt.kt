/*
 * Defines predicates on an ad placement that test its status, provider or fallback network string.
 * Each one requires an exact, case-sensitive match with a fixed value.
 */
@file:JvmName("AdPlacementModelKt")

package app.com.brochill.ads.models

fun AdPlacementModel.isActive(): Boolean {
    // contentEquals compares character by character, so "Active" or "active " returns false.
    return ad_unit_status.contentEquals("active")
}


fun AdPlacementModel.isAdMob(): Boolean {
    return ad_provider.contentEquals("google_admob")
}


fun AdPlacementModel.isFAN(): Boolean {
    return ad_provider.contentEquals("fan")
}


fun AdPlacementModel.isFallbackAdMob(): Boolean {
    return fallback_network.contentEquals("google_admob")
}

fun AdPlacementModel.isFallbackFAN(): Boolean {
    return fallback_network.contentEquals("fan")
}
