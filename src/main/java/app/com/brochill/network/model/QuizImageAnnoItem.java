/*
 * Holds the annotation payload for a quiz image: text and image annotation lists, input asset
 * entries and two boolean flags, all filled by Gson from JSON. Lists start null and stay null when
 * their key is missing, so readers must check before iterating. Missing flags read as false.
 */
package app.com.brochill.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class QuizImageAnnoItem {

    @SerializedName("text_annotation_data")
    @Expose
    private List<TextAnnotationDatum> textAnnotationData = null;

    @SerializedName("is_transparent")
    @Expose
    private boolean isTransparent;

    /**
     * Maps the repeat_result key onto the field named repearResult, which is read through
     * isRepearResult().
     */
    @SerializedName("repeat_result")
    @Expose
    private boolean repearResult;

    @SerializedName("image_annotation_data")
    @Expose
    private List<ImageAnnotationDatum> imageAnnotationData = null;

    /**
     * This key is camelCase inputAssetsData, unlike the snake_case keys above.
     */
    @SerializedName("inputAssetsData")
    @Expose
    private List<InputAssetsDatum> inputAssetsData = null;

    public List<TextAnnotationDatum> getTextAnnotationData() {
        return textAnnotationData;
    }

    public void setTextAnnotationData(List<TextAnnotationDatum> textAnnotationData) {
        this.textAnnotationData = textAnnotationData;
    }

    public boolean isRepearResult() {
        return repearResult;
    }

    public boolean isTransparent() {
        return isTransparent;
    }

    public List<ImageAnnotationDatum> getImageAnnotationData() {
        return imageAnnotationData;
    }

    public void setImageAnnotationData(List<ImageAnnotationDatum> imageAnnotationData) {
        this.imageAnnotationData = imageAnnotationData;
    }

    public List<InputAssetsDatum> getInputAssetsData() {
        return inputAssetsData;
    }

    public void setInputAssetsData(List<InputAssetsDatum> inputAssetsData) {
        this.inputAssetsData = inputAssetsData;
    }
}
