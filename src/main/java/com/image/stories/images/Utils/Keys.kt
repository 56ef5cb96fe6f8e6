/*
 * String keys and action names used to label values and events, plus a few fixed ids and integer
 * codes. They are compile-time constants in a companion object, so callers reference them without
 * an instance.
 */
package com.image.stories.images.Utils

class Keys {
    companion object {
        const val KEY_OPEN_FROM = "key_open_from"
        /**
         * Unlike most keys here, this one and KEY_NON_CREATOR use hyphens, so a lookup must use
         * the exact spelling.
         */
        const val KEY_PROFILE_SAVE = "profile-saved"
        const val KEY_CREATOR  = "creator_profile"
        const val KEY_NON_CREATOR  = "non-creator_profile"
        const val ACTION_LIKE = "like"
        const val ACTION_COMMENT = "comment"
        const val ACTION_SHARE_IMAGE = "share_img"
        const val ACTION_TRY_AGAIN = "tryagain_connection"
        const val ACTION_EMPTY = "empty_space"
        const val OPEN_FOR_VIDEO = "video"
        const val OPEN_FOR_IMAGE = "img"
        /**
         * Uppercase, unlike the lowercase video and img values, so a case-sensitive comparison
         * with "web" would fail.
         */
        const val OPEN_FOR_WEB = "WEB"

        const val ACTION_EDIT_IMAGE = "edit_img"


        const val INTERSTITIAL_AD                             = ("interstitial")
        const val FAN_INTERSTITIAL_AD                          = ("fan_interstitial")
        /**
         * Differs from AdTypes.REWARDED_AD, so the two constants are not interchangeable.
         */
        const val REWARDED_AD                                  = ("rewarded_video")
        const val REWARDED_INTERSTITIAL_AD                     = ("rewarded_interstitial")



        const val KEY_VIDEO_TITLE                            = "title"
        const val KEY_DEFAULT_THUMBNAIL                      = "get_default_thumbnail"
        const val KEY_DEFAULT_THUMBNAIL_URL                  = "https://files.example/2020/12/17/20/sUUXctwkn.png"

        const val KEY_STUDIO_ID                              = "studioId"
        const val KEY_COLLECTION_ID                          = "collectionId"

        const val KEY_STUDIO_DETAIL                          = "studio_detail"
        const val KEY_APP_RUNNING                            = "is_apprunning"
        const val KEY_URL                                     = "get_url"
        /**
         * The two codes differ, so a returned result can be told apart by its code.
         */
        const val RC_STUDIO_DETAIL                      = 100
        const val RC_VOICE_SEARCH                       = 101


        const val TEMP_STUDIO_ID_1                              = "ckh69wc6p000257s6e29zfqdb"
        const val TEMP_STUDIO_ID_2                              = "cke9slxrm0004vms66oawct72"
        const val TEMP_LANGUAGE_ID_DEV_VERSION                  = "ck5jkg2xb0001g5s6lkyku76c"
    }
}
