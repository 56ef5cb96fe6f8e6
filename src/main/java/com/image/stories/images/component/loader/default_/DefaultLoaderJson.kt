/*
 * Holds a list of Default records as its only property.
 */
package com.image.stories.images.component.loader.default_

data class DefaultLoaderJson(
    val default: List<Default>
)
