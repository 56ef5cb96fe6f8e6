/*
 * Mutable response holder with VideoCollectionData items, status, message, title and view-all
 * endpoint, all null by default.
 */
package app.com.brochill.feed

data class QuizzesResponseNew(
    var data: List<VideoCollectionData> ? = null,
    var status: String? = null,
    var message: String? = null,
    var title: String? = null,
    var view_all_endpoint: String? = null
)
