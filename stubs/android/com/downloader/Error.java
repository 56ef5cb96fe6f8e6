// Stand-in for PRDownloader's download error (com.downloader.Error).
package com.downloader;

public class Error {
    private final boolean serverError;
    private final int responseCode;
    private final Exception connectionException;

    Error(boolean serverError, int responseCode, Exception connectionException) {
        this.serverError = serverError;
        this.responseCode = responseCode;
        this.connectionException = connectionException;
    }

    public boolean isServerError() {
        return serverError;
    }

    public boolean isConnectionError() {
        return connectionException != null;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public Exception getConnectionException() {
        return connectionException;
    }

    @Override
    public String toString() {
        return serverError ? "Error{server error, HTTP " + responseCode + "}"
                : "Error{connection error: " + connectionException + "}";
    }
}
