/*
 * Holds a list of ListData entries with a Boolean enable flag.
 */
package com.image.stories.images.component.loader

data class Loading(
    val `data`: List<ListData>,
    val enable: Boolean
)
