/*
 * Plain data holder pairing a DLoaderData payload with its type string.
 */
package app.com.brochill.customlottie.loader.default_

import com.image.stories.images.component.loader.default_.DLoaderData

data class Default(
    val data: DLoaderData,
    val type: String
)
