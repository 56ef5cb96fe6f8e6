/*
 * A loader entry with text and url; text_1 may be omitted.
 */
package com.image.stories.images.component.loader

data class LoaderData(
    val text: String,
    val url: String,
    val text_1: String = ""
)
