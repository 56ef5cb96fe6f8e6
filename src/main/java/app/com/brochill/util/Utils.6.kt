package app.com.brochill.util

import android.content.Context
import app.com.brochill.ads.AdConstants
import app.com.brochill.database.AppDatabase
import app.com.brochill.database.dao.RateAppDao
import app.com.brochill.database.model.rateApp.RateApp
import app.com.brochill.database.model.rateApp.RateResponse
import app.com.brochill.helpers.AppPreferences
import app.com.brochill.network.model.AdStatusResponse
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject

class Utils {
    companion object {

        // Stores the ad and feature settings received from the server in the app preferences.
        suspend fun populateAdsInfo(data: AdStatusResponse) {
            // Nothing to do as the list of options is empty
            if (data.data.size <= 0)
                return
            // Every check runs for every item, with no else between them, so one option can cause
            // several writes. Where two writes hit the same key, the one further down this loop is
            // what remains.
            for (item in data.data) {

                // This key equals the option name, so it holds the same value that the catch-all
                // save below also writes.
                if (item.optionName == "ad_top_of_progress") {
                    AppPreferences.getInstance().saveString("ad_top_of_progress", item.optionValue)
                }

                if (item.optionName == "showSplashForNotification") {
                    AppPreferences.getInstance().saveString("showSplashForNotification", item.optionValue)
                }

                if (item.optionName == "showSplashAdForNotification") {
                    AppPreferences.getInstance().saveString("showSplashAdForNotification", item.optionValue)
                }

                if (item.optionName == "resource_progress_config") {
                    AppPreferences.getInstance().saveString("resource_progress_config", item.optionValue)
                }

                if (item.optionName == "notification_splash_force_launch_time") {
                    AppPreferences.getInstance().saveString("notification_splash_force_launch_time", item.optionValue)
                }

                if (item.optionName == "show_taboola_ads_infeed_home") {
                    AppPreferences.getInstance().saveString("show_taboola_ads_infeed_home", item.optionValue)
                }

                if (item.optionName == "splash_screen_force_launch_time") {
                    AppPreferences.getInstance().saveString("splash_screen_force_launch_time", item.optionValue)
                }

                if (item.optionName == "show_data_points") {
                    AppPreferences.getInstance().saveString("show_data_points", item.optionValue)
                }

                if (item.optionName == "post_data_points_error") {
                    AppPreferences.getInstance().saveString("post_data_points_error", item.optionValue)
                }

                if (item.optionName == "show_taboola_ads_infeed_collection") {
                    AppPreferences.getInstance().saveString("show_taboola_ads_infeed_collection", item.optionValue)
                }

                if (item.optionName == "show_taboola_ads_infeed_recommendations") {
                    AppPreferences.getInstance().saveString("show_taboola_ads_infeed_recommendations", item.optionValue)
                }

                if (item.optionName == "domains_to_access_user_token") {
                    AppPreferences.getInstance().saveString("domains_to_access_user_token", item.optionValue)
                }

                if (item.optionName == "login_terms_checkbox") {
                    AppPreferences.getInstance().saveString("login_terms_checkbox", item.optionValue)
                }


                // Every option except bc_infeed_collection is stored under its own name here,
                // whatever the branches below do with it. So an option that a later branch saves
                // under a different key ends up in two places, for example
                // broadcast_message_by_language under both its own name and broadcast_by_lang.
                // bc_infeed_collection is kept only under the AdConstants key set further down.
                if (item.optionName != "bc_infeed_collection")
                    AppPreferences.getInstance().saveString(item.optionName, item.optionValue)

                // The search carousel value is copied to its alias key only when it is non-null.
                // The catch-all save above has already stored it under its own name.
                if (item.optionName == "search_carousel_ads_info" && item.optionValue != null)
                    AppPreferences.getInstance().saveString("search_carousel_option_value", item.optionValue)

                if (item.optionName == "content_dynamic_link_text")
                    AppPreferences.getInstance().saveString("content_dynamic_link_text", item.optionValue)

                if (item.optionName == "splash_screen_android")
                    AppPreferences.getInstance().saveString("splash_screen_android", item.optionValue)

                if (item.optionName == "show_shorts_interstitial")
                    AppPreferences.getInstance().saveString("show_shorts_interstitial", item.optionValue)

                if (item.optionName == "show_ads_infeed_after")
                    AppPreferences.getInstance().saveString("show_ads_infeed_after", item.optionValue)

                if (item.optionName == "daily_quotes_config")
                    AppPreferences.getInstance().saveString("daily_quotes_config", item.optionValue)

                if (item.optionName == "splash_screen_ad_info")
                    // The splash ad settings are read back through the AdConstants name, not the
                    // option name.
                    AppPreferences.getInstance().saveString(AdConstants.SplashScreenAdInfo.name, item.optionValue)

                if (item.optionName == "camera_kit_config")
                    AppPreferences.getInstance().saveString("camera_kit_config", item.optionValue)

                if (item.optionName == "show_app_open_ad")
                    // Boolean.parseBoolean is true only for "true" in any letter case. So "1" is
                    // stored as false, while the adslot options below accept "1" as true.
                    AppPreferences.getInstance()
                        .saveShowAppOpenAd(java.lang.Boolean.parseBoolean(item.optionValue))

                // This is the only key bc_infeed_collection is stored under, because the catch-all
                // save skips it.
                if (item.optionName == "bc_infeed_collection")
                    AppPreferences.getInstance().saveString(AdConstants.CustomFeedCollectionBanner.name, item.optionValue)

                if (item.optionName == "app_description_in_profile")
                    AppPreferences.getInstance().saveString("app_description_in_profile", item.optionValue)

                if (item.optionName == "camera_feature_info")
                    AppPreferences.getInstance().saveString("camera_feature_info", item.optionValue)

                if (item.optionName == "show_interstitial_search_collection")
                    AppPreferences.getInstance().saveString("show_interstitial_search_collection", item.optionValue)

                if (item.optionName == "bc_show_interstitial_search_collection")
                    // The stored key adds an _ad suffix to the option name.
                    AppPreferences.getInstance().saveString("bc_show_interstitial_search_collection_ad", item.optionValue)

                if (item.optionName == "rewarded_interstitial_video")
                    AppPreferences.getInstance().saveString("rewarded_interstitial_video", item.optionValue)

                if (item.optionName == "enableExoplayer")
                    AppPreferences.getInstance().saveString("enableExoplayer", item.optionValue)

                if (item.optionName == "rewarded_interstitial_video")
                    AppPreferences.getInstance().saveString("rewarded_interstitial_video", item.optionValue)

                if (item.optionName == "create_video_config")
                    AppPreferences.getInstance().saveString("create_video_config", item.optionValue)

                if (item.optionName == "EXIT_APP_DIALOGUE_ADSLOT")
                    AppPreferences.getInstance()
                        .saveShowExitDialogAd(java.lang.Boolean.parseBoolean(item.optionValue))

                if (item.optionName == "rewarded_ads_list_priority")
                    // The priority list is passed on as the raw string, unparsed.
                    AppPreferences.getInstance().saveRemoveLogoAdPriority(item.optionValue)

                if (item.optionName == "app_update_alert") {
                    AppPreferences.getInstance().saveString("app_update_alert", item.optionValue)
                }

                if (item.optionName == "ad_attribution_config") {
                    AppPreferences.getInstance().saveString("ad_attribution_config", item.optionValue)
                }
                // A null value is not copied by this branch. The catch-all save above still
                // receives it.
                if (item.optionName == "search_results_ads_info") {
                    if (item.optionValue != null) {

                        AppPreferences.getInstance().saveString("search_results_ads_info", item.optionValue)
                    }
                }

                if (item.optionName == "rating_display_config") {
                    try {
                        // JSONObject throws JSONException unless the value is a JSON object; that
                        // exception is caught below and the rating settings are left unchanged.
                        // Other exceptions are not caught here and would end the loop.
                        val response = Gson()
                            .fromJson(JSONObject(item.optionValue).toString(), RateResponse::class.java)
                        if (response != null) {
                            // The raw JSON is kept in preferences, and the parsed fields are also
                            // written as a RateApp row. Both copies come from the same value.
                            AppPreferences.getInstance().saveRateAppResponse(item.optionValue)

                            val dao: RateAppDao = AppDatabase.getsInstance(AppController.mInstance as Context).rateAppDao()
                            val app = RateApp()
                            app.show_rating_popup = response.show_rating_popup
                            app.show_when_views = response.show_when_views
                            app.show_when_tries = response.show_when_tries
                            app.show_when_shares = response.show_when_shares
                            app.show_when_share_apk = response.show_when_share_apk
                            app.show_when_likes = response.show_when_likes
                            app.show_when_comments = response.show_when_comments
                            app.next_display_after = response.next_display_after
                            // The response field hide_after is stored under the row's differently
                            // named hideRateDialogAfter.
                            app.hideRateDialogAfter = response.hide_after

                            dao.insertRateApp(app)
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        log("exception while parsing rate response. ${e.localizedMessage}")
                    }
                }

                if (item.optionName == "navigation_menu_config_v1") {
                    AppPreferences.getInstance().saveString("navigation_menu_config_v1", item.optionValue)
                }
                if (item.optionName == "referral_info_config") {
                    AppPreferences.getInstance().saveString("referral_info_config", item.optionValue)
                }
                if (item.optionName == "scroll_to_ad_top_quiz_top") {
                    AppPreferences.getInstance().saveString("scroll_to_ad_top_quiz_top", item.optionValue)
                }
                if (item.optionName == "broadcast_message_by_language") {
                    // The per-language broadcast text is stored under the shorter key
                    // broadcast_by_lang.
                    AppPreferences.getInstance().saveString("broadcast_by_lang", item.optionValue)
                }
                if (item.optionName == "ai_feature_support_dialog") {
                    AppPreferences.getInstance().saveString("ai_feature_support_dialog", item.optionValue)
                }
                if (item.optionName == "ai_feature_support_dialog_v2") {
                    AppPreferences.getInstance().saveString("ai_feature_support_dialog_v2", item.optionValue)
                }

                if (item.optionName == "camera_feature_support_dialog") {
                    AppPreferences.getInstance().saveString("camera_feature_support_dialog", item.optionValue)
                }


                if (item.optionName == "camera_feature_Started_from_build") {
                    AppPreferences.getInstance().saveString("camera_feature_Started_from_build", item.optionValue)
                }


                if (item.optionName == "show_interstitial_after_switch_language") {
                    AppPreferences.getInstance().saveString("show_interstitial_after_switch_language", item.optionValue)
                }

                if (item.optionName == "dynamic_native_layouts") {
                    AppPreferences.getInstance().saveString("dynamic_native_layouts", item.optionValue)
                }

                if (item.optionName == "bc_show_interstitial_switch_language") {
                    // The stored key adds an _ad_unit suffix.
                    AppPreferences.getInstance()
                        .saveString("bc_show_interstitial_switch_language_ad_unit", item.optionValue)
                }

                if (item.optionName == "show_interstitial_after_nth_switches_languages") {
                    AppPreferences.getInstance()
                        .saveString("show_interstitial_after_nth_switches_languages", item.optionValue)
                }

                if (item.optionName == "collection_layout_variants") {
                    AppPreferences.getInstance().saveString("collection_layout_variants", item.optionValue)
                }

                if (item.optionName == "show_ad_download_popup") {
                    AppPreferences.getInstance().saveShowAdWhileDownloading(java.lang.Boolean.parseBoolean(item.optionValue))
                }
                if (item.optionName == "show_ad_in_edit_image") {
                    AppPreferences.getInstance()
                        .saveShowAdInEditImageScreen(java.lang.Boolean.parseBoolean(item.optionValue))
                }

                if (item.optionName == "show_native_or_banner_in_edit_image") {
                    // The value is passed as a string, not parsed to a boolean like the
                    // neighbouring edit-image options.
                    AppPreferences.getInstance().saveShowBannerOrNativeAdInEditImageScreen(item.optionValue)
                }

                if (item.optionName == "show_rewarded_ad_in_edit_image") {
                    AppPreferences.getInstance()
                        .saveShowRewardedAdInEditImageScreen(java.lang.Boolean.parseBoolean(item.optionValue))
                }

                // force_update_config is written again further down with the same value and key.
                if (item.optionName == "force_update_config") {
                    AppPreferences.getInstance().saveString("force_update_config", item.optionValue)
                }

                if (item.optionName == "show_ad_for_edit_image") {
                    AppPreferences.getInstance()
                        .saveShowAdForEditImage(java.lang.Boolean.parseBoolean(item.optionValue))
                }

                if (item.optionName == "short_video_layout_type") {
                    AppPreferences.getInstance().saveString("short_video_layout_type", item.optionValue)
                }

                if (item.optionName == "shorts_feature_adslot_1") {
                    // Only the exact strings "true" or "1" give true. "TRUE", "yes" and null give
                    // false.
                    AppPreferences.getInstance().saveBoolean(
                        "shorts_feature_adslot_1",
                        (item.optionValue == "true" || item.optionValue == "1")
                    )
                }
                if (item.optionName == "shorts_feature_adslot_2") {
                    AppPreferences.getInstance().saveBoolean(
                        "shorts_feature_adslot_2",
                        (item.optionValue == "true" || item.optionValue == "1")
                    )
                }
                if (item.optionName == "show_ad_attribution_taboola") {
                    AppPreferences.getInstance().saveString(
                        "show_ad_attribution_taboola",
                        item.optionValue
                    )
                }

                if (item.optionName == "show_banner_in_image_feed") {
                    AppPreferences.getInstance()
                        .saveShowBannerInImageFeed(java.lang.Boolean.parseBoolean(item.optionValue))
                }

                if (item.optionName == "show_native_in_image_feed") {
                    AppPreferences.getInstance()
                        .saveShowNativeInImageFeed(java.lang.Boolean.parseBoolean(item.optionValue))
                }

                if (item.optionName == "show_native_in_image_feed_pos") {
                    // toInt() throws NumberFormatException on a non-integer value such as "" or
                    // "2.5". Nothing here catches it, so it leaves populateAdsInfo and every
                    // option after this one in the list is never stored.
                    AppPreferences.getInstance()
                        .saveNativeAdPosInImageFeed(item.optionValue.toInt())
                }

                if (item.optionName == "show_native_ad_on_shorts_for_every") {
                    AppPreferences.getInstance().saveString(
                        "show_native_ad_on_shorts_for_every",
                        item.optionValue
                    )
                }

                if (item.optionName == "show_ad_search_shorts_feed") {
                    AppPreferences.getInstance().saveString(
                        "show_ad_search_shorts_feed",
                        item.optionValue
                    )
                }
                // This writes the same key as the earlier shorts_feature_adslot_1 branch, with the
                // same true set of "true" and "1".
                if (item.optionName == "shorts_feature_adslot_1") {
                    AppPreferences.getInstance().saveBoolean(
                        "shorts_feature_adslot_1",
                        (item.optionValue == "1" || item.optionValue == "true" || item.optionValue == "1")
                    )
                }
                if (item.optionName == "update_app_heading") {
                    // The update texts are stored under camelCase keys, updateAppHeading and
                    // updateAppDescription, alongside the snake_case copies from the catch-all
                    // save.
                    AppPreferences.getInstance().saveString(
                        "updateAppHeading",
                        item.optionValue
                    )
                }

                if (item.optionName == "update_app_description") {
                    AppPreferences.getInstance().saveString(
                        "updateAppDescription",
                        item.optionValue
                    )
                }

                // bc_ads_in_recommendation_feed is stored under this AdConstants key, under its
                // own name below, and by the catch-all save.
                if (item.optionName == "bc_ads_in_recommendation_feed") {
                    AppPreferences.getInstance().saveString(
                        AdConstants.CustomCoverFeedBanner.name,
                        item.optionValue
                    )
                }

                if (item.optionName == "show_ads_infeed_search_collection") {
                    AppPreferences.getInstance().saveString(
                        AdConstants.CustomSearchFeedBanner.name,
                        item.optionValue
                    )
                }


                if (item.optionName == "show_ads_on_android") {
                    // Screens read the global ad switch as displayAd, not as the option name.
                    AppPreferences.getInstance().saveString("displayAd", item.optionValue)
                }

                if (item.optionName == "SESSION_AD_OFFSET") {
                    AppPreferences.getInstance().saveString("SESSION_AD_OFFSET", item.optionValue)
                }

                // The value is read into a local before switching dispatchers. The loop suspends
                // until populateGaPropertyId returns, so options are still handled one at a time
                // and in list order.
                if (item.optionName == "ga-property-id") {
                    val optionValue = item.optionValue
                    withContext(Dispatchers.Default) {
                        populateGaPropertyId(optionValue)
                    }
                }

                if (item.optionName == "bc_ad_interstitial_at_entry") {
                    AppPreferences.getInstance().saveString(
                        AdConstants.CustomAdsInterstitialAtEntry.name,
                        item.optionValue
                    )
                }

                // This is the same option as the CustomCoverFeedBanner branch above. Here it is
                // stored under its own name.
                if (item.optionName == "bc_ads_in_recommendation_feed") {
                    AppPreferences.getInstance().saveString(
                        "bc_ads_in_recommendation_feed",
                        item.optionValue
                    )
                }
                if (item.optionName == "bc_recommendation_infeed_ad_after_every_nth_item") {
                    AppPreferences.getInstance().saveString(
                        "bc_recommendation_infeed_ad_after_every_nth_item",
                        item.optionValue
                    )
                }
                if (item.optionName == "bc_ad_feed_feature_adslot_1") {
                    AppPreferences.getInstance().saveString(
                        AdConstants.CustomAdBanner.name,
                        item.optionValue
                    )
                }

                if (item.optionName == "bc_ad_feed_feature_adslot_2") {
                    AppPreferences.getInstance().saveString(
                        AdConstants.CustomAdBannerBottom.name,
                        item.optionValue
                    )
                }

                if (item.optionName == "bc_ad_video_cover_adslot_top") {
                    AppPreferences.getInstance().saveString(
                        AdConstants.CoverVideoCustomTopBanner.name,
                        item.optionValue
                    )
                }

                if (item.optionName == "bc_ad_video_cover_adslot_bottom") {
                    AppPreferences.getInstance().saveString(
                        AdConstants.CoverVideoCustomBottomBanner.name,
                        item.optionValue
                    )
                }

                if (item.optionName == "bc_ad_quiz_result_adslot_top") {
                    AppPreferences.getInstance().saveString(
                        AdConstants.QuizTopCustomAd.name,
                        item.optionValue
                    )
                }

                // The quiz preview flags go to the short keys quizResPrevAdTop and
                // quizResPrevAdBottom, using the same "true" or "1" rule.
                if (item.optionName == "quiz_result_preview_adslot_top") {
                    AppPreferences.getInstance().saveBoolean(
                        "quizResPrevAdTop",
                        (item.optionValue == "true" || item.optionValue == "1")
                    )
                }

                if (item.optionName == "quiz_result_preview_adslot_bottom") {
                    AppPreferences.getInstance().saveBoolean(
                        "quizResPrevAdBottom",
                        (item.optionValue == "true" || item.optionValue == "1")
                    )
                }

                if (item.optionName == "bc_ad_quiz_result_adslot_bottom") {
                    AppPreferences.getInstance().saveString(
                        AdConstants.QuizBottomCustomAd.name,
                        item.optionValue
                    )
                }

                if (item.optionName == "show_interstitial_at_entry") {
                    AppPreferences.getInstance().saveString(
                        AdConstants.InterstitialAtEntry.name,
                        item.optionValue
                    )
                }

                if (item.optionName == "show_android_interstitial_ad_after") {
                    // The interstitial offset is kept as a string under the AdConstants key. Any
                    // numeric parsing happens where it is read.
                    AppPreferences.getInstance().saveString(
                        AdConstants.InterstitialAdOffset.name,
                        item.optionValue
                    )
                }

                if (item.optionName == "show_interstitial_after_create_video") {
                    AppPreferences.getInstance().saveString(
                        AdConstants.InterstitialafterCreateVideo.name,
                        item.optionValue
                    )
                }

                if (item.optionName == "share_buttons_variant_1") {
                    AppPreferences.getInstance().saveString("share_buttons_variant_1", item.optionValue)
                }
                if (item.optionName == "bc_ad_infeed_after_nth_item_home") {
                    // The home in-feed offset is read back as BcFeedOffset.
                    AppPreferences.getInstance().saveString("BcFeedOffset", item.optionValue)
                }
                if (item.optionName == "share_buttons_variant_2") {
                    AppPreferences.getInstance().saveString("share_buttons_variant_2", item.optionValue)
                }
                if (item.optionName == "show_ad_on_share_btn_ui_2") {
                    AppPreferences.getInstance().saveString("show_ad_on_share_btn_ui_2", item.optionValue)
                }

                if (item.optionName == "bc_ads_infeed_search_collection_nth_item") {
                    AppPreferences.getInstance().saveString(
                        "bc_ads_infeed_search_collection_nth_item",
                        item.optionValue
                    )
                }

                if (item.optionName == "show_rewarded_ad_for_no_watermark") {
                    // The stored key is the shortened showRewardedAdForNoWmark.
                    AppPreferences.getInstance().saveString("showRewardedAdForNoWmark", item.optionValue)
                }
                if (item.optionName == "create_video_interstitial_after") {
                    // The same uncaught toInt() applies here. One value seeds three integer
                    // counters and resets the local counter, so "3" stores 3, 3 and 3 and sets
                    // interstitial_ad_count_local to 0. Each time this option arrives, the local
                    // count starts over.
                    AppPreferences.getInstance().saveInteger("create_video_interstitial_after", item.optionValue.toInt())
                    AppPreferences.getInstance()
                        .saveInteger("interstitial_quiz_cover_create_video_count", item.optionValue.toInt())
                    AppPreferences.getInstance().saveInteger("interstitial_ad_count", item.optionValue.toInt())
                    AppPreferences.getInstance().saveInteger("interstitial_ad_count_local", 0)


                }

                if (item.optionName == "show_android_banner_ad_after") {
                    // The banner offset is read back as BannerAdOffset.
                    AppPreferences.getInstance()
                        .saveString("BannerAdOffset", item.optionValue)
                }
                if (item.optionName == "recommendation_infeed_ad_after_every_nth_item") {
                    AppPreferences.getInstance()
                        .saveString("recommendation_infeed_ad_after_every_nth_item", item.optionValue)
                }
                if (item.optionName == "show_ads_in_recommendation_feed") {
                    AppPreferences.getInstance()
                        .saveString("show_ads_in_recommendation_feed", item.optionValue)
                }
                if (item.optionName == "show_login_with_google") {
                    // The login options map to showGoogle, showFacebook and showMobileOption. The
                    // accountkit option feeds the mobile login key.
                    AppPreferences.getInstance()
                        .saveString("showGoogle", item.optionValue)
                }
                if (item.optionName == "show_login_with_facebook") {
                    AppPreferences.getInstance()
                        .saveString("showFacebook", item.optionValue)
                }
                if (item.optionName == "show_login_with_accountkit") {
                    AppPreferences.getInstance()
                        .saveString("showMobileOption", item.optionValue)
                }
                if (item.optionName == "exit_dialog_home") {
                    AppPreferences.getInstance()
                        .saveString("exit_dialog_home", item.optionValue)
                }
                if (item.optionName == "show_loading_animation") {
                    AppPreferences.getInstance()
                        .saveString("show_loading_animation", item.optionValue)
                }
                if (item.optionName == "current_android_version") {
                    // The server's current version is kept as app_latest_version_code, still as a
                    // string.
                    AppPreferences.getInstance()
                        .saveString("app_latest_version_code", item.optionValue)
                }
                if (item.optionName == "force_update_available") {
                    AppPreferences.getInstance()
                        .saveString("force_update_available", item.optionValue)
                }

                if (item.optionName == "force_update_available_v2") {
                    AppPreferences.getInstance()
                        .saveString("force_update_available_v2", item.optionValue)
                }

                if (item.optionName == "force_update_config") {
                    AppPreferences.getInstance()
                        .saveString("force_update_config", item.optionValue)
                }

                if (item.optionName == "display_collections_count") {
                    // Unlike the other integer options, a bad value is caught here. A value like
                    // "ten" is only logged, the loop goes on, and collections_limit keeps its
                    // previous stored value.
                    try {
                        AppPreferences.getInstance()
                            .saveInteger("collections_limit", item.optionValue.toInt())
                    } catch (e: Exception) {
                        vlogException("onResponse: Invalid collection name")
                    }
                }
                // Slot 1 maps to ad_at_position0 and slot 2 to ad_at_position1, so the stored
                // positions count from zero.
                if (item.optionName == "feed_feature_adslot_1") {
                    AppPreferences.getInstance().saveBoolean(
                        "ad_at_position0",
                        (item.optionValue == "true" || item.optionValue == "1")
                    )
                }
                if (item.optionName == "feed_feature_adslot_2") {
                    AppPreferences.getInstance().saveBoolean(
                        "ad_at_position1",
                        (item.optionValue == "true" || item.optionValue == "1")
                    )
                }
                if (item.optionName == "video_cover_adslot_top") {
                    AppPreferences.getInstance().saveBoolean(
                        "video_cover_adslot_top",
                        (item.optionValue == "true" || item.optionValue == "1")
                    )
                }
                if (item.optionName == "video_cover_adslot_bottom") {
                    AppPreferences.getInstance().saveBoolean(
                        "video_cover_adslot_bottom",
                        (item.optionValue == "true" || item.optionValue == "1")
                    )
                }
                if (item.optionName == "quiz_result_adslot_top") {
                    AppPreferences.getInstance().saveBoolean(
                        "quiz_result_adslot_top",
                        (item.optionValue == "true" || item.optionValue == "1")
                    )
                }
                if (item.optionName == "quiz_result_adslot_bottom") {
                    AppPreferences.getInstance().saveBoolean(
                        "quiz_result_adslot_bottom",
                        (item.optionValue == "true" || item.optionValue == "1")
                    )
                }
                if (item.optionName == "video_cover_adslot_top_size") {
                    AppPreferences.getInstance().saveString(
                        "video_cover_adslot_top_size",
                        item.optionValue
                    )
                }
                if (item.optionName == "quiz_result_adslot_top_size") {
                    AppPreferences.getInstance()
                        .saveString("quiz_result_adslot_top_size", item.optionValue)
                }
                if (item.optionName == "show_native_ads") {
                    AppPreferences.getInstance()
                        .saveString("show_native_ads", item.optionValue)
                }
                if (item.optionName == "notifications_adslot_top") {
                    AppPreferences.getInstance()
                        .saveString("notifications_adslot_top", item.optionValue)
                }
                if (item.optionName == "feed_card_button_config") {
                    AppPreferences.getInstance()
                        .saveString("feed_card_button_config", item.optionValue)
                }
                if (item.optionName == "personalized_quiz_tryagain_config") {
                    AppPreferences.getInstance()
                        .saveString("personalized_quiz_tryagain_config", item.optionValue)
                }
                if (item.optionName == "FEED_CACHE_PAGE_COUNT") {
                    AppPreferences.getInstance()
                        .saveString("FEED_CACHE_PAGE_COUNT", item.optionValue)
                }
                if (item.optionName == "notification_permission_prompt_config") {
                    AppPreferences.getInstance().saveString("notification_permission_prompt_config", item.optionValue)
                }
                if (item.optionName == "show_broadcast_message") {
                    if (item.optionValue == "1" || item.optionValue == "true") {
                        AppPreferences.getInstance().saveBoolean(
                            "show_broadcast_message",
                            (item.optionValue == "true")
                        )
                    } else {
                        AppPreferences.getInstance().saveBoolean(
                            "show_broadcast_message",
                            (item.optionValue == "false")
                        )
                    }
                }
                if (item.optionName == "broadcast_message_heading") {
                    AppPreferences.getInstance().saveString("broadcast_message_heading", item.optionValue)
                }
                if (item.optionName == "APP_OPEN_AD_CRED") {
                    // The ad credentials string is stored as received, with no parsing.
                    AppPreferences.getInstance().saveString("APP_OPEN_AD_CRED", item.optionValue)
                }
                if (item.optionName == "broadcast_message_description") {
                    AppPreferences.getInstance().saveString("broadcast_message_description", item.optionValue)
                }
                if (item.optionName == "broadcast_message_link_url") {
                    AppPreferences.getInstance().saveString("broadcast_message_link_url", item.optionValue)
                }
                if (item.optionName == "broadcast_message_button_name") {
                    AppPreferences.getInstance().saveString("broadcast_message_button_name", item.optionValue)
                }
                if (item.optionName == "broadcast_message_image") {
                    AppPreferences.getInstance().saveString("broadcast_message_image", item.optionValue)
                }
                if (item.optionName == "lansong_export_issue_devices") {
                    AppPreferences.getInstance().saveString("lansong_export_issue_devices", item.optionValue)
                }
            }
        }

    }
}
