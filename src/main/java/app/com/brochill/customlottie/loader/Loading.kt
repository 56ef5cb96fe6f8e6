/*
 * Switches a loader on or off and lists its per-lang entries, typed from
 * com.image.stories.images.component.loader.
 */
package app.com.brochill.customlottie.loader

data class Loading(
    val data: List<com.image.stories.images.component.loader.ListData>,
    val enable: Boolean
)
