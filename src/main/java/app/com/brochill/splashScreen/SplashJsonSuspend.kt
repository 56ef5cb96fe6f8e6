/*
 * Downloads the splash JSON from the given url and caches it in AppPreferences. Network errors,
 * other exceptions, and unsuccessful or null-body replies all return without saving anything.
 */
package app.com.brochill.splashScreen

import app.com.brochill.helpers.AppPreferences
import app.com.brochill.util.Utils
import java.io.IOException
import retrofit2.Response

suspend fun saveSplashJson(url:String){
    val splashResponse: Response<*>;
    try{
        splashResponse = AppRepoNew.apiClient.getSplashJson(url);
    }  catch (e:IOException) {
        Utils.vlogNetwork("getSplashJsonSuspend IOException, you might not have internet connection");
        return;
    } catch (e:Exception) {
        Utils.vlogNetwork("getSplashJsonSuspend HttpException, unexpected response");
        return;
    }
    if (!splashResponse.isSuccessful) {
        return;
    } else {
        if(splashResponse.body() != null){
            // The body is stored in its string form, and splash_url is saved only alongside it, so
            // both keys refer to the same download.
            AppPreferences.getInstance().saveString("splash_json","${splashResponse.body()}");
            AppPreferences.getInstance().saveString("splash_url",url);
            Utils.vlogNetwork("getSplashJsonSuspend response");
        }
    }
}
