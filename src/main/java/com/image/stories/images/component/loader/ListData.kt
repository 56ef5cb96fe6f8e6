/*
 * Pairs one LoaderData entry with the lang value it belongs to.
 */
package com.image.stories.images.component.loader

data class ListData(
    val `data`: LoaderData,
    val lang: String
)
