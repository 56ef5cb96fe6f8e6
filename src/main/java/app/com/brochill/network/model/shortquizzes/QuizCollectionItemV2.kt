/*
 * Carries one quiz collection as plain values, with flags such as is_archived held as Int and
 * deleted_at typed Any.
 */
package app.com.brochill.network.model.shortquizzes

/**
 * As a data class, equals, hashCode and copy use all nineteen properties.
 */
data class QuizCollectionItemV2(
    val access_type: String,
    val collection_id: String,
    val created_at: String,
    val deleted_at: Any,
    val english_title: String,
    val is_archived: Int,
    val is_search_page_item: Int,
    val is_trending: Int,
    val language_id: String,
    val name: String,
    val new_video_added_at: String,
    val slug: String,
    val status: String,
    val thumb: String,
    val thumb_url: String,
    val thumb_url_domain: String,
    val total_tries: Int,
    val updated_at: String,
    val items_count: Int,
)
