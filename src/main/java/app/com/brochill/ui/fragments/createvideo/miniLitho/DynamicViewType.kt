/*
 * Names the view kinds that a DynamicViewModel can describe, including layouts, text, buttons,
 * media and ad views.
 */
package app.com.brochill.ui.fragments.createvideo.miniLitho

enum class DynamicViewType {
    LINEAR_LAYOUT,
    TEXT_VIEW,
    BUTTON,
    CONSTRAINT_LAYOUT,
    CARD_VIEW,
    MEDIA_VIEW,
    ICON_MEDIA_VIEW,
    AD,
    AD_VIEW,
    G_MATERIAL_BUTTON
}
