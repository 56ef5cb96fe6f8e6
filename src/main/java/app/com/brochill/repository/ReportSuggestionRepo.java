/*
 * Supplies report suggestions to observers through two MutableLiveData channels, one for the
 * general suggestion flow and one for replies. The two getReportSuggestions overloads first look
 * in a process-wide map from AppController, keyed by "default" or by the given type. A hit is
 * posted at once; a miss triggers an API call whose non-null body is stored in that map and then
 * posted. Both overloads post to responseEvent, while getReportSuggestionsInReplyFragment always
 * calls the API, bypasses the map and posts to responseEventReply.
 */
package app.com.brochill.repository;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.com.brochill.helpers.AppConstants;
import app.com.brochill.helpers.ErrorUtils;
import app.com.brochill.helpers.Resource;
import app.com.brochill.network.api.APIClient;
import app.com.brochill.network.model.APIError;
import app.com.brochill.network.model.ReportSuggestionResponse;
import app.com.brochill.util.AppController;

import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A Singleton repository for all the report suggestions API call
 */
public class ReportSuggestionRepo {
    private static final Object LOCK = new Object();
    private final APIClient apiClient;
    private static ReportSuggestionRepo sInstance;
    /**
     * Receives results from both getReportSuggestions overloads; responseEventReply receives only
     * the results of getReportSuggestionsInReplyFragment.
     */
    private final MutableLiveData<Resource<ReportSuggestionResponse>> responseEvent;
    private final MutableLiveData<Resource<ReportSuggestionResponse>> responseEventReply;

   public ReportSuggestionRepo(APIClient apiClient) {
       this.apiClient = apiClient;
       responseEvent = new MutableLiveData<>();
       responseEventReply = new MutableLiveData<>();
   }

    /**
     * Returns sInstance, creating it under LOCK whenever it is null.
     */
    public static ReportSuggestionRepo getInstance(APIClient apiService) {
        if (sInstance == null) {
            synchronized (LOCK) {
                sInstance = new ReportSuggestionRepo(apiService);
            }
        }
        return sInstance;
    }

    /**
     * Get suggestions live event instance
     * @return {@link LiveData} of {@link ReportSuggestionResponse}
     */
   public LiveData<Resource<ReportSuggestionResponse>> getSuggestionEvent() {
       return responseEvent;
   }

    /**
     * @return {@link LiveData} of {@link ReportSuggestionResponse} for replies
     */
    public LiveData<Resource<ReportSuggestionResponse>> getSuggestionEventInReply() {
        return responseEventReply;
    }

    /**
     * Get suggestions
     */
   public void getReportSuggestions() {
       // A cached entry under "default" is posted as success with 200 and no network call. The
       // typed overload reads the same map, so calling it with type "default" shares this entry.
       if(AppController.Companion.getInstance().getMap().get("default") != null){
           responseEvent.postValue(Resource.success(AppController.Companion.getInstance().getMap().get("default"), 200));
           Log.d("status","getReportSuggestions"+ new Gson().toJson(AppController.Companion.getInstance().getMap().get("default")));
       }else {
           Log.d("status","getReportSuggestions type null:");
           apiClient.getSuggestions().enqueue(new Callback<ReportSuggestionResponse>() {
               @Override
               public void onResponse(Call<ReportSuggestionResponse> call, Response<ReportSuggestionResponse> response) {
                   responseEvent.postValue(Resource.success(AppController.Companion.getInstance().getMap().get("default"), 200));
                   if (response.isSuccessful()) {
                       if (response.body() != null) {
                           // Only non-null bodies are stored, so later calls hit the map and skip
                           // the network.
                           AppController.Companion.getInstance().getMap().put("default" , response.body());
                           Log.d("status","onResponse default1 :"+new Gson().toJson(AppController.Companion.getInstance().getMap().get("default")));
                       }
                       // Posted as success even when the body is null, so observers may receive
                       // success with null data.
                       responseEvent.postValue(Resource.success(response.body(), 200));
                   } else {
                       APIError apiError = ErrorUtils.parseError(response);
                       reportErrorResponse(apiError, null);
                   }
               }

               @Override
               public void onFailure(Call<ReportSuggestionResponse> call, Throwable t) {
                   reportErrorResponse(null, t.getLocalizedMessage());
               }

               // Unlike the class-level helper, a throwable message is posted as the error text
               // itself with 500; the generic message is used only when neither an APIError nor a
               // message is present.
               private void reportErrorResponse(APIError apiError, String throwableLocalMessage) {
                   if (apiError != null) {
                       responseEvent.postValue(Resource.error(apiError.getMessage(), null, 400));
                   } else if (throwableLocalMessage != null) {
                       responseEvent.postValue(Resource.error(throwableLocalMessage, null, 500));
                   } else {
                       responseEvent.postValue(Resource.error(AppConstants.GENERIC_ERROR, null, 500));
                   }
               }
           });
       }

    }

