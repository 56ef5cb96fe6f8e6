/*
 * Builds and caches Retrofit proxies for RetrofitAPIinterface, APIClient and ImageApiClient, all
 * of which share one OkHttpClient. The client's interceptor stamps each request with a bearer
 * token and device headers, read from AppPreferences at send time. On a 401, the interceptor calls
 * refreshToken, which posts the stored refresh token and saves the returned access token; the
 * interceptor then resends the request once. A failed refresh clears the stored tokens and the
 * login flag, and the original 401 goes back to the caller. Proxies are created on first request
 * and reused afterwards, except for getInstanceOfRetro, which builds a new one on every call.
 */
package app.com.brochill.networkcoremodule

import app.com.brochill.BuildConfig
import android.os.Build
import android.util.Log

import app.com.brochill.helpers.AppConstants
import app.com.brochill.helpers.AppPreferences
import app.com.brochill.network.api.APIClient
import app.com.brochill.network.model.AccessTokenItem
import app.com.brochill.network.model.RefreshToken
import app.com.brochill.util.Utils

import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.google.gson.Gson
import com.image.stories.images.network.ImageApiClient
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.TimeUnit

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

import okio.Buffer

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * This class contains function to initialise api call with retrofit
 */
class RetrofitCallAPI {
    /**
     * State lives in the companion, so every caller in the process shares the same client and the
     * same cached proxies.
     */
    companion object {
        /**
         * Each proxy stays null until its getter first runs. Nothing resets them, so a proxy keeps
         * the base URL it was built with.
         */
        private var retrofitAPIinterface: RetrofitAPIinterface? = null
        private var retrofitAPIinterfaceRx: RetrofitAPIinterface? = null
        private var retrofitAPIClient: APIClient? = null
        private var iamgeRetrofitAPIClient: ImageApiClient? = null

        // Shared client: adds the app headers and retries once after refreshing the token on a 401
        internal var okHttpClient: OkHttpClient = run {
            OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .addInterceptor(object : Interceptor {
                        // @Synchronized locks this interceptor object for the whole call,
                        // including chain.proceed. Requests through this client therefore pass
                        // through it one at a time, and two 401s cannot run refreshToken at the
                        // same moment.
                        @Synchronized
                        @Throws(IOException::class)
                        override fun intercept(chain: Interceptor.Chain): Response {
                            val original = chain.request()
                            // Header values are read on every request, so a new token or language
                            // saved in AppPreferences applies to the next call without rebuilding
                            // the client.
                            val request1 = original.newBuilder()
                                    .addHeader("Authorization", accessToken)
                                    .addHeader("Android-Version", Build.VERSION.RELEASE)
                                    .addHeader("App-Version", BuildConfig.VERSION_NAME)
                                    .addHeader("Locale", AppPreferences.getInstance().getString("locale"))
                                    .addHeader("Language-Id", AppPreferences.getInstance().getString("language"))
                                    .addHeader("Ga-Id", AppPreferences.getInstance().getString("GAID"))
                                    .addHeader("deviceId", AppPreferences.getInstance().getString("hashid"))
                                    .build()

                            Utils.log("Request:" + request1)
                            var response = chain.proceed(request1)

                            // Only a 401 on the first attempt triggers a refresh. Any other
                            // status, including a 401 on the resent request, is returned
                            // unchanged.
                            if (response.code == 401) {
                                Utils.log("first 401")

                                // This flag records whether the first response has already been
                                // released, because after that point it cannot be returned to the
                                // caller.
                                var closed = false
                                try {
                                    // refreshToken makes its own HttpURLConnection call outside
                                    // OkHttp, so that call does not pass back through this
                                    // interceptor or its lock.
                                    val success = refreshToken()
                                    if (success) {
                                        Utils.log("Inside if refreshToken")
                                        // The 401 response is closed before the request is sent
                                        // again, which releases its connection for the retry.
                                        response.close()
                                        closed = true
                                        // The retry is built from original, not request1, and each
                                        // header is removed before it is added, so every header
                                        // ends up with a single value. accessToken now reads the
                                        // token that refreshToken just saved.
                                        val request = original.newBuilder()
                                                .removeHeader("Authorization")
                                                .removeHeader("Android-Version")
                                                .removeHeader("App-Version")
                                                .removeHeader("Locale")
                                                .removeHeader("Language-Id")
                                                .removeHeader("Ga-Id")
                                                .removeHeader("deviceId")
                                                .addHeader("Authorization", accessToken)
                                                .addHeader("Android-Version", Build.VERSION.RELEASE)
                                                .addHeader("App-Version", BuildConfig.VERSION_NAME)
                                                .addHeader("Locale", AppPreferences.getInstance().getString("locale"))
                                                .addHeader("Language-Id", AppPreferences.getInstance().getString("language"))
                                                .addHeader("Ga-Id", AppPreferences.getInstance().getString("GAID"))
                                                .addHeader("deviceId", AppPreferences.getInstance().getString("hashid"))
                                                .build()
                                        response = chain.proceed(request)
                                        Utils.log("inside if request: $request")
                                    }
                                } catch (e: Exception) {
                                    if (e.message != null && e.message !="") {
                                        Utils.log("Exception in response:" + e.message)
                                    } else {
                                        Utils.log("Exception in response msg null")
                                    }
                                    // An IOException thrown after the first response was closed is
                                    // passed on to the caller. An exception thrown before that
                                    // point, such as a failed refresh request, is only logged, and
                                    // the original 401 response is returned.
                                    if (closed && e is IOException) throw e
                                }

                            }

                            return response
                        }
                    })
                    .build()
        }

        /**
         * BASE_URL is used by getInstance, by both API client getters and by refreshToken.
         */
        val BASE_URL = AppConstants.API_URL

        /**
         * This reads the stored token on each access; for example, a saved value abc gives Bearer
         * abc.
         */
        internal val accessToken: String
            get() = "Bearer " + AppPreferences.getInstance().getString("accessToken")

        /**
         * The coroutine adapter is registered first, so it claims methods returning Deferred.
         * Methods returning Observable or Single fall through to the RxJava2 adapter.
         */
        fun getInstance(): RetrofitAPIinterface {
            if (retrofitAPIinterface == null) {
                retrofitAPIinterface = Retrofit.Builder()
                        .baseUrl(BASE_URL)
                        .addCallAdapterFactory(CoroutineCallAdapterFactory())
                        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                        .addConverterFactory(GsonConverterFactory.create())
                        .client(okHttpClient)
                        .build()
                        .create(RetrofitAPIinterface::class.java)
            }

            return retrofitAPIinterface!!
        }

        fun getInstanceOfRetro(): RetrofitAPIinterface {
            // If there is no preferences instance, the selection is treated as an empty value and
            // the final fallback host is used.
            val apiSelectionValue = if (AppPreferences.getInstance() != null) {
                AppPreferences.getInstance().getString("api_selection")
            } else {
                ""
            };
            // This chooses the base host from the api_selection preference. The values api2,
            // release and dev_api2 each map to their own host, and any other value falls back to
            // the dev host. The choice affects only this proxy; refreshToken still posts to
            // BASE_URL.
            var BASE_URL =
                    if (apiSelectionValue.equals("api2"))
                        "https://api2.quizapp.example/api/" else if (apiSelectionValue.equals("release")
                    ) "https://api.quizapp.example/api/" else if (apiSelectionValue.equals(
                                    "dev_api2"
                            )
                    ) "https://dev-api2.quizapp.example/api/" else "https://dev-api.quizapp.example/api/"
            Log.e("URL TAG", BASE_URL)

            // The result is not cached, so each call builds and returns a new Retrofit instance
            // and proxy.
            return Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .addCallAdapterFactory(CoroutineCallAdapterFactory())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(okHttpClient)
                    .build()
                    .create(RetrofitAPIinterface::class.java)
        }

        /**
         * This uses the same setup as getInstance but keeps a separate cached proxy for the
         * APIClient interface.
         */
        fun getInstanceOfAPIClient(): APIClient {
                if (retrofitAPIClient == null) {
                    retrofitAPIClient = Retrofit.Builder()
                            .baseUrl(BASE_URL)
                            .addCallAdapterFactory(CoroutineCallAdapterFactory())
                            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                            .addConverterFactory(GsonConverterFactory.create())
                            .client(okHttpClient)
                            .build()
                            .create(APIClient::class.java)
                }

                return retrofitAPIClient!!
            }

        /**
         * This uses the same setup again, cached separately, for the ImageApiClient interface.
         */
        fun getInstanceOfAPIClientForImage(): ImageApiClient {
                if (iamgeRetrofitAPIClient == null) {
                    iamgeRetrofitAPIClient = Retrofit.Builder()
                            .baseUrl(BASE_URL)
                            .addCallAdapterFactory(CoroutineCallAdapterFactory())
                            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                            .addConverterFactory(GsonConverterFactory.create())
                            .client(okHttpClient)
                            .build()
                            .create(ImageApiClient::class.java)
                }

                return iamgeRetrofitAPIClient!!
            }

        /**
         * Only the RxJava2 adapter is registered, so this instance can serve only the Observable
         * and Single methods of RetrofitAPIinterface. Because the proxy is cached, the baseUrl
         * from the first call is kept and later arguments have no effect.
         */
        fun getInstanceRx(baseUrl: String): RetrofitAPIinterface {
            if (retrofitAPIinterfaceRx == null) {

                retrofitAPIinterfaceRx = Retrofit.Builder()
                        .baseUrl(baseUrl)
                        .addConverterFactory(GsonConverterFactory.create())
                        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                        .client(okHttpClient)
                        .build()
                        .create(RetrofitAPIinterface::class.java)
            }
            return retrofitAPIinterfaceRx!!
        }


        /**
         * This posts an empty body with the refresh token as bearer credentials. A 200 saves a new
         * access token and returns true; the stored refresh token is left as it is. Any other
         * status clears accessToken, refreshToken and isUserLogin and returns false. Network
         * failures propagate as IOException.
         */
        @Throws(IOException::class)
        fun refreshToken(): Boolean {
            val url = URL(BASE_URL + "oauth/refresh")

            val refreshToken = AppPreferences.getInstance().getString("refreshToken")
            val conn = FirebasePerfUrlConnection.instrument(url.openConnection()) as HttpURLConnection
            try {
                conn.doInput = true
                conn.doOutput = true
                conn.requestMethod = "POST"
                conn.setRequestProperty("Authorization", "Bearer $refreshToken")
                conn.doOutput = true
                Utils.log("refresh Url $url")
                // Opening and closing the writer sends the empty POST body before the status is
                // read.
                val wr = OutputStreamWriter(conn.outputStream)
                wr.flush()
                wr.close()
                // Reading responseCode blocks until the server's status line arrives.
                val status = conn.responseCode
                when (status) {
                    200 -> {
                        // The body lines are joined with no separators between them. This leaves
                        // the JSON structure intact, since Gson ignores line breaks.
                        val bufferedReader = BufferedReader(InputStreamReader(conn.inputStream))
                        val sb = StringBuffer()
                        try {
                            var line: String?
                            line = bufferedReader.readLine()
                            while (line != null) {
                                sb.append(line)
                                line = bufferedReader.readLine()
                            }
                        } finally {
                            bufferedReader.close()
                        }

                        val refreshTokenResponse = Gson().fromJson(sb.toString(), RefreshToken::class.java)
                        // Only the first entry of data is read, and it is cast to AccessTokenItem
                        // before its accessToken is stored.
                        AppPreferences.getInstance().saveString("accessToken",
                                (refreshTokenResponse.data[0] as AccessTokenItem).accessToken)
                        Utils.log("inside 200 ")
                        return true
                    }
                    401 -> {
                        Utils.log("responce code 401")
                        AppPreferences.getInstance().removeItem("accessToken")
                        AppPreferences.getInstance().removeItem("refreshToken")
                        AppPreferences.getInstance().removeItem("isUserLogin")
                        return false
                    }
                    else -> {
                        Utils.log("responce code 401 nelse code:$status")
                        AppPreferences.getInstance().removeItem("accessToken")
                        AppPreferences.getInstance().removeItem("refreshToken")
                        AppPreferences.getInstance().removeItem("isUserLogin")
                        return false
                    }
                }
            } finally {
                // disconnect runs on every path out of the method, including both returns and
                // thrown exceptions.
                conn.disconnect()
            }
        }


        /**
         * This renders a request body as UTF-8 text through an okio Buffer. A request without a
         * body yields an empty string, and a write failure yields the fixed text returned in the
         * catch block.
         */
        private fun bodyToString(request: Request): String {
            try {
                val copy = request.newBuilder().build()
                val buffer = Buffer()
                if (copy.body != null)
                    copy.body!!.writeTo(buffer)
                return buffer.readUtf8()
            } catch (e: IOException) {
                return "did not work"
            }

        }
    }

}
