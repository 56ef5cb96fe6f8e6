/*
 * Pairs a list of ImagesModel entries with a status string.
 */
package app.com.brochill

import com.image.stories.images.models.ImagesModel

data class DataStudioImage(val data: List<ImagesModel>, val status: String)
