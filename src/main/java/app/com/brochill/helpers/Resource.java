/*
 * Bundles one outcome as a status (success, error or loading), optional data, a message and a
 * numeric status code. The constructor is private, so instances come only from the three static
 * factories, and every field is final.
 */
package app.com.brochill.helpers;

public class Resource<T> {
    private final int statusCode;

    public enum Status {SUCCESS, ERROR, LOADING}

    public final Status status;

    public final T data;

    public final String message;

    private Resource(Status status, T data, String message,int statusCode) {
        this.status = status;
        this.data = data;
        this.message = message;
        this.statusCode=statusCode;
    }

    public static <T> Resource<T> success(T data,int statusCode) {
        return new Resource<>(Status.SUCCESS, data, null, statusCode);
    }

    /**
     * Only this factory stores a message; success and loading leave it null.
     */
    public static <T> Resource<T> error(String msg, T data,int statusCode) {
        return new Resource<>(Status.ERROR, data, msg,statusCode);
    }

    public static <T> Resource<T> loading(T data,int statusCode) {
        return new Resource<>(Status.LOADING, data, null,statusCode);
    }
}
