/*
 * Describes one custom quote layout: image and text coordinates, image URL, size as strings, text
 * properties, and name, designation and profile; implements Serializable.
 */
package app.com.brochill.ui.fragments.dailyQuotes.dataClass

import java.io.Serializable

data class CustomQuotes(
    val image_coordinates: ImageCoordinates,
    val image_url: String,
    val img_height: String,
    val img_width: String,
    val text_coordinates: TextCoordinates,
    val text_properties: List<TextProperty>,
    val name: String,
    val designation: String,
    val profile: String,
): Serializable
