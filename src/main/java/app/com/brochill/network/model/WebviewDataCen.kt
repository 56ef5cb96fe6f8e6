/*
 * Describes one web view card (texts, colors, size, target URL and action or dismiss button flags)
 * as a value that kotlinx.serialization can decode and Android can pass in a Parcel.
 */
package app.com.brochill.network.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * With no defaults, every key must be present in decoded input, though its value may be null,
 * unless the Json decoder is configured otherwise.
 */
@Serializable
@Parcelize
data class WebviewDataCen(
    val is_action_button_active: Int?,
    val is_dismiss_button_active: Int?,
    val web_view_call_to_action: String?,
    val web_view_call_to_dismiss: String?,
    val web_view_cta_button_color: String?,
    val web_view_cta_button_text_color: String?,
    val web_view_cta_url: String?,
    val web_view_cta_url_type: String?,
    val web_view_ctd_button_color: String?,
    val web_view_ctd_button_text_color: String?,
    val web_view_id: String?,

    val web_view_image_url: String?,
    val web_view_layout_height: Int?,
    val web_view_layout_width: Int?,
    val web_view_name: String?,
    val web_view_post_description: String?,
    val web_view_post_text: String?,
    val web_view_type: String?
): Parcelable
