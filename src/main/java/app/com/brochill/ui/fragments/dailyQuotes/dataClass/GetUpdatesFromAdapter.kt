/*
 * Bundles an adapter update kind with the optional views that update concerns.
 */
package app.com.brochill.ui.fragments.dailyQuotes.dataClass

import android.widget.ImageView
import android.widget.TextView
import app.com.brochill.ui.fragments.dailyQuotes.quotesenum.AdapterUpdates

/**
 * Each view defaults to null, so an update may carry only its kind.
 */
data class GetUpdatesFromAdapter(
    val updates: AdapterUpdates,
    val profile: ImageView? = null,
    val name: TextView? = null,
    val designation: TextView? = null,

    )