    public void getReportSuggestions(String type) {
        // Each type has its own map entry. A type whose fetch never returned a body goes to the
        // network on every call.
        if(AppController.Companion.getInstance().getMap().get(type) != null){
            Log.d("status","getReportSuggestions type :"+new Gson().toJson(AppController.Companion.getInstance().getMap().get(type)));

            responseEvent.postValue(Resource.success(AppController.Companion.getInstance().getMap().get(type), 200));
            }else {
            Log.d("status","getReportSuggestions type null:");
            apiClient.getSuggestions(type).enqueue(new Callback<ReportSuggestionResponse>() {
                @Override
                public void onResponse(Call<ReportSuggestionResponse> call, Response<ReportSuggestionResponse> response) {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            // The type parameter is captured by the callback and used as the map
                            // key once the response arrives.
                            AppController.Companion.getInstance().getMap().put(type , response.body());
                            Log.d("status","onResponse type1 :"+new Gson().toJson(AppController.Companion.getInstance().getMap().get(type)));
                        }
                        responseEvent.postValue(Resource.success(response.body(), 200));
                    } else {
                        APIError apiError = ErrorUtils.parseError(response);
                        reportErrorResponse(apiError, null);
                    }
                }

                @Override
                public void onFailure(Call<ReportSuggestionResponse> call, Throwable t) {
                    reportErrorResponse(null, t.getLocalizedMessage());
                }

                private void reportErrorResponse(APIError apiError, String throwableLocalMessage) {
                    if (apiError != null) {
                        responseEvent.postValue(Resource.error(apiError.getMessage(), null, 400));
                    } else if (throwableLocalMessage != null) {
                        responseEvent.postValue(Resource.error(throwableLocalMessage, null, 500));
                    } else {
                        responseEvent.postValue(Resource.error(AppConstants.GENERIC_ERROR, null, 500));
                    }
                }
            });
        }

    }

    /**
     * Get suggestions
     */
    public void getReportSuggestionsInReplyFragment() {
        // No map lookup or store here, so every call makes a network request.
        apiClient.getSuggestions().enqueue(new Callback<ReportSuggestionResponse>() {
            @Override
            public void onResponse(Call<ReportSuggestionResponse> call, Response<ReportSuggestionResponse> response) {
                // Null body or null status is checked first, so the next branch can call getStatus
                // without a null dereference. Both cases post the generic message with 500.
                if (response.isSuccessful() && (response.body() == null || response.body().getStatus() == null)) {
                    reportErrorResponse(responseEventReply, null, null);
                }
                else if (response.isSuccessful() && !(response.body().getStatus().matches("error"))) {
                    Log.d("RESPONSE",response.body()+" oo");
                    responseEventReply.postValue(Resource.success(response.body(), 200));
                }
                else {
                    // Reached both for non-2xx responses and for a 2xx response whose status is
                    // "error"; the parsed APIError decides between a 400 with its message and the
                    // generic 500.
                    APIError apiError =  ErrorUtils.parseError(response);
                    reportErrorResponse(responseEventReply, apiError, null);
                }
            }
            @Override
            public void onFailure(Call<ReportSuggestionResponse> call, Throwable t) {
                Log.d("RESPONSE"," oo",t);
                reportErrorResponse(responseEventReply, null, t.getLocalizedMessage());
            }
        });
    }

    /**
     * Helper method to report error response
     * @param event the live data to post the error to
     * @param response the APIError
     * @param throwableLocalMessage the throwable error message
     */
    private void reportErrorResponse(MutableLiveData<Resource<ReportSuggestionResponse>> event, APIError response,
                                     String throwableLocalMessage)
    {
        // Posts to the event it is given. A throwable message and the no-information case both
        // post the generic message with 500, so the throwable text reaches the log but not
        // observers.
        if (response != null)
        {
            event.postValue(Resource.error(response.getMessage(), null,
                    400));
        }
        else if (throwableLocalMessage != null)
        {
            event.postValue(Resource.error(AppConstants.GENERIC_ERROR, null,
                    500));
        }
        else
        {
            event.postValue(Resource.error(AppConstants.GENERIC_ERROR, null,
                    500));
        }
    }
}
