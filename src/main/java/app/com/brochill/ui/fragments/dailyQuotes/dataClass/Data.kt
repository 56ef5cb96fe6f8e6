/*
 * Describes one daily quote as immutable data: its image and image size, where the text sits and
 * how it is styled, usage counters and timestamps.
 */
package app.com.brochill.ui.fragments.dailyQuotes.dataClass

import java.io.Serializable

/**
 * Image sizes are held as strings and counters as Int; deleted_at and studio_id are non-null Any,
 * so callers must pass some value for both.
 */
data class Data(
    val access_type: String,
    val created_at: String,
    val daily_quote_id: String,
    val deleted_at: Any,
    val dynamic_link: String,
    val image_coordinates: ImageCoordinates,
    val image_url: String,
    val img_height: String,
    val img_width: String,
    val is_active: Int,
    val is_archived: Int,
    val language_id: String,
    val studio_id: Any,
    val text_coordinates: TextCoordinates,
    val text_properties: List<TextProperty>,
    val total_closes: Int,
    val total_shares: Int,
    val total_tries: Int,
    val total_views: Int,
    val updated_at: String
):Serializable
