/*
 * Gson target for a custom advert response. It holds a status string and one Data object with the
 * advert's text, image, type and call-to-action details. Every field is nullable and stays null
 * when its key is absent.
 */
package com.image.stories.images.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CustomAdModel {
    @SerializedName("status")
    @Expose
    var status: String? = null

    @SerializedName("data")
    @Expose
    var data: Data? = null

    /**
     * Groups the advert's fields under the JSON data key. Each one is keyed by its serialized
     * name.
     */
    inner class Data {
        @SerializedName("advert_id")
        @Expose
        var advertId: String? = null

        @SerializedName("advert_post_text")
        @Expose
        var advertPostText: String? = null

        @SerializedName("advert_call_to_action")
        @Expose
        var advertCallToAction: String? = null

        @SerializedName("advert_image_url")
        @Expose
        var advertImageUrl: String? = null

        @SerializedName("advert_post_description")
        @Expose
        var advertPostDescription: String? = null

        @SerializedName("advert_type")
        @Expose
        var advertType: String? = null

        @SerializedName("advert_cta_url")
        @Expose
        var advertCtaUrl: String? = null

        /**
         * Button colors arrive as plain strings, and nothing here checks their format.
         */
        @SerializedName("advert_cta_button_color")
        @Expose
        var advertCtaButtonColor: String? = null

        /**
         * Maps the JSON key category, so this property's name differs from its key.
         */
        @SerializedName("category")
        @Expose
        var placement: String? = null

        @SerializedName("advert_cta_button_text_color")
        @Expose
        var advertCtaButtonTextColor: String? = null


        @SerializedName("advert_call_to_dismiss")
        @Expose
        var advertCallToDismiss: String? = null

    }

}
