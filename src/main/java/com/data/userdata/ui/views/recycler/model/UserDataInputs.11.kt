package com.data.userdata.ui.views.recycler.model

import com.data.userdata.data.model.HelperDataStatus
import kotlinx.serialization.Serializable

/**
 * Subclasses decode polymorphically, tagged by serial name (the class name by default). Renaming
 * or moving a subclass changes that tag and breaks stored or sent data.
 */
@Serializable
sealed class UserDataInputs {
    /**
     * helperData is a var in each data class's constructor, so it counts in equals and hashCode.
     * Changing it alters both.
     */
    abstract val isAnswer: Boolean?
    abstract var helperData: HelperDataStatus?

    @Serializable
    data class DropDown(
        override val isAnswer: Boolean? = null,
        override var helperData: HelperDataStatus?,
        private val hint: String?,
        private val hintColor: String?,
        private val height: Int? = null,
        private val margin: Margin?,
        private val padding: Padding?,
        private val textInputType: MutableList<String?>?,
        private val textSize: Int?,
        private val font: String?,
        private val textColor: String?,
        private val strokeWidthFocused: Int?,
        private val radius: Float?,
        private val endIcon: String?,
        private val endIconColor: String?,
        private val endIconMode: String?,
        private val startIcon: String?,
        private val startIconColor: String?,
        private val strokeColor: String?,
        private val strokeWidth: Int?,
        private val hintAnimation: Boolean?,
        private val hintExpand: Boolean?,
        private val messageRight: String? = null,
        private val messageWrong: String? = null,
    ) : UserDataInputs()

    /**
     * Every Radio field has a default, so an empty object decodes. DropDown fields without
     * defaults must be present unless the Json config relaxes this.
     */
    @Serializable
    data class Radio(
        override val isAnswer: Boolean? = null,
        override var helperData: HelperDataStatus? = null,
        private val height: Int? = null,
        private val margin: Margin? = null,
        private val padding: Padding? = null,
        private val gravity: MutableList<String>? = null,

        private val rColorSelected: String? = null,
        private val rColorNotSelected: String? = null,
        private val rHeight: Int? = null,
        private val rWidth: Int? = null,
        private val rMargin: Margin? = null,
        private val rPadding: Padding? = null,
        private val rGravity: MutableList<String>? = null,
        private val textColor: String? = null,
        private val textSize: Int? = null,
        private val font: String? = null,
    ) : UserDataInputs()
}
