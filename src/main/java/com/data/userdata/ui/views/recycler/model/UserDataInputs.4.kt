package com.data.userdata.ui.views.recycler.model

import android.text.TextUtils
import com.data.userdata.data.model.HelperDataStatus
import kotlinx.serialization.Serializable

@Serializable
sealed class UserDataInputs {

    /**
     * Parameters without defaults must be present in the input even when nullable; defaulted ones
     * may be omitted. Gravity entries may be null here.
     */
    @Serializable
    class TextView(
          private val isAnswer: Boolean? = false,
          private var helperData: HelperDataStatus?,
          private val gravity: List<String?> = emptyList(),
          private val height: Int? = -2,
          private val margin: Margin?,
          private val padding: Padding?,
          private val weight: Float? = 1.0f,
          private val text: String?,
          private val color: String?,
          private val backGroundColor: String?,
          private val textSize: Float?,
          private val lines: Int?,
          private val maxLines: Int?,
          private val ellipsize: TextUtils.TruncateAt?,
          private val length: Int?,
          private val gradient: Gradient?,
          private val font: String?,
          private val redirection: Redirection?,
          private val replaceUiData: ReplaceUiData?,
          private val notAnswerTill: Long?
    ) : UserDataInputs()

    /**
     * Unlike TextView, gravity entries must be non-null, though the list itself may be null.
     */
    @Serializable
    class Button(
          private val isAnswer: Boolean? = false,
          private var helperData: HelperDataStatus?,
          private val gravity: List<String>? = emptyList(),
          private val height: Int? = -2,
          private val margin: Margin?,
          private val padding: Padding?,
          private val weight: Float? = 1.0f,
          private val text: String?,
          private val color: String?,
          private val backGroundColor: String?,
          private val textSize: Float?,
          private val lines:Int?,
          private val maxLines: Int?,
          private val ellipsize: TextUtils.TruncateAt? ,
          private val font: String?,
          private val radius: Int?,
          private val gradient: Gradient?,
          private val rippleColor: String?,
          private val redirection: Redirection?,
          private val replaceUiData: ReplaceUiData?
    ) : UserDataInputs()

   }
