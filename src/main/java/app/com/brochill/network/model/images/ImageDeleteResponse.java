/*
 * Holds the status and message strings of a response in public fields.
 */
package app.com.brochill.network.model.images;

public class ImageDeleteResponse {
    public String status;
    public String message;
}
