/*
 * Holds feed-wide constants in a companion object, so callers use them without an instance. One
 * group of integer codes tells the kinds of feed item apart. The remaining strings serve as keys,
 * type values and messages shared wherever feed data is passed or read.
 */
package app.com.brochill.feed

class BrochillFeedConstants {

    companion object{
        const val VIDEO = "video"
        const val FROM = "from"
        const val TO = "to"

        const val ENDPOINT = "endpoint"
        const val DESTINATION = "dest"

        /**
         * The integer codes run from 0 to 28 with no gaps or repeats. Code that switches on them
         * relies on each value being unique, so a new kind should take 29.
         */
        const val DEFAULT_VIDEO = 0
        const val SHORT_COLLECTION = 1
        const val IMAGE_COLLECTION = 2
        const val VIDEO_COLLECTION = 3
        const val CENTRALIZED_AD = 4
        const val END = 5
        const val WEB_VIEW_FEED = 6
        const val BROADCAST = 7
        const val UPDATE_APP = 8
        const val TOP_SEPARATOR = 9
        const val DAILY_QUOTES = 10
        const val GRID_VIDEO = 11
        const val GRID_SHORT = 12
        const val GRID_IMAGE = 13
        const val GRID_LENS = 14
        const val GRID_COLLECTION = 15
        const val CREATOR_COLLECTION = 16
        const val COLLECTION_COLLECTION_CIRCLE = 17
        const val COLLECTION_COLLECTION_CIRCLE_NAME_IN = 18
        const val COLLECTION_COLLECTION_CIRCLE_NAME_OUT = 19
        const val COLLECTION_COLLECTION_SQUARE = 20
        const val COLLECTION_COLLECTION_SQUARE_NAME_IN = 21
        const val COLLECTION_COLLECTION_SQUARE_NAME_OUT = 22

        const val COLLECTION_COLLECTION_RECTANGLE = 23
        const val COLLECTION_COLLECTION_RECTANGLE_NAME_IN = 24
        const val COLLECTION_COLLECTION_RECTANGLE_NAME_OUT = 25
        const val COLLECTION_COLLECTION = 26

        const val COLLECTION_COLLECTION_VERTICAL_RECTANGLE = 27

        const val NOTIFICATION_PROMPT = 28

        /**
         * These hold the type strings default, customized and uncustomized. SHORT further down
         * holds un-customizable, a separate value from SHORT_VIDEO.
         */
        const val default_ = "default"
        const val quiz_video = "customized"
        const val SHORT_VIDEO = "uncustomized"

        const val LAST_PAGE_NO = "lastPageNo"
        const val PERSONALIZED_IMAGE = "personalized_image"
        const val PERSONALIZED_VIDEO = "personalized_video"

        const val APP_RUNNING = "is_apprunning"

        const val SHORT = "un-customizable"

        const val STUDIO_DETAIL = "sudioDetail"

        const val HOME_COLLECTION = "HomeCollection"
        const val SEARCH_FRAGMENT = "SearchVideoFragment"

        const val SHORT_KEY_NAME = "SHAREABLE_SHORT_VIDEO_ADAPTER"

        /**
         * The URL ends at id=, so callers must append an application id to form a full store link.
         */
        const val PLAY_STORE_URL = "https://play.google.com/store/apps/details?id="

        const val LANGUAGE_ID = "language"

        const val TITLE = "title"

        const val IMAGES = "images"

        const val VIDEO_POS = "videoPos"

        const val EMPTY_STRING = ""

        /**
         * These two hold message texts rather than keys.
         */
        const val WEB_VIEW_DATA_NOT_FOUND = "WebView Data Not Found"
        const val WEB_VIEW_URL_NOT_FOUND = "WebView Url not Found"
        const val WEB_VIEW_ACCESS_TYPE = "webviews"
        const val DAILY_QUOTES_ACCESS_TYPE = "dailyQuotes"
        const val NOTIFICATIONS = "notifications"

        const val ELLIPSIZE = "..."
        const val ACCESS_KEY = "access_key"

        const val WEB_NAME = "web_name"

        const val COLLECTION_ID = "collectionId"
        const val COLLECTION = "collection"

        const val IS_ENDPOINT = "isEndPoint"
        const val IS_COLLECTION = "isCollection"

        const val TYPE = "type"

        /**
         * These differ only in letter case, and string keys are case-sensitive, so they name two
         * distinct keys.
         */
        const val QUIZ_ID = "quizId"
        const val QUIZ_ID_2 = "quizid"


        const val BROADCAST_KEY = "show_broadcast_message_timestamp"
    }
}
