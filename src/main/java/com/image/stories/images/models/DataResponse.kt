/*
 * Holds one image record as a mutable data class with nullable properties that all default to
 * null, so an instance can be built with no arguments and filled in or copied later.
 */
package com.image.stories.images.models

/**
 * Properties typed Any? need a runtime type check before use. Flags such as is_active are Int?
 * while is_liked and isEditable are Boolean?. Generated equals, hashCode and copy cover every
 * property.
 */
data class DataResponse(
    var access_type: String?=null,
    var ai_features: List<Any>?=null,
    var created_at: String?=null,
    var deleted_at: Any?=null,
    var disabled_description: Any?=null,
    var dynamic_link: String?=null,
    var edge_image_id: String?=null,
    var has_ai_features: Int?=null,
    var image_coordinates: ImageCoordinates?=null,
    var image_url: String?=null,
    var img_height: Any?=null,
    var img_width: Any?=null,
    var isEditable: Boolean?=null,
    var isIscommentDisable: Boolean?=null,
    var is_active: Int?=null,
    var is_archived: Int?=null,
    var is_disabled_by_admin: Int?=null,
    var is_liked: Boolean?=null,
    var language_id: String?=null,
    var studio_id: Any?=null,
    var thumb_url: Any?=null,
    var thumb_url_domain: Any?=null,
    var thumb_url_id: Any?=null,
    var title: Any?=null,
    var total_comments: Int?=null,
    var total_likes: Int?=null,
    var total_shares: Int?=null,
    var total_tries: Int?=null,
    var total_views: Int?=null,
    var updated_at: String?=null
)
