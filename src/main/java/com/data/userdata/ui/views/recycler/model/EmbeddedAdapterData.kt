/*
 * Holds serializable layout settings for an embedded list, defaulting to a linear, vertical,
 * wrap-content layout with three grid columns.
 */
package com.data.userdata.ui.views.recycler.model

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kotlinx.serialization.Serializable

/**
 * Defaults apply only when a value is omitted; an explicit null stays null, and margin and padding
 * have no defaults.
 */
@Serializable
data class EmbeddedAdapterData(
    val layoutManager: LayoutManagerType? = LayoutManagerType.LINEAR,
    val orientation: Int? = RecyclerView.VERTICAL,
    val height: Int? = ViewGroup.LayoutParams.WRAP_CONTENT,
    val margin: Margin?,
    val padding: Padding?,
    val gridCount: Int? = 3
)
