/*
 * Makes two fire-and-forget requests through the API client. getSharePlatforms stores the returned
 * platforms through the share DAO on the disk executor. sendDeviceInfo posts device details and
 * only logs whether the response succeeded. Neither call reports a result to its caller, and
 * failures are dropped. getInstance returns one shared instance.
 */
package app.com.brochill.repository;

import android.util.Log;

import app.com.brochill.database.dao.ShareDao;
import app.com.brochill.network.api.APIClient;
import app.com.brochill.network.model.SharePlatformsResponse;
import app.com.brochill.util.AppExecutors;
import app.com.brochill.util.modals.DeviceInfo;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainRepo {

    // For Singleton instantiation
    private static final Object LOCK = new Object();
    private static volatile MainRepo sInstance;
    private final APIClient mWebService;
    private final AppExecutors executors;
  private final ShareDao shareDao;

    public MainRepo(APIClient iWebService, ShareDao shareDao, AppExecutors executors) {
        mWebService = iWebService;
        this.executors = executors;
        this.shareDao = shareDao;
    }

    // Create a singleton instance of the class
    public static MainRepo getInstance(APIClient iWebService, ShareDao shareDao, AppExecutors executors) {
        // Double-checked locking: the first call fixes the client, DAO and executors, and later
        // arguments are ignored.
        if (sInstance == null) {
            synchronized (LOCK) {
                if (sInstance == null) {
                    sInstance = new MainRepo(iWebService, shareDao, executors);
                }
            }
        }
        return sInstance;
    }


    /**
     * A response that is not successful, or a network failure, leaves stored platforms unchanged.
     */
    public void getSharePlatforms(){
        mWebService.getSharePlatforms().enqueue(new Callback<SharePlatformsResponse>() {
            @Override
            public void onResponse(@NotNull Call<SharePlatformsResponse> call, @NotNull Response<SharePlatformsResponse> response) {
                if (response.isSuccessful()){
                    executors.diskIO().execute(() -> {
                        // The body is checked inside the disk task, so an empty body or null data
                        // writes nothing. Rows are inserted without clearing the table first.
                        if (response.body() != null && response.body().getData() != null){
                            shareDao.insertSharePlatform(response.body().getData());
                        }
                    });

                }
            }

            @Override
            public void onFailure(@NotNull Call<SharePlatformsResponse> call, @NotNull Throwable t) {
                // ignore
            }
        });
    }


    /**
     * The response type is reused from the share-platforms call, and its body is never read.
     */
    public void sendDeviceInfo(DeviceInfo deviceInfo){
        mWebService.sendDeviceDetails(deviceInfo).enqueue(new Callback<SharePlatformsResponse>() {
            @Override
            public void onResponse(@NotNull Call<SharePlatformsResponse> call, @NotNull Response<SharePlatformsResponse> response) {
                // Logs only true or false for the response status. Failures on the onFailure path
                // produce no log.
                Log.e("DeviceConfigShare", "" + response.isSuccessful());
            }

            @Override
            public void onFailure(@NotNull Call<SharePlatformsResponse> call, @NotNull Throwable t) {
                // ignore
            }
        });
    }

}
