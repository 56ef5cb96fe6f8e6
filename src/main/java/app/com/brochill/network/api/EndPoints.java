/*
 * Holds the relative paths of the backend's HTTP endpoints as compile-time string constants; the
 * class has no behaviour or state. Most constants are package-private, so only classes in this
 * package can read them; ACCESS_TOKEN and GET_SEARCH_VIEWALL are public. Many paths contain brace
 * placeholders such as {quizId} that whatever builds the request has to replace, and some carry a
 * fixed query string. Several constants share the same string, so it is the constant name rather
 * than the value that tells call sites apart.
 */
package app.com.brochill.network.api;

/**
 * Silences the IDE inspection that would suggest narrower visibility for the public constants,
 * which are kept public so code outside this package can read them.
 */
@SuppressWarnings("WeakerAccess")
public class EndPoints {
    /**
     * Apart from the user-account deletion path further down, every path here starts without a
     * slash, so under standard relative-URL resolution it is appended to the base URL's path
     * instead of replacing it.
     */
    static final String MOBILE_SIGNIN = "auth/mobile";
    static final String GOOGLE_SIGNIN = "oauth/google";
    static final String FACEBOOK_SIGNIN = "v2/oauth/facebook";
    /**
     * Public, unlike its neighbours, so code outside this package can reference this path, for
     * example to match it against a request URL.
     */
    public static final String ACCESS_TOKEN = "oauth/refresh";
    static final String USER_PROFILE = "users/me";
    static final String LIST_NOTIFICATIONS = "notifications";
    static final String SHARE_PLATFORMS = "share-platforms";
    static final String DEVICE_INFO = "users/device-details";
    /**
     * The {id} segment is a placeholder, not literal text; if it were sent unreplaced, the server
     * would see the braces themselves.
     */
    static final String STORY_ANNOTATIONS = "topics/images/{id}/annotations";
    /**
     * Ends with a slash, unlike QUIZ_IMAGE_ANNOTATIONS' siblings, so resolving a further relative
     * segment against it appends below annotations/ instead of replacing the last segment.
     */
    static final String QUIZ_IMAGE_ANNOTATIONS = "quizzes/{quizId}/annotations/";
    static final String TRY_POST_QUOTES = "daily-quotes/{dailyQuoteId}/tries";
    static final String QUIZ_ANNOTATION_OFFLINE = "quizzes/{quizId}/offline-results";
    static final String STORY_ANNOTATION_OFFLINE = "topics/images/{id}/offline-annotations";
    static final String QUIZ_ANNOTATIONS = "quizzes/{id}/results";
    static final String QUIZ_COLLECTION_FEED = "v2/collections/{collectionId}/quizzes";
    /**
     * Same route as QUIZ_COLLECTION_FEED except for the version prefix; both exist, so callers
     * pick the API version by choosing the constant.
     */
    static final String QUIZ_COLLECTION_FEED_v3 = "v3/collections/{collectionId}/quizzes";
    static final String TIMELINE = "users/me/timeline";
    static final String USER_TRIED_REOMVE_LOGO = "quizzes/{quizId}/no-wmark/tries";
    static final String PROFILE_SHARED = "users/me/shares";
    static final String FEEDS = "feed";
    static final String FEED_V2 = "v2/feed";
    /**
     * Combines a placeholder with a fixed query string; any extra query parameter added to this
     * path must be joined with & rather than a second ?.
     */
    static final String STORIES_FEED = "topics/feed/{name}?videos=true";
    static final String TRENDING = "trending/languages/{lang}/feed";
    static final String TRENDING_QUIZZES = "trending/quizzes?videos=true";
    static final String STORIES = "topics?videos=true";
    static final String SUB_STORIES_FEED = "topics/{topicId}/feed";
    static final String SUB_TOPICS = "topics/{topicId}/subtopics";
    static final String SUB_TOPIC_FEED = "topics/{topicId}/subtopics/{subtopicId}/feed";
    static final String UPDATE_CREATOR_ACTIONS = "quizzes/{quizId}/creator-actions";
    static final String QUIZZES = "quizzes?videos=true";
    static final String UPDATE_QUIZ_SHARE = "quizzes/{quizId}/images/{imageId}/shares";
    static final String UPDATE_CREATOR_IMAGE_ACTIONS = "images/{imageId}/creator-actions";
    static final String UPDATE_STORY_SHARE = "stories/{storyId}/shares";
    static final String UPDATE_ANNO_STORY_SHARES = "stories/{storyId}/annotations/{annotatedStoryId}/shares";
    static final String UPDATE_ANNO_QUIZ_SHARES = "quizzes/{quizId}/results/{resultId}/shares";
    static final String VIEW_QUOTES = "daily-quotes/{dailyQuoteId}/views";
    /**
     * The api/ prefix here and on UPDATE_PROFILE is part of the relative path, so these resolve
     * under an extra api segment of the base URL.
     */
    static final String FETCH_SAVED_VIDEOS = "api/saved-videos";

