/*
 * Serializable holder of five nullable values, so any of them may be absent.
 */
package com.data.userdata.data.model

import kotlinx.serialization.Serializable

@Serializable
data class ParentUi(
    val cancellable: Boolean?,
    val height: Float?,
    val backGround: BackGround?,
    val waitTime : Long?,
    val indicator : Indicator?

)
