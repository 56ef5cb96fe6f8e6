package app.com.brochill.helpers;

import com.google.gson.Gson;

import app.com.brochill.network.model.APIError;
import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * Reads the API error body of an unsuccessful response.
 */
public class ErrorUtils {

    /**
     * The parsed error body, or null when the response has no body or the body is not an API
     * error in JSON.
     */
    public static APIError parseError(Response<?> response) {
        ResponseBody body = response.errorBody();
        if (body == null) return null;
        try {
            return new Gson().fromJson(body.string(), APIError.class);
        } catch (Exception e) {
            return null;
        }
    }
}
