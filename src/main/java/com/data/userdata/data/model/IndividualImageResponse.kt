/*
 * Maps a JSON object's "bs2_url" field to the non-null imageUrl string.
 */
package com.data.userdata.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class IndividualImageResponse(
    @SerialName("bs2_url")
    val imageUrl:String
)
