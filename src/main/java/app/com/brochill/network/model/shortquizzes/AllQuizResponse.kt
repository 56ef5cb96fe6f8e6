/*
 * Pairs a status string with a list of quiz collection items.
 */
package app.com.brochill.network.model.shortquizzes

data class AllQuizResponse(
    val `data`: List<QuizCollectionItemV2>,
    val status: String
)
