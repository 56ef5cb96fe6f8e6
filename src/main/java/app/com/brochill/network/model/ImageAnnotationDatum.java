/*
 * Holds one shape drawn on a quiz image: its position, rotation, size and stroke style, tied to an
 * annotation and an image config by id. Gson fills the fields from the keys in each
 * @SerializedName, and the class only exposes getters.
 */
package app.com.brochill.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ImageAnnotationDatum {

    @SerializedName("annotation_id")
    @Expose
    private String annotationId;

    @SerializedName("quiz_img_config_id")
    @Expose
    private String quizImgConfigId;

    @SerializedName("shape")
    @Expose
    private String shape;

    /**
     * Geometry and stroke size are ints, so a key missing from the JSON leaves 0, and a value that
     * is not a whole number makes Gson fail the parse.
     */
    @SerializedName("pic_x")
    @Expose
    private int picX;

    @SerializedName("pic_y")
    @Expose
    private int picY;

    @SerializedName("pic_angle")
    @Expose
    private int picAngle;

    @SerializedName("pic_width")
    @Expose
    private int picWidth;

    @SerializedName("pic_height")
    @Expose
    private int picHeight;

    /**
     * The colour stays raw text, and its format is not checked here.
     */
    @SerializedName("stroke_color")
    @Expose
    private String strokeColor;

    @SerializedName("stroke_size")
    @Expose
    private int strokeSize;

    public String getQuizImgConfigId() {
        return quizImgConfigId;
    }

    public String getAnnotationId() {
        return annotationId;
    }

    public String getShape() {
        return shape;
    }

    public int getPicX() {
        return picX;
    }

    public int getPicY() {
        return picY;
    }

    public int getPicAngle() {
        return picAngle;
    }

    public int getPicWidth() {
        return picWidth;
    }

    public int getPicHeight() {
        return picHeight;
    }

    public String getStrokeColor() {
        return strokeColor;
    }

    public int getStrokeSize() {
        return strokeSize;
    }
}
