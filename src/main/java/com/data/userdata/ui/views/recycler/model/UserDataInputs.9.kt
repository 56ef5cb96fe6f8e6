package com.data.userdata.ui.views.recycler.model

import android.text.TextUtils
import com.data.userdata.data.model.HelperDataStatus
import com.data.userdata.ui.views.secondaryInput.SecondaryInput
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
sealed class UserDataInputs {

    /**
     * Every property is nullable and defaults to null, so JSON may omit any field. An absent field
     * decodes to null rather than failing.
     */
    @Serializable
    class TextInput(
        val visible: Boolean? = null,
        val helperDataStatus: HelperDataStatus? = null,
        val backgroundColor: Int? = null,
        val margin: Margin? = null,
        val padding: Padding? = null,
        val text: String? = null,
        val hint: String? = null,
        val textColor: Int? = null,
        val hintColor: Int? = null,
        val textSize: Int? = null,
        val maxLines: Int? = null,
        val inputType: Int? = null,
        val title: String? = null,
        val subtitle: String? = null,
        val ellipsize: TextUtils.TruncateAt? = null,
        val singleLine: Boolean? = null,
        val errorText: String? = null,
        val helperText: String? = null,
        val values: List<String?>? = null,
        val outputType: OutputType? = null,
        val prefix: String? = null,
        val suffix: String? = null,
        val regex: String? = null,
        val mask: String? = null,
        val dateFormat: String? = null,
        val tag: String? = null,
        val minLength: Int? = null,
        val maxLength: Int? = null,
        val alpha: Float? = null,
        val enabled: Boolean? = null,
        val required: Boolean? = null,
        // Serialized as a map from the optional secondary input to its raw JSON configuration
        val secondaryInputs: Map<SecondaryInput?, JsonElement>? = null,
        val focusable: Boolean? = null,
    ) : UserDataInputs()

    /**
     * Has no properties, so its JSON carries only the type discriminator.
     */
    @Serializable
    class DropDown : UserDataInputs() {
    }
}
