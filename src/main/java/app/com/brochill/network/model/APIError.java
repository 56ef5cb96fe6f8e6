package app.com.brochill.network.model;

/**
 * Error body of the API: {"status": ..., "message": ..., "error_code": ...}.
 */
public class APIError {
    private String status;
    private String message;
    private int error_code;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public int getError_code() {
        return error_code;
    }
}
