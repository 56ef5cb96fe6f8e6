/*
 * Immutable record that pairs one DLoaderData payload with its type string.
 */
package com.image.stories.images.component.loader.default_

data class Default(
    val `data`: DLoaderData,
    val type: String
)
