/*
 * Carries a totalViews count, a list of DynamicViewModel entries and optional ParentAdData.
 */
package app.com.brochill.ui.fragments.createvideo.miniLitho

import kotlinx.serialization.Serializable

/**
 * With kotlinx.serialization, parentData may be missing from the input because it defaults to
 * null.
 */
@Serializable
data class DynamicAdBuilderModel(
    val totalViews : Int,
    val uiComponents : List<DynamicViewModel>,
    val parentData: ParentAdData? = null
)
