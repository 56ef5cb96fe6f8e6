/*
 * Serializable pairing of a nullable view type with its payload, which is kept as an undecoded
 * JsonElement tree.
 */
package com.data.userdata.data.model

import com.data.userdata.ui.views.recycler.model.DataPointViewType
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
data class QuestionUi(val viewType: DataPointViewType?, val data: JsonElement)
