/*
 * Describes one input asset of a quiz image as Gson reads it from JSON: the quiz image's height
 * and width, its ids, a gender tag and a URL. Gson fills the private fields by reflection through
 * the @SerializedName keys. The size is read-only, while the string fields also have setters.
 */
package app.com.brochill.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InputAssetsDatum {

    /**
     * These are primitive ints, so a missing quiz_height or quiz_width key leaves 0 rather than
     * null.
     */
    @SerializedName("quiz_height")
    @Expose
    private int quizHeight;
    @SerializedName("quiz_width")
    @Expose
    private int quizWidth;
    @SerializedName("quiz_image_id")
    @Expose
    private String quizImageId;
    @SerializedName("bs2_id")
    @Expose
    private String bs2Id;
    @SerializedName("image_gender")
    @Expose
    private String imageGender;
    @SerializedName("bs2_url")
    @Expose
    private String bs2Url;

    public int getQuizHeight() {
        return quizHeight;
    }

    public int getQuizWidth() {
        return quizWidth;
    }

    public String getQuizImageId() {
        return quizImageId;
    }

    public void setQuizImageId(String quizImageId) {
        this.quizImageId = quizImageId;
    }

    public String getBs2Id() {
        return bs2Id;
    }

    public void setBs2Id(String bs2Id) {
        this.bs2Id = bs2Id;
    }

    public String getImageGender() {
        return imageGender;
    }

    public void setImageGender(String imageGender) {
        this.imageGender = imageGender;
    }

    public String getBs2Url() {
        return bs2Url;
    }

    public void setBs2Url(String bs2Url) {
        this.bs2Url = bs2Url;
    }
}
