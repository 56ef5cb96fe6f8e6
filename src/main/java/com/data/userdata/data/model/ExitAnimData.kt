/*
 * Serializable wrapper around a nullable list of ExitAnimIndividual variations.
 */
package com.data.userdata.data.model

import kotlinx.serialization.Serializable

@Serializable
data class ExitAnimData(val variations: List<ExitAnimIndividual>?)
