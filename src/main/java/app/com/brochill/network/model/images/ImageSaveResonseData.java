/*
 * Public string fields for user, video and saved-entry ids plus two type values.
 */
package app.com.brochill.network.model.images;

public class ImageSaveResonseData {
    public String user_type;
    public String user_id;
    public String video_id;
    public String saved_video_id;
    public String type;
}
