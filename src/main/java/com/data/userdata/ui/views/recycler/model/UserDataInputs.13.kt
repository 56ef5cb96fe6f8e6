package com.data.userdata.ui.views.recycler.model

import androidx.recyclerview.widget.RecyclerView
import com.data.userdata.data.model.HelperDataStatus
import kotlinx.serialization.Serializable

@Serializable
sealed class UserDataInputs() {

    /**
     * Defaults such as WRAP_CONTENT apply only when a key is absent. An explicit null stays null.
     * Under default settings, fields with no default, like helperData or margin, are required.
     */
    @Serializable
    class Radio(
        val isAnswer: Boolean? = false,
        var helperData: HelperDataStatus?,
        private val height: Int? = RecyclerView.LayoutParams.WRAP_CONTENT,
        private val margin: Margin?,
        private val padding: Padding?,
        private val gravity: List<String?>?,

        private val rColorSelected: String?,
        private val rColorNotSelected: String?,
        private val rHeight: Int? = RecyclerView.LayoutParams.WRAP_CONTENT,
        private val rWidth: Int? = RecyclerView.LayoutParams.WRAP_CONTENT,
        private val rMargin: Margin?,
        private val rPadding: Padding?,
        private val rGravity: List<String?>?,

        private val textColor: String?,
        private val textSize: Int?,
        private val font: String?
    ) : UserDataInputs()

    /**
     * Repeats Radio's fields plus isVertical and maxCount, so edits to shared fields belong in
     * both.
     */
    @Serializable
    class CheckBox(
        val isAnswer: Boolean? = false,
        var helperData: HelperDataStatus?,
        private val height: Int? = RecyclerView.LayoutParams.WRAP_CONTENT,
        private val margin: Margin?,
        private val padding: Padding?,
        private val gravity: List<String?>?,

        private val rColorSelected: String?,
        private val rColorNotSelected: String?,
        private val rHeight: Int? = RecyclerView.LayoutParams.WRAP_CONTENT,
        private val rWidth: Int? = RecyclerView.LayoutParams.WRAP_CONTENT,
        private val rMargin: Margin?,
        private val rPadding: Padding?,
        private val rGravity: List<String?>?,
        private val isVertical: Boolean?,

        private val textColor: String?,
        private val textSize: Int?,
        private val font: String?,

        private val maxCount: Int?
    ) : UserDataInputs()
}
