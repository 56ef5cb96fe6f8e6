/*
 * Pairs one lang value with loader data whose type comes from
 * com.image.stories.images.component.loader.
 */
package app.com.brochill.customlottie.loader

data class ListData(
    val data: com.image.stories.images.component.loader.LoaderData,
    val lang: String
)
