/*
 * Groups four Loading settings: loading, rendering, apply_ai_filters and apply_lense.
 */
package com.image.stories.images.component.loader

data class LoaderModel(
    val loading: Loading,
    val rendering: Loading,
    val apply_ai_filters: Loading,
    val apply_lense: Loading
)
