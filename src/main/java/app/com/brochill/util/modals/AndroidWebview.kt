/*
 * Holds the settings for a web view prompt: whether its action and dismiss buttons show, their
 * labels, colors and target URL, plus the view's id, image, size, text and type.
 */
package app.com.brochill.util.modals

/**
 * Every property is a mutable var with a default, so a no-argument call yields a fully filled
 * instance that callers can change or subclass; being open rather than a data class, it gets no
 * generated equals or copy.
 */
open class AndroidWebview(
    var is_action_button_active:Boolean = true,
    var is_dismiss_button_active:Boolean = true,
    var web_view_call_to_action: String? = "Play Now",
    var web_view_cta_button_color: String? = "#73CE3E",
    var web_view_cta_button_text_color: String? = "#000000",
    var web_view_cta_url: String? = "https://short.example/r0Elirx2VX",
    var web_view_call_to_dismiss: String? = "Dismiss" ,
    var web_view_ctd_button_color: String? = "#FF0000FF",
    var web_view_ctd_button_text_color: String? = "#FF0000FF",
    var web_view_id: String? = "cl0ksfnvz0058hhs6fziqhumd",
    var web_view_image_url: String? = "https://files.example/2023/03/10/12/s3HpoxNRF.jpg",
    var web_view_layout_height: String? = "250",
    var web_view_layout_width: String? = "600",
    var web_view_post_description: String? = "notification_layout",
    var web_view_post_text: String? = "notification_layougv",
    var web_view_type: String? = "image",
)