    static final String GET_SEARCH_HOME = "search/home";
    static final String GET_SUGGESTIONS = "quizzes/search/suggestions";
    static final String GET_TRENDING_SEARCHES = "search/queries";
    /**
     * Public and ending in a slash, so text concatenated directly onto it becomes the next path
     * segment, e.g. "search/" + "quizzes" gives "search/quizzes".
     */
    public static final String GET_SEARCH_VIEWALL = "search/";
    static final String FRAME_IMAGE = "frames";

    // user
    static final String DELETE_USER_ACCOUNT = "/api/users/account-deletion-request";
    static final String UPDATE_PROFILE = "api/update-user-profile/{id}";

    //video
    static final String COLLECTION_ALL_VIDEOS = "studios/{studioId}/collections/{collectionId}/videos";
    static final String QUIZ_ANNOTATED_IMAGE="quizzes/{quizId}/results/edge";
    static final String SHARE_VIDEO_WO_WM = "quizzes/{quizId}/no-wmark/shares";
    static final String LIKE_TO_VIDEO = "quizzes/{quizId}/likes";
    static final String DISLIKE_TO_VIDEO = "quizzes/{quizId}/dislikes";
    static final String GET_VIDEO_COMMENTS = "quizzes/{quizId}/comments";

    //video edit
    static final String GET_STICKERS="stickers";

    static final String POST_SHARE_QUOTES="daily-quotes/{dailyQuoteId}/shares";
    static final String REPORT_POLLS_WEB="app-web-view/reports";
    static final String REPORT_COMMENT_OF_IMG="edge-images/{imageId}/comments/{commentId}/reports";
    static final String ADD_REPLY_TO_IMAGE_COMMENT="edge-images/{imageId}/comments/{commentId}/replies";
    /**
     * DELETE_IMAGE_COMMENT and EDIT_IMAGE_COMMENT hold the same string and use {comment_id} where
     * neighbouring image paths use {commentId}; a placeholder's spelling must match exactly
     * whatever replaces it, so renaming it here alone would leave it unfilled.
     */
    static final String DELETE_IMAGE_COMMENT="edge-images/{imageId}/comments/{comment_id}";
    static final String EDIT_IMAGE_COMMENT="edge-images/{imageId}/comments/{comment_id}";
    static final String REMOVE_LIKE_TO_IMAGE_COMMENT="edge-images/{imageId}/comments/{commentId}/likes";
    static final String DELETE_EXIST_REPLY_WEB="app-web-view/comments/{commentId}/replies/{replyId}";
    static final String EDIT_EXIST_REPLY_WEB="app-web-view/comments/{commentId}/replies/{replyId}";
    static final String ADD_LIKE_REPLY_WEB="app-web-view/comments/{commentId}/replies/{replyId}/likes";

    // Studio Report
    static final String REPORT_FRAME = "frames/{frame_id}/reports";
    static final String REPORT_IMAGE = "edge-images/{imageId}/reports";
    static final String GET_REPORT_SUGGESTIONS = "report-suggestions";

    static final String ONESIGNAL_ID = "users/push-notification";

    static final String CRASH_DEVICE = "events";

