/*
 * Holds app-wide references in static companion fields, so image screens can reach the
 * preferences, remote config, API client, layout settings and login state without passing them
 * along. Every field stays null, or false for the login flag, until setValuesForImageFrgament
 * runs, so that call has to come before any reader uses them. Each later call overwrites all of
 * the fields.
 */
package com.image.stories.images.Utils

import android.content.SharedPreferences

import androidx.lifecycle.MutableLiveData

import com.image.stories.images.helpers.InterfaceForParent
import com.image.stories.images.helpers.TinyDBUtils
import com.image.stories.images.models.AppPrefernceForImage
import com.image.stories.images.models.CollectionLayout
import com.image.stories.images.models.ImageShareRemoteConfig
import com.image.stories.images.network.ImageApiClient

class Values() {

    companion object{
        var interfaceForParent: InterfaceForParent? = null
        var appPrefernceForImage
                : AppPrefernceForImage? = null
        var imageShareRemoteConfig: ImageShareRemoteConfig? = null
        var imageApiClient: ImageApiClient? = null
        var collectionLayout: CollectionLayout? = null
        /**
         * Built inside setValuesForImageFrgament from the SharedPreferences passed there, not
         * handed in directly.
         */
        var tinyDB: TinyDBUtils? = null
        /**
         * Observers of this LiveData see login changes, while isUserLogedIn below only holds the
         * value given at setup and is not updated from it by this code.
         */
        var isUserLoginLive: MutableLiveData<Boolean>? = null

        var isUserLogedIn = false
        var version: String? = null
        var appLink: String? = null

        fun setValuesForImageFrgament(isUserLogedIn: Boolean,
                                            version: String,
                                            appPrefernceForImage : AppPrefernceForImage,
                                            sharedPreferences: SharedPreferences,
                                            interfaceForParent: InterfaceForParent,
                                              imageShareRemoteConfig: ImageShareRemoteConfig,
                                              appLink: String,
                                              imageApiClient: ImageApiClient,
                                              collectionLayout: CollectionLayout,
                                              isUserLoginLive: MutableLiveData<Boolean>
                        ){
            Values.isUserLogedIn = isUserLogedIn
            Values.version = version
            Values.appLink = appLink
            Values.appPrefernceForImage = appPrefernceForImage
            // A new TinyDBUtils is created on every call, replacing any earlier wrapper.
            Values.tinyDB = TinyDBUtils(sharedPreferences)
            Values.interfaceForParent = interfaceForParent
            Values.imageShareRemoteConfig = imageShareRemoteConfig
            Values.imageApiClient =imageApiClient
            Values.collectionLayout = collectionLayout
            Values.isUserLoginLive = isUserLoginLive
        }

    }
}
