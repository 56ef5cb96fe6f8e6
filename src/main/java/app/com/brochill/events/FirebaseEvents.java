/*
 * Lists event identifiers as enum constants, one per tracked action such as clicks, shares,
 * downloads and login outcomes.
 */
package app.com.brochill.events;

public enum FirebaseEvents {

    video_feed_clicks,
    recommendations_video_feed_clicks,
    continue_with_editing_clicks,
    preview_result_video_whatsapp_sharing,
    preview_result_video_download,
    preview_result_video_share,
    create_video_whatsapp_sharing,
    create_video_download,
    create_video_share,
    adding_images_success,
    create_video_button_clicks,
    facebook_login_button_click,
    facebook_login_success,
    facebook_login_failed,
    google_login_button_click,
    google_login_success,
    google_login_failed,
    navigation_menu_clicks,
    /**
     * The trailing underscore is part of the constant, so name() returns it as written; the same
     * holds for language_switches_ and for the leading underscore of _page_collection_clicks.
     */
    navigation_menu_option_clicks_,
    nav_menu_daily_quote_toggle_clicks,
    nav_menu_daily_quote_clicks,
    deep_link_daily_quote_enable,
    _page_collection_clicks,
    shorts_tab_collection_clicks,
    home_page_carousel_clicks,
    images_section_collection_clicks,
    search_page_customized_collection_clicks,
    search_page_uncustomized_collection_clicks,
    search_page_images_collection_clicks,
    language_switches_,
    uncustomized_video_save_button_clicks,
    customized_video_save_button_clicks,
    create_video_replace_images_button_clicks,
    create_video_remove_images_button_clicks,
    create_video_image_swipe_actions,
    customized_video_creator_profile_clicks,
    short_video_creator_profile_clicks,
    search_page_creator_profile_clicks,
    creator_profile_follow_button_clicks,
    /**
     * The comma after the last constant is allowed by Java and adds no member.
     */
    creator_profile_unfollow_button_clicks,


}
