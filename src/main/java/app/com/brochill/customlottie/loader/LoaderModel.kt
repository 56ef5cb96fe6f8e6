/*
 * Groups four Loading settings, one each for loading, rendering, apply_ai_filters and apply_lense.
 * Every field uses the Loading type from com.image.stories.images.component.loader, not this
 * package's class.
 */
package app.com.brochill.customlottie.loader

data class LoaderModel(
    val loading: com.image.stories.images.component.loader.Loading,
    val rendering: com.image.stories.images.component.loader.Loading,
    val apply_ai_filters:com.image.stories.images.component.loader.Loading,
    val apply_lense: com.image.stories.images.component.loader.Loading
)