    // share frame
    static final String POST_FRAME_SHARE = "frames/{frameId}/shares";
    /**
     * Same route as POST_FRAME_SHARE plus shared_on=download, so a download is recorded as a share
     * whose target is download; the no-wmark pair below and the image pairs follow the same
     * pattern.
     */
    static final String POST_FRAME_DOWNLOAD = "frames/{frameId}/shares?shared_on=download";
    static final String POST_FRAME_SHARE_NO_WMARK = "frames/{frameId}/no-wmark/shares";
    static final String POST_FRAME_DOWNLOAD_NO_WMARK = "frames/{frameId}/no-wmark/shares?shared_on=download";

    // Image Timeline Related
    static final String IMAGE_COLLECTION_FEED = "v2/collections/{collectionId}/images";
    static final String GET_IMAGES_COLLECTIONS = "collections/{collectionId}/images";
    static final String GET_IMAGES_V2_COLLECTIONS = "v2/collections";
    static final String GET_IMAGES_CATEGORIES = "edge-categories";
    static final String UPLOAD_IMAGE = "images";
    /**
     * Identical to SAVE_VIDEO; changing one string does not change the other, so both must be
     * edited if the route moves.
     */
    static final String SAVE_IMAGE = "v2/saved";
    static final String GET_IMAGES = "edge-images";
    static final String POST_IMAGE_SHARE = "edge-images/{imageId}/shares";
    static final String POST_IMAGE_DOWNLOAD = "edge-images/{imageId}/shares?shared_on=download";
    static final String POST_IMAGE_SHARE_NO_WMARK = "edge-images/{imageId}/no-wmark/shares";
    static final String POST_IMAGE_DOWNLOAD_NO_WMARK = "edge-images/{imageId}/no-wmark/shares?shared_on=download";
    static final String SINGLE_IMAGE_DETAILS = "edge-images/{edgeImageId}";
    static final String GET_IMAGES_COMMENTS = "edge-images/{imageId}/comments";
    static final String GET_IMAGE_COMMENT_REPLIES = "edge-images/{imageId}/comments/{commentId}/replies";
    static final String ADD_COMMENT_TO_IMAGE = "edge-images/{imageId}/comments";

    static final String DELETE_IMAGE_REPLY = "edge-images/{imageId}/comments/{commentId}/replies/{replyId}";

    /**
     * Despite its name this path has no replies segment and is the same string as
     * EDIT_IMAGE_COMMENT.
     */
    static final String EDIT_IMAGE_REPLY = "edge-images/{imageId}/comments/{comment_id}";
    static final String ADD_LIKE_TO_IMAGES = "edge-images/{imageId}/comments/{commentId}/likes";
    static final String GET_STUDIO_IMAGES = "studios/{studioId}/images";
    /**
     * REMOVE_LIKE_TO_IMAGE_REPLY, ADD_LIKE_TO_IMAGE_REPLY, ADD_LIKE_TO_IMAGES and
     * REMOVE_LIKE_TO_IMAGE_COMMENT all resolve to one path; nothing in this class distinguishes
     * adding from removing, so any difference lies with the callers.
     */
    static final String REMOVE_LIKE_TO_IMAGE_REPLY = "edge-images/{imageId}/comments/{commentId}/likes";
    static final String LIKE_REMOVE_IMAGE = "edge-images/{imageId}/likes";
    static final String ADD_LIKE_TO_IMAGE_REPLY = "edge-images/{imageId}/comments/{commentId}/likes";
    static final String POST_IMAGE_EDIT = "edge-images/{imageId}/tries";

