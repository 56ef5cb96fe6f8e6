/*
 * Holds one feed entry parsed from JSON by Gson: quiz, lens and video metadata, counters, like,
 * save and follow flags, studio and web-view fields, and nested lists of tags, AI feature items,
 * collection videos, lenses, studios, images and collections. Each @SerializedName maps a JSON key
 * to a camelCase property, and unannotated properties are read from keys matching their own names.
 * Most properties are nullable vals, while cache_id, quizId, title, groupLangAndUrl,
 * defaultFeedVariant, isCached, currentPage and total_quotes are vars that can be changed after
 * parsing.
 */
package app.com.brochill.feed

import app.com.brochill.ImagesHome
import app.com.brochill.database.model.studiodetail.CollectionModel
import app.com.brochill.network.model.StudioInfo

import com.google.gson.annotations.SerializedName

/**
 * Gson can only call a no-argument constructor, and Kotlin generates one only when every parameter
 * has a default, which is not the case here. Gson then creates the object without running the
 * constructor, so isCached, currentPage and total_quotes start as false, 0 and 0, not as the
 * defaults shown. Non-null cache_id and groupLangAndUrl can also hold null when their keys are
 * absent. The keys "is_liked" and "isLiked", and "is_saved" and "isSaved", fill separate
 * properties, so both of a pair can be set. Because this is a data class, equals and hashCode
 * compare every constructor property, including the mutable cache fields.
 */
data class VideoCollectionData(

    var cache_id: String,
    @SerializedName("quiz_id")
    var quizId: String?,
    val lens_id: String?,
    var title: String?,
    @SerializedName("total_shares")
    val totalShares: String?,

    val contributor: String?,
    val language_name: String?,
    val cover_image_url: String?,
    val lense_cover_icon_url: String?,
    @SerializedName("quiz_type")
    val quizType: String?,
    @SerializedName("access_type")
    val accessKey: String?,
    val type: String?,
    @SerializedName("quiz_height")
    val quizHeight: String?,
    @SerializedName("quiz_width")
    val quizWidth: String?,
    @SerializedName("language_id")
    val languageId: String?,
    val id: String?,
    val total_images: Int?,
    val has_ai_features: Boolean?,
    val description: String?,
    @SerializedName("cover_bs2_id")
    val coverBs2Id: String?,
    @SerializedName("thumb_bs2_id")
    val thumbBs2Id: String?,
    @SerializedName("is_transparent")
    val isTransparent: Int?,
    @SerializedName("repeat_result")
    val repeatResult: Int?,
    @SerializedName("allow_try_again")
    val allowTryAgain: Int?,
    @SerializedName("is_active")
    val isActive: Int?,
    @SerializedName("is_archived")
    val isArchived: Int?,
    @SerializedName("replace_audio")
    val replaceAudio: Int?,
    @SerializedName("created_at")
    val createdAt: String?,
    @SerializedName("updated_at")
    val updatedAt: String?,
    @SerializedName("deleted_at")
    val deletedAt: String?,
    @SerializedName("english_title")
    val englishTitle: String?,
    @SerializedName("thumb_bs2_url")
    val thumbBs2Url: String?,

    @SerializedName("thumb_video_url")
    val videoUrl: String?,
    @SerializedName("thumb_url")
    val thumbUrl: String?,
    @SerializedName("is_gender_required")
    val isGenderRequired: String?,

    @SerializedName("are_comments_disabled")
    val commentsDisabled: Int?,

    @SerializedName("is_comment_disabled")
    val iscommentDisable: Boolean?,
    @SerializedName("total_comments")
    val totalComments: Int?,
    @SerializedName("total_likes")
    val totalLikes: Int?,
    @SerializedName("total_dislikes")
    val totalDislikes: Int?,
    @SerializedName("dynamic_link")
    val shareText: String?,
    @SerializedName("is_liked")
    val isLiked: Boolean?,

    @SerializedName("isLiked")
    val isLikedSv: Boolean?,
    @SerializedName("isSaved")
    val isSavedSv: Boolean?,
    @SerializedName("is_saved")
    val isSaved: Boolean?,
    @SerializedName("is_disliked")
    val isDisliked: Boolean?,

    // studio keys
    @SerializedName("collection_id")
    val studioCollectionId: String?,
    @SerializedName("total_videos")
    val totalCollectionvideos: Int?,
    @SerializedName("studio_Id")
    val studioId: String?,
    @SerializedName("is_following")
    val isFollowingStudio: Boolean?,
    val total_views: Int?,
    val thumb_image_bs2_url: String?,
    val thumb_video_bs2_url: String?,
    val web_view_type: String?,
    val web_view_name: String?,
    val web_view_post_text: String?,
    val web_view_post_description: String?,
    val web_view_layout_width: Int?,
    val web_view_layout_height: Int?,
    val web_view_image_url: String?,
    val web_view_id: String?,
    val web_view_ctd_button_text_color: String?,
    val web_view_ctd_button_color: String?,
    val web_view_call_to_dismiss: String?,
    val web_view_cta_url: String?,
    val web_view_cta_button_text_color: String?,
    val web_view_cta_button_color: String?,
    val web_view_call_to_action: String?,
    val is_action_button_active: Int?,
    val is_dismiss_button_active: Int?,

    val tags : List<VideoCollectionTags>?,

    val aiDetailsItems : List<AiFeatureItemsNew>?,
    @SerializedName("videos")
    val listOfCollections : List<CollectionModel>?,

    val lenses : List<LensModel>?,
    val studios : List<StudioModel>?,
    val studio_info: StudioInfo?,

    val images : List<ImagesHome>?,
    @SerializedName("items_in_row")
    val itemInARow : Int?,

    val collections: List<CollectionNew>?,

    var groupLangAndUrl : String,
    var defaultFeedVariant : DefaultFeedVariant?,
    var isCached: Boolean = false,
    var currentPage: Int = -1,
    var total_quotes : Int = 0,

    @SerializedName("collection_ui_type")
    val collectionUiType: String?,

    @SerializedName("total_collections")
    val totalCollections: Int?,

    @SerializedName("hide_title")
    val hideTitle: Boolean?,
)
