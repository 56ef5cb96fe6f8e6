/*
 * Sits at the root of this model tree, grouping the image and video entries together.
 */
package app.com.brochill.network.model.quiz_details

data class QuizzStatusInfo(
    val images: Images,
    val videos: Videos
)