    // Ads
    static final String AD_STATUS = "ads/info";
    static final String NEW_AD_UNITS = "ads-init-values";
    static final String AD_UNITS = "ad-units";
    /**
     * Each fixed-placement banner path carries both size and placement in its query string, so it
     * cannot take further parameters appended with ? and a new slot needs its own constant.
     */
    static final String PreviewTopCUSTOM_banner = "ads/banner?size=300x250&placement=bc_ad_quiz_result_preview_adslot_top";
    static final String PreviewBottomCUSTOM_banner = "ads/banner?size=300x250&placement=bc_ad_quiz_result_preview_adslot_bottom";
    static final String VideoInFeedCUSTOM_banner = "ads/banner?size=300x250&placement=bc_ads_in_recommendation_feed";
    static final String CoverVideoTopCUSTOM_banner = "ads/banner?size=300x250&placement=bc_ad_video_cover_adslot_top";
    static final String QuizTopCUSTOM_banner = "ads/banner?size=300x250&placement=bc_ad_quiz_result_adslot_top";
    static final String CoverVideoBottomCUSTOM_banner = "ads/banner?size=300x250&placement=bc_ad_video_cover_adslot_bottom";
    /**
     * Only the size is fixed here; with no placement parameter, another parameter appended to this
     * path has to start with &.
     */
    static final String ByIdInFeedCUSTOM_banner = "ads/banner?size=300x250";
    static final String QuizBottomCUSTOM_banner = "ads/banner?size=300x250&placement=bc_ad_quiz_result_adslot_bottom";
    static final String CUSTOM_banner = "ads/banner?size=300x250&placement=bc_ad_feed_feature_adslot_1";
    /**
     * CUSTOM_banner_new and CUSTOM_interstitial are the bare banner route with no query at all, so
     * any size or placement has to come from elsewhere.
     */
    static final String CUSTOM_banner_new = "ads/banner";
    static final String CUSTOM_interstitial = "ads/banner";
    // Studio
    static final String GET_STUDIO_DETAIL = "studios/{studioId}";
    /**
     * FOLLOW_STUDIO and GET_STUDIO_FOLLOWERS are the same string, and GET_STUDIO_FOLLOWINGS equals
     * GET_STUDIO_DETAIL, so these pairs differ only by constant name.
     */
    static final String FOLLOW_STUDIO = "studios/{studioId}/followers";
    static final String GET_STUDIO_FOLLOWERS = "studios/{studioId}/followers";
    static final String GET_STUDIO_FOLLOWINGS = "studios/{studioId}";



    // Referral
    static final String GET_REFERRAL_PAGE = "referral/unified-page";
    static final String REGISTER_NEW_INSTALL = "referral/register-new-install";

    // Daily Quote
    static final String GET_DAILY_QUOTES = "daily-quotes";
    static final String CLOSE_QUOTES = "daily-quotes/{dailyQuoteId}/close";

    static final String GIVE_RATING = "ratings";

    static final String SHARE_APP = "shares";

    static final String ADD_COMMENT_TO_VIDEO = "quizzes/{quizId}/comments";

    // New Search API
    static final String GET_RECENT_SEARCHES = "users/search/history";
    static final String GET_COLLECTION_SUGGESTIONS = "search/collections";
    /**
     * Both paths sit under users/search/history; the literal segment all in
     * DELETE_ALL_RECENT_SEARCH occupies the same position as {userSearchId} in
     * DELETE_SEARCH_BY_ID, so an id equal to all would yield the same path.
     */
    static final String DELETE_ALL_RECENT_SEARCH = "users/search/history/all";
    static final String DELETE_SEARCH_BY_ID = "users/search/history/{userSearchId}";
    static final String QUIZ_COLLECTIONS = "collections";

    // Languages
    static final String LANGUAGES = "languages";
    static final String VIDEO_RECOMMENDED = "languages/{language}/recommendations";
    /**
     * Uses {quiz_id} while most quiz paths use {quizId}; whatever fills the template must use this
     * exact spelling.
     */
    static final String QUIZ_DETAILS = "quizzes/{quiz_id}";

    // Report
    static final String REPORT_REPLY = "quizzes/{quizId}/comments/{commentId}/reports";
    static final String DELETE_REPLY = "quizzes/{quizId}/comments/{commentId}/replies/{replyId}";
    static final String GET_COMMENT_REPLIES = "quizzes/{quizId}/comments/{commentId}/replies";
    /**
     * EDIT_REPLY carries no reply segment and matches EDIT_COMMENT and DELETE_COMMENT character
     * for character.
     */
    static final String EDIT_REPLY = "quizzes/{quizId}/comments/{commentId}";

