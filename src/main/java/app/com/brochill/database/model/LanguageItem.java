/*
 * Holds one language entry read from JSON, with each final String field mapped by Gson to the JSON
 * key named in its @SerializedName. Every field carries @Expose, so a Gson instance that excludes
 * unexposed fields still reads and writes all fourteen of them. Values are set once through the
 * constructor and only read back through getters, because the class has no setters.
 */
package app.com.brochill.database.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LanguageItem {
    @SerializedName("id")
    @Expose
    private final String id;

    @SerializedName("name")
    @Expose
    private final String name;

    @SerializedName("slug")
    @Expose
    private final String slug;

    /**
     * Kept under the JSON key icon_bs2_id. A second icon id follows under icon2_bs2_id.
     */
    @SerializedName("icon_bs2_id")
    @Expose
    private final String iconBs2Id;

    @SerializedName("icon2_bs2_id")
    @Expose
    private final String icon2Bs2Id;

    @SerializedName("locale")
    @Expose
    private final String locale;

    @SerializedName("status")
    @Expose
    private final String status;

    /**
     * Both timestamps stay as the raw JSON strings. Nothing in this class parses or checks them.
     */
    @SerializedName("created_at")
    @Expose
    private final String createdAt;

    @SerializedName("updated_at")
    @Expose
    private final String updatedAt;

    @SerializedName("native_name")
    @Expose
    private final String nativeName;

    /**
     * Unlike most keys here, these two JSON names are camelCase, so the incoming JSON must spell
     * them exactly as iconUrl and icon2Url.
     */
    @SerializedName("iconUrl")
    @Expose
    private final String iconUrl;

    @SerializedName("icon2Url")
    @Expose
    private final String icon2Url;

    /**
     * Colours are kept as plain strings, with no format check in this class.
     */
    @SerializedName("fill_color")
    @Expose
    private final String fillColor;

    @SerializedName("stroke_color")
    @Expose
    private final String strokeColor;

    /**
     * Parameters follow the field order one to one. All fourteen are Strings, so swapping two
     * arguments still compiles and silently stores values in the wrong fields.
     */
    public LanguageItem(String id, String name, String slug, String iconBs2Id, String icon2Bs2Id, String locale, String status, String createdAt, String updatedAt, String nativeName, String iconUrl, String icon2Url, String fillColor, String strokeColor) {
        this.id = id;
        this.name = name;
        this.slug = slug;
        this.iconBs2Id = iconBs2Id;
        this.icon2Bs2Id = icon2Bs2Id;
        this.locale = locale;
        this.status = status;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.nativeName = nativeName;
        this.iconUrl = iconUrl;
        this.icon2Url = icon2Url;
        this.fillColor = fillColor;
        this.strokeColor = strokeColor;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSlug() {
        return slug;
    }

    public String getIconBs2Id() {
        return iconBs2Id;
    }

    public String getIcon2Bs2Id() {
        return icon2Bs2Id;
    }

    public String getLocale() {
        return locale;
    }

    public String getStatus() {
        return status;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public String getNativeName() {
        return nativeName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getIcon2Url() {
        return icon2Url;
    }

    public String getFillColor() {
        return fillColor;
    }

    public String getStrokeColor() {
        return strokeColor;
    }
}
