/*
 * Serializable model pairing ScreenData entries with a nullable list of screen names to omit.
 */
package com.data.userdata.data.model

import kotlinx.serialization.Serializable

@Serializable
data class ForceToLoginScreen(val screens: List<ScreenData>, val omitScreens: List<String>?)