    static final String EDIT_WEB_REPLY = "app-web-view/comments/{commentId}/replies/{replyId}";
    static final String REPORT_COMMENT = "quizzes/{quizId}/comments/{commentId}/reports";
    static final String REPORT_QUIZ = "quizzes/{quizId}/reports";
    static final String DELETE_COMMENT = "quizzes/{quizId}/comments/{commentId}";
    static final String EDIT_COMMENT = "quizzes/{quizId}/comments/{commentId}";

    static final String GET_REPLY_COMMENTS_WEB = "app-web-view/comments/{commentId}/replies";
    static final String ADD_REPLY_TO_COMMENT = "quizzes/{quizId}/comments/{commentId}/replies";
    static final String GET_WEB_COMMENTS = "app-web-view/comments";
    static final String GET_WEB_COMMENTS_EDIT = "app-web-view/comments/{commentId}";

    static final String POST_WEB_COMMENTS = "app-web-view/comments";
    static final String POST_REPLY_COMMENT_WEB = "app-web-view/comments/{commentId}/replies";
    static final String WEB_COMMENTS_REPORT = "app-web-view/comments/{commentId}/reports";
    static final String DELETE_COMMENT_WEB = "app-web-view/comments/{commentId}";
    static final String ADD_LIKE_WEB = "app-web-view/comments/{commentId}/likes";
    /**
     * All four like and unlike constants for quiz comments and replies are one path; nothing here
     * separates comment likes from reply likes.
     */
    static final String REMOVE_LIKE_TO_COMMENT ="quizzes/{quizId}/comments/{commentId}/likes";
    static final String ADD_LIKE_TO_COMMENT ="quizzes/{quizId}/comments/{commentId}/likes";
    static final String REMOVE_LIKE_TO_REPLY ="quizzes/{quizId}/comments/{commentId}/likes";
    static final String ADD_LIKE_TO_REPLY ="quizzes/{quizId}/comments/{commentId}/likes";

    /**
     * GET_BLOCKED_USER_LIST and BLOCK_CREATOR are one path, distinguished only by name.
     */
    static final String GET_BLOCKED_USER_LIST = "users/me/block-studios";
    static final String BLOCK_CREATOR = "users/me/block-studios";
    static final String REPORT_CREATOR = "studios/{studioId}/reports";



    static final String VIDEO_QUIZ_VIEWS = "quizzes/{quizId}/views";
    /**
     * Two placeholders, {quiz_id} and {result_id}, both in snake case, unlike most quiz paths.
     */
    static final String VIDEO_QUIZ_SHARE = "quizzes/{quiz_id}/video/results/{result_id}/shares";

    // AI
    static final String AI_FEATURE = "bgremove";

    // layout
    static final String DYNAMIC_NATIVE_JSON = "dynamic-native-layouts";
    static final String REPORT_LENSES = "lenses/{lense_id}/reports";

    static final String VIDEO_QUIZ_DETAILS = "quizzes/{video_id}/videos/results";

    static final String VIDEO_QUIZ_ANNOTATIONS = "quizzes/{quiz_id}/videos/annotations";
    /**
     * Also equal to SAVE_IMAGE.
     */
    static final String SAVE_VIDEO = "v2/saved";
    /**
     * SAVE_VIDEO_DRAFT and DELETE_VIDEO_DRAFT resolve to the same draft-videos path once filled,
     * but name their placeholder differently, {videoId} versus {draftVideoId}, so each needs its
     * own matching name.
     */
    static final String SAVE_VIDEO_DRAFT = "draft-videos/{videoId}";
    static final String DELETE_VIDEO_DRAFT = "draft-videos/{draftVideoId}";
    static final String VIDEO_QUIZ_SHARE_CAMERA = "quizzes/{quiz_id}/shares";
    static final String VIDEO_QUIZ_SHARE_UN_CUSTOM = "quizzes/{quizId}/uncustomized-shares";
    static final String FETCH_STUIDO_DETAIL_LIST_COLECTION = "studios/{studioId}/collection-videos";
    static final String FETCH_STUIDO_DETAIL_LIST_VIDEOS ="studios/{studioId}/quizzes";
    static final String VEVE_NATIVE_ADS = "qlapi";
}
