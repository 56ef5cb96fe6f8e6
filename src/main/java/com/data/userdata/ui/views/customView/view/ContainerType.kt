/*
 * Lists the serializable kinds of container a question UI can appear in.
 */
package com.data.userdata.ui.views.customView.view

import kotlinx.serialization.Serializable

@Serializable
enum class ContainerType {
    DIALOG_BOX,
    BOTTOM_SHEET,
    ACTIVITY
}
