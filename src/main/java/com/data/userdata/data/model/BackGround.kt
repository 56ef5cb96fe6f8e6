/*
 * Describes a view background for kotlinx serialization; every field is nullable, so any of them
 * may be absent.
 */
package com.data.userdata.data.model

import kotlinx.serialization.Serializable

@Serializable
data class BackGround(
    val animationUrl: String?,
    val loopAnimation: Boolean?,
    val imageUrl: String?,
    val scaleType: Int?,
    val bgColor: String?,
    val parentColor: String?,
    val cornerRadius: Int?
)
