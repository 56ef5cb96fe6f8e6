/*
 * Wraps a status, a message and one ImageSaveResonseData payload in public fields.
 */
package app.com.brochill.network.model.images;

public class ImageSaveResponse {
    public String status;
    public ImageSaveResonseData data;
    public String message;
}
