/*
 * Holds a list of the imported Default entries, not this package's.
 */
package app.com.brochill.customlottie.loader.default_

import com.image.stories.images.component.loader.default_.Default

data class DefaultLoaderJson(
    val default: List<Default>
)
