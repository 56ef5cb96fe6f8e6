/*
 * Process-wide constants. They are relative endpoint paths, ad banner paths with query parameters,
 * action keys and a generic error message. One mutable global map sits among them. Path
 * placeholders appear in braces, and their names vary between constants. Code that fills them must
 * use each constant's exact placeholder name.
 */
package com.image.stories.images.helpers

import com.image.stories.images.models.ReportSuggestionResponse

class Constants {
    companion object {
        /**
         * Every banner path asks for size 300x250. All except ByIdInFeedCUSTOM_banner add a
         * placement parameter naming the slot.
         */
        const val CUSTOM_banner = "ads/banner?size=300x250&placement=bc_ad_feed_feature_adslot_1"
        const val ByIdInFeedCUSTOM_banner = "ads/banner?size=300x250"
        const val VideoInFeedCUSTOM_banner = "ads/banner?size=300x250&placement=bc_ads_in_recommendation_feed"
        const val PreviewTopCUSTOM_banner = "ads/banner?size=300x250&placement=bc_ad_quiz_result_preview_adslot_top"
        const val QuizTopCUSTOM_banner = "ads/banner?size=300x250&placement=bc_ad_quiz_result_adslot_top"
        const val QuizBottomCUSTOM_banner = "ads/banner?size=300x250&placement=bc_ad_quiz_result_adslot_bottom"
        const val PreviewBottomCUSTOM_banner = "ads/banner?size=300x250&placement=bc_ad_quiz_result_preview_adslot_bottom"
        const val CoverVideoTopCUSTOM_banner = "ads/banner?size=300x250&placement=bc_ad_video_cover_adslot_top"
        const val CoverVideoBottomCUSTOM_banner = "ads/banner?size=300x250&placement=bc_ad_video_cover_adslot_bottom"

        /**
         * Endpoint paths have no leading slash, so they are relative to whatever base they are
         * joined to.
         */
        const val GET_IMAGES_CATEGORIES: String = "edge-categories"
        const val GET_IMAGES_COLLECTIONS: String = "v2/collections/{collectionId}/images"
        const val GET_IMAGES_V2_COLLECTIONS: String = "v2/collections"
        const val GET_STICKERS: String = "stickers"
        const val SAVE_IMAGE: String = "v2/saved"
        const val FOLLOW_STUDIO: String = "studios/{studioId}/followers"
        const val GET_REPORT_SUGGESTIONS: String = "report-suggestions"
        const val IMAGE_TRY: String = "edge-images/{imageId}/views"
        const val POST_IMAGE_EDIT: String = "edge-images/{imageId}/tries"
        /**
         * This path uses quiz_id and result_id, while most other quiz paths use quizId.
         * VIDEO_QUIZ_SHARE_CAMERA and VIDEO_QUIZ_ANNOTATIONS also use quiz_id.
         */
        const val VIDEO_QUIZ_SHARE: String = "quizzes/{quiz_id}/video/results/{result_id}/shares"
        const val VIDEO_QUIZ_SHARE_CAMERA: String = "quizzes/{quiz_id}/shares"
        const val VIDEO_QUIZ_SHARE_UN_CUSTOM: String = "quizzes/{quizId}/uncustomized-shares"
        const val VIDEO_QUIZ_VIEWS: String = "quizzes/{quizId}/views"
        const val USER_TRIED_REOMVE_LOGO: String = "quizzes/{quizId}/no-wmark/tries"
        const val SHARE_VIDEO_WO_WM: String = "quizzes/{quizId}/no-wmark/shares"
        const val VIDEO_QUIZ_ANNOTATIONS: String = "quizzes/{quiz_id}/videos/annotations"
        /**
         * Same string as POST_IMAGE_SHARE, and the no-watermark download path equals
         * POST_IMAGE_SHARE_NO_WMARK. Only the constant name tells download and share apart.
         */
        const val POST_IMAGE_DOWNLOAD: String = "edge-images/{imageId}/shares"
        const val POST_IMAGE_DOWNLOAD_NO_WMARK: String = "edge-images/{imageId}/no-wmark/shares"
        const val SINGLE_IMAGE_DETAILS: String = "edge-images/{edgeImageId}"
        const val SHARE_APP: String = "shares"
        const val POST_IMAGE_SHARE: String = "edge-images/{imageId}/shares"
        const val POST_IMAGE_SHARE_NO_WMARK: String = "edge-images/{imageId}/no-wmark/shares"
        const val LIKE_REMOVE_IMAGE = "edge-images/{imageId}/likes"
        const val REPORT_IMAGE = "edge-images/{imageId}/reports"
        /**
         * SAVE_VIDEO_DRAFT and DELETE_VIDEO_DRAFT point to the same path with different
         * placeholder names, videoId and draftVideoId.
         */
        const val SAVE_VIDEO_DRAFT = "draft-videos/{videoId}"
        const val DELETE_VIDEO_DRAFT = "draft-videos/{draftVideoId}"
        /**
         * Both frame download paths already carry the query shared_on=download. The frame share
         * paths carry no query.
         */
        const val POST_FRAME_DOWNLOAD_NO_WMARK = "frames/{frameId}/no-wmark/shares?shared_on=download"
        const val POST_FRAME_DOWNLOAD = "frames/{frameId}/shares?shared_on=download"
        const val POST_FRAME_SHARE_NO_WMARK = "frames/{frameId}/no-wmark/shares"
        const val POST_FRAME_SHARE = "frames/{frameId}/shares"

       

        //Global Variable
        var map: HashMap<String, ReportSuggestionResponse> = HashMap()

        // Common Actions
        val ACTION_LIKE: String = "like"
        /**
         * These keys are plain val, not const val, so they are read through companion getters
         * rather than inlined at compile time.
         */
        val ACTION_COMMENT: String = "comment"
        /**
         * Some action keys are lowercase words and some are uppercase identifiers. Comparisons
         * must match the exact case.
         */
        val OPEN_EDIT_IMAGE: String = "OPEN_EDIT_IMAGE"
        val SHARE_WHATSAPP: String = "SHARE_WHATSAPP"
        val SHARE_NORMAL: String = "SHARE_NORMAL"
        val DOWNLOAD: String = "DOWNLOAD"
        val ACTION_FOLLOW_USER: String = "follow"
        val OPEN_FOLLOW_USER: String = "open user"


        val ACTION_EDIT_IMAGE: String = "edit_img"
        val ACTION_SHARE_IMAGE: String = "share_img"
        val ACTION_EMPTY = "empty_space"
        val ACTION_TRY_AGAIN: String = "tryagain_connection"
        /**
         * Fixed user-facing text rather than an action key.
         */
        val GENERIC_ERROR: String = "Something went wrong. Please try again"
    }
}
