/*
 * Describes how one piece of text is placed and styled: its position, angle, size, colour, font,
 * casing, prefix, suffix and alignment, plus the id and URL of its font. Gson fills every field
 * from the JSON key in its SerializedName annotation, and the class offers only getters, so values
 * stay exactly as parsed.
 */
package app.com.brochill.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TextAnnotationDatum {

    @SerializedName("quiz_txt_config_id")
    @Expose
    private String quizTxtConfigId;
    @SerializedName("annotation_id")
    @Expose
    private String annotationId;
    /**
     * The four int fields stay 0 when their JSON key is missing, so a zero position, angle or size
     * can mean either an explicit zero or no value at all, while missing string fields stay null
     * instead.
     */
    @SerializedName("text_x")
    @Expose
    private int textX;
    @SerializedName("text_y")
    @Expose
    private int textY;
    @SerializedName("text_angle")
    @Expose
    private int textAngle;
    @SerializedName("text_size")
    @Expose
    private int textSize;
    @SerializedName("text_color")
    @Expose
    private String textColor;
    @SerializedName("text_font")
    @Expose
    private String textFont;
    @SerializedName("name_type")
    @Expose
    private String nameType;
    /**
     * Case, prefix, suffix and alignment arrive as raw strings and are not checked or converted
     * here, so interpreting them is left to whoever draws the text.
     */
    @SerializedName("text_case")
    @Expose
    private String textCase;
    @SerializedName("text_prefix")
    @Expose
    private String textPrefix;
    @SerializedName("text_suffix")
    @Expose
    private String textSuffix;
    @SerializedName("text_align")
    @Expose
    private String textAlign;
    @SerializedName("font_name")
    @Expose
    private String fontName;
    @SerializedName("font_bs2_id")
    @Expose
    private String fontBs2Id;
    /**
     * Pairs with fontBs2Id, and both are null when the JSON omits them.
     */
    @SerializedName("font_bs2_url")
    @Expose
    private String fontBs2Url;

    public String getQuizTxtConfigId() {
        return quizTxtConfigId;
    }

    public String getAnnotationId() {
        return annotationId;
    }

    public int getTextX() {
        return textX;
    }

    public int getTextY() {
        return textY;
    }

    public int getTextAngle() {
        return textAngle;
    }

    public int getTextSize() {
        return textSize;
    }

    public String getTextColor() {
        return textColor;
    }

    public String getTextFont() {
        return textFont;
    }

    public String getNameType() {
        return nameType;
    }

    public String getTextCase() {
        return textCase;
    }

    public String getTextPrefix() {
        return textPrefix;
    }

    public String getTextSuffix() {
        return textSuffix;
    }

    public String getTextAlign() {
        return textAlign;
    }

    public String getFontName() {
        return fontName;
    }

    public String getFontBs2Id() {
        return fontBs2Id;
    }

    public String getFontBs2Url() {
        return fontBs2Url;
    }
}
