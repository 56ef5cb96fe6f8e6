/*
 * Predicates on a placement's status and providers, compiled into a Java class named
 * ImageAdPlacementKt. The comparisons are exact and case-sensitive, so "Active" does not count as
 * active.
 */
@file:JvmName("ImageAdPlacementKt")

package com.image.stories.images.Utils

fun ImageAdPlacement.isActive(): Boolean {
    return this.ad_unit_status == "active"
}

fun ImageAdPlacement.isAdMob(): Boolean {
    return this.ad_provider == AdNetWorks.AD_MOB
}

fun ImageAdPlacement.isFAN(): Boolean {
    return this.ad_provider == AdNetWorks.AD_FAN
}

fun ImageAdPlacement.isFallbackAdMob(): Boolean {
    return this.fallback_network == AdNetWorks.AD_MOB
}

fun ImageAdPlacement.isFallbackFAN(): Boolean {
    return this.fallback_network== AdNetWorks.AD_FAN
}
