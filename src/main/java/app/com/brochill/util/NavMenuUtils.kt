/*
 * Helpers for the side navigation menu: they pick the native or dynamic feature block for the
 * user's language, load icons with Glide, build or start intents for social links, and clear
 * stored image data. The language choice and the stored tag list come from AppPreferences, and
 * none of the methods keeps state between calls.
 */
package app.com.brochill.util

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.widget.ImageView
import app.com.brochill.database.AppDatabase
import app.com.brochill.helpers.AppPreferences
import app.com.brochill.network.model.navigation_menu.NativeFeatureX
import app.com.brochill.network.model.navigation_menu.dynamic_feature.DynamicFeature
import app.com.brochill.network.model.navigation_menu.dynamic_feature.DynamicFeatureX
import app.com.brochill.network.model.navigation_menu.native_feature.NativeFeature
import com.bumptech.glide.Glide

class NavMenuUtils {

    /**
     * The language is the "locale" preference, or "previousLocale" when "isOnlyEnglish" is true.
     * The first entry whose lang matches it exactly wins, and an empty list or no match returns
     * null.
     */
    fun getNativeFeaturesForSelectedLanguage(nativeFeatures: List<NativeFeature>): NativeFeatureX? {
        var localeLanguage = AppPreferences.getInstance().getString("locale")
        if(AppPreferences.getInstance().getBoolean("isOnlyEnglish")){
            localeLanguage = AppPreferences.getInstance().getString("previousLocale")
        }
        for (item in nativeFeatures) {
            if (item.lang == localeLanguage) return item.native_feature
        }
        return null
    }

    /**
     * Uses the same language choice as the native lookup and returns the first matching entry's
     * dynamic_feature list, or null.
     */
    fun getDynamicFeaturesForSelectedLanguage(dynamicFeatures: List<DynamicFeature>): List<DynamicFeatureX>? {
        var localeLanguage = AppPreferences.getInstance().getString("locale")
        if(AppPreferences.getInstance().getBoolean("isOnlyEnglish")){
            localeLanguage = AppPreferences.getInstance().getString("previousLocale")
        }
        for (item in dynamicFeatures) {
            if (item.lang == localeLanguage) return item.dynamic_feature
        }
        return null
    }


    fun fetchIconByUrl(iconUrl: String, imageView: ImageView) {
        Glide.with(imageView).load(iconUrl).into(imageView)
    }

    fun fetchIconByUrl(iconUrl: Int, imageView: ImageView) {
        Glide.with(imageView).load(iconUrl).into(imageView)
    }

    fun getOpenFacebookIntent(context: Context, link: String, packageName: String, pageLink:String): Intent {
        return try {
            // getPackageInfo throws when the Facebook app is not installed, so control drops to
            // the plain link in the catch branch.
            context.packageManager.getPackageInfo("com.facebook.katana", 0)
            Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/100000000000001"))
        } catch (e: Exception) {
            Intent(Intent.ACTION_VIEW, Uri.parse(link))
        }
    }

    fun openFollowUsIntent(context: Context, link: String, packageName: String) {
        val uri = Uri.parse(link)
        val likeIng = Intent(Intent.ACTION_VIEW, uri)

        // Pinning the package makes startActivity throw ActivityNotFoundException when that app is
        // absent. The catch then retries without a package, so any handler for the link can open
        // it.
        likeIng.setPackage(packageName)

        try {
            context.startActivity(likeIng)
        } catch (e: ActivityNotFoundException) {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        }
    }
    fun freeMemory(){
        // Both calls only ask the runtime to finalize and collect, and neither guarantees that
        // memory is freed.
        System.runFinalization()
        System.gc()
    }

    /**
     * Clears the database rows first. Then, for each tag saved under AI_IMAGES_TAG_LIST, it
     * overwrites that tag's TinyDB list with an empty one, and the tag list itself is left in
     * place.
     */
    fun deleteLocallySavedImages(context: Context){
        emptyImagesDb(context)
        val imagesList:MutableList<String> = AppPreferences.getInstance().getAIImagesStringList("AI_IMAGES_TAG_LIST")
        Log.e("asdfasdf",imagesList.toString())
        for (tag in imagesList){
            saveImagesLocal(context,tag)
        }
    }

    fun emptyImagesDb(context: Context){
        val db = AppDatabase.getsInstance(context)
        val iud = db.quizVideoFilesDao()
        // Reads every row, then deletes the rows one at a time through deleteAllFiles.
        val allImages = iud.quizVideoFiles
        if(allImages.isNotEmpty()){
            for(image in allImages){
                iud.deleteAllFiles(image)
            }
        }
    }

    private fun saveImagesLocal(context: Context, imagesUrl:String){
        val list:MutableList<String> = emptyList<String>().toMutableList()
        val tinyDb = TinyDB(context)
        tinyDb.putListString(imagesUrl, list as ArrayList<String>)
    }

}
