/*
 * Carries a status and message; with no annotations, the JSON keys must match the field names.
 */
package app.com.brochill.network.model;

public class DefaultResponse {

    private String status;
    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
