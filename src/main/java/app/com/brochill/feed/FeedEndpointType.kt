/*
 * Lists the endpoint kinds that FeedBundleData's feedEndpointType can take.
 */
package app.com.brochill.feed

enum class FeedEndpointType {
    DEFAULT_URL,
    COLLECTION_URL,
    COLLECTION_ID,
    STUDIO_ID,
    SEARCH_PAGE
}
