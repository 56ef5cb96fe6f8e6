/*
 * Gson-mapped response for one custom advert: a status string plus a nested Data object holding
 * the ad's text, image URL, call-to-action and dismiss labels, CTA URL and colours, and placement.
 */
package app.com.brochill.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CustomAdModel {

    @Expose
    @SerializedName("status")
    public String status;

    @Expose
    @SerializedName("data")
    public Data data;

    public static class Data{
        @Expose
        @SerializedName("advert_id")
        public String advertId;

        @Expose
        @SerializedName("advert_type")
        public String advertType;

        @Expose
        @SerializedName("advert_post_text")
        public String advertPostText;

        @Expose
        @SerializedName("advert_post_description")
        public String advertPostDescription;

        /**
         * Starts as an empty string, so when the key is absent from the JSON this reads as ""
         * rather than null; advertCallToDismiss does the same.
         */
        @Expose
        @SerializedName("advert_image_url")
        public String advertImageUrl="";

        @Expose
        @SerializedName("advert_call_to_action")
        public String advertCallToAction;

        @Expose
        @SerializedName("advert_cta_url")
        public String advertCtaUrl;

        @Expose
        @SerializedName("advert_cta_button_color")
        public String advertCtaButtonColor;

        @Expose
        @SerializedName("advert_cta_button_text_color")
        public String advertCtaButtonTextColor;

        @Expose
        @SerializedName("advert_call_to_dismiss")
        public String advertCallToDismiss="";

        /**
         * The JSON key category fills the field named placement.
         */
        @Expose
        @SerializedName("category")
        public String placement;
    }
}
