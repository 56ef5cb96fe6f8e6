/*
 * Serializable set of forms a data point can take, from images to buttons.
 */
package com.data.userdata.ui.views.recycler.model

import kotlinx.serialization.Serializable

@Serializable
enum class DataPointViewType(){
    IMAGE,
    TEXT_VIEW,
    TEXT_INPUT,
    ANIMATION,
    DROPDOWN,
    IMAGE_LIST,
    IMAGE_TEXT_LIST,
    TEXT_LIST,
    RADIO,
    CHECK_BOX,
    BUTTON,




}
