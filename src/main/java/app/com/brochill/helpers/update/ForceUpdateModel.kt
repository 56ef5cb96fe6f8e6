/*
 * Groups a Boolean enable flag with nine BroadcastMessageModel fields, each under a two-letter
 * property name.
 */
package app.com.brochill.helpers.update

import app.com.brochill.network.model.BroadcastMessageModel

/**
 * Every field is non-null and must be passed at construction, since none has a default.
 */
data class ForceUpdateModel(
    val be: BroadcastMessageModel,
    val bh: BroadcastMessageModel,
    val en: BroadcastMessageModel,
    val enable: Boolean,
    val hi: BroadcastMessageModel,
    val kn: BroadcastMessageModel,
    val ml: BroadcastMessageModel,
    val mr: BroadcastMessageModel,
    val ta: BroadcastMessageModel,
    val te: BroadcastMessageModel,
)
