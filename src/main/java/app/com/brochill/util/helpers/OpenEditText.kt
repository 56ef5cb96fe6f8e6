/*
 * Opens the photo-editing screen in three ways, each of which first hands the editor module its
 * dependencies and then starts it with a fully built Intent. Before each launch,
 * Injector.setUpEditText receives three anonymous adapters and an image API client. The adapters
 * cover the Room DAOs for text titles and media files, ad-failure logging and instruction
 * preferences, and navigation back to Dashboard. The DAO adapters copy rows between the editor's
 * VideoTexts/ImagesUri models and the app database's models of the same names. The first two
 * methods start the editor in a new task with clear-top, while the crop variant starts it for a
 * result from the calling Activity.
 */
package app.com.brochill.util.helpers

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.app.TaskStackBuilder
import androidx.lifecycle.MutableLiveData
import app.com.brochill.database.AppDatabase
import app.com.brochill.helpers.AppConstants
import app.com.brochill.helpers.AppPreferences
import app.com.brochill.helpers.RemoteConfigSingleton
import app.com.brochill.networkcoremodule.RetrofitCallAPI
import app.com.brochill.ui.activity.Dashboard
import app.com.brochill.util.AppController
import com.facebook.ads.BuildConfig
import com.image.stories.images.helpers.Injector
import com.image.stories.images.models.ImagesUri
import com.image.stories.images.models.VideoTexts
import com.image.stories.images.photoediting.EditImageActivity
import com.image.stories.images.photoediting.EditImageActivity.InterfaceWithParent
import com.image.stories.images.photoediting.EditImageActivity.OnQuizVideoFilesDao
import com.image.stories.images.photoediting.EditImageActivity.OnQuizVideoTextDao

/**
 * context is the one each launcher starts the editor from, and the crop launcher casts it to
 * Activity; the Intents themselves are built from RemoteConfigSingleton.context instead.
 */
class OpenEditText(val context: Context) {
    var isUserLoginLive = MutableLiveData<Boolean>()
    /**
     * Basic launcher: passes img_id and img_url, adds img_link only when it is non-null, sends
     * isDebug as a fixed false and takes "build" from the app's own VERSION_NAME.
     */
    fun launchEditImageActivity(img_id: String, img_url: String, img_link: String?) {
        // The dependencies are registered before the Intent is created and sent, so the editor is
        // started only after setUpEditText has returned.
        Injector.setUpEditText(object : OnQuizVideoTextDao {
            // The DAO is looked up once, when this adapter object is created, through the database
            // instance for RemoteConfigSingleton.context rather than the constructor's context.
            var videoTextDao = AppDatabase
                .getsInstance(RemoteConfigSingleton.context)
                .quizVideoTextDao()

            // Builds a fresh list on every call, so callers can change the result without touching
            // the stored rows.
            override fun getTitles(): MutableList<VideoTexts> {
                val roomVideoTexts: MutableList<VideoTexts> =
                    ArrayList()

                // Copies name, created and key from each Room row into the editor model, keeping
                // the row order the DAO returns.
                videoTextDao.titles.forEach {
                    roomVideoTexts.add(VideoTexts(it.name, it.created, it.key))
                }
                return roomVideoTexts
            }

            override fun clear() {
                videoTextDao.clear()
            }

            // Converts editor titles back to Room rows built from name and created only, so any
            // key the editor set is not passed to the row constructor.
            override fun insertTitle(items: MutableList<VideoTexts?>?) {
                val roomVideoTexts: MutableList<app.com.brochill.database.model.VideoTexts> =
                    ArrayList()
                // A null list, or null entries in it, are skipped rather than failing. For example
                // [a, null, b] inserts two rows, and a null list leads to insertTitle being called
                // with an empty list.
                items?.let {
                    it.forEach {
                        it?.let {
                            roomVideoTexts.add(
                                app.com.brochill.database.model.VideoTexts(
                                    it.name,
                                    it.created
                                )
                            )
                        }
                    }
                }
                // A single DAO call receives the whole batch after conversion, not one row at a
                // time.
                videoTextDao.insertTitle(roomVideoTexts)
            }
        }, object : OnQuizVideoFilesDao {
            // As with the title adapter, the files DAO is fetched once per adapter object from the
            // RemoteConfigSingleton.context database.
            var videoFilesDao = AppDatabase
                .getsInstance(RemoteConfigSingleton.context)
                .quizVideoFilesDao()

            // Maps every stored file row to an editor ImagesUri using its path and createAt, and
            // returns a new list each time.
            override fun getQuizVideoFiles(): MutableList<ImagesUri> {
                var newImagesUri: ArrayList<ImagesUri> = ArrayList()
                videoFilesDao.quizVideoFiles.forEach {
                    newImagesUri.add(ImagesUri(it.path, it.createAt))
                }
                return newImagesUri
            }

            // The uri goes to the DAO unchanged, including when it is null.
            override fun deleteImage(uri: String?) {
                videoFilesDao.deleteImage(uri)
            }

            // A null oldImage or a null path fails here with a NullPointerException from the !!
            // before the DAO is reached. Only path and createAt are copied into the Room model
            // passed to deleteAllFiles.
            override fun deleteAllFiles(oldImage: ImagesUri?) {
                videoFilesDao.deleteAllFiles(
                    app.com.brochill.database.model.ImagesUri(
                        oldImage?.path!!,
                        oldImage.createAt
                    )
                )
            }

            // Null entries are skipped and a null list inserts an empty batch. For example a list
            // of three with one null inserts two rows.
            override fun insertFile(images: MutableList<ImagesUri?>?) {
                var newImages: ArrayList<app.com.brochill.database.model.ImagesUri> = ArrayList()
                images?.forEach {
                    it?.let {
                        newImages.add(
                            app.com.brochill.database.model.ImagesUri(
                                it.path,
                                it.createAt
                            )
                        )
                    }
                }

                videoFilesDao.insertFile(newImages)
            }

        }, object : InterfaceWithParent {

            // Ad-failure reports from the editor go to AppController with all five values passed
            // through unchanged and in the same order.
            override fun putAdFailureEvent(
                placement: String?,
                adNetWorkName: String?,
                adFormat: String?,
                errorMessage: String?,
                errorDetails: String?
            ) {
                AppController.getInstance().putAdFailureEvent(
                    placement,
                    adNetWorkName,
                    adFormat,
                    errorMessage,
                    errorDetails
                )
            }

            // A null status throws at the !! before anything is saved, because the preference
            // setter takes a non-null Boolean.
            override fun saveShowInstruction(status: Boolean?) {
                AppPreferences.getInstance().saveShowInstruction(status!!)
            }

            // Same rule as saveShowInstruction: the nullable flag is forced non-null before it is
            // stored.
            override fun saveShowInstructionEmoji(status: Boolean?) {
                AppPreferences.getInstance().saveShowInstructionEmoji(status!!)
            }

            // Returns the user to Dashboard as the root of a fresh task, discarding the editor's
            // task.
            override fun startDashboard(context: Context?) {
                val intent = Intent(context, Dashboard::class.java)
                // NEW_TASK together with CLEAR_TASK empties any existing task before Dashboard
                // starts.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                // With a null context no TaskStackBuilder is created, so the safe calls below do
                // nothing and no screen starts.
                val stackBuilder = context?.let { TaskStackBuilder.create(it) }
                // Dashboard's declared parent activities are placed under it, so Back follows that
                // hierarchy instead of returning to the editor.
                stackBuilder?.addNextIntentWithParentStack(intent)
                stackBuilder?.startActivities()
            }

        }, RetrofitCallAPI.getInstanceOfAPIClientForImage())


        // The Intent names EditImageActivity explicitly, so the context used to build it only
        // supplies the package.
        val imgEdit =
            Intent(
                RemoteConfigSingleton.context,
                EditImageActivity::class.java
            )
        imgEdit.putExtra("img_id", img_id)
        imgEdit.putExtra("img_url", img_url)
        // When img_link is null the key is left off entirely, so the editor reading it gets null
        // rather than an empty string.
        if (img_link != null)
            imgEdit.putExtra("img_link", img_link)
        // This launcher always reports isDebug as false, whatever the build type.
        imgEdit.putExtra(
            "isDebug",
            false
        )
        imgEdit.putExtra(
            "appVersion",
            AppController.getInstance()
                .getAndroidDeviceVersion()
        )
        // The language code, languageName, isOnlyEnglish, locale and the other preference values
        // are read once at launch. A change made after this point does not reach the open editor.
        imgEdit.putExtra(
            "language",
            AppPreferences.getInstance()
                .getString("language")
        )
        // The fully qualified name is required here because the bare name BuildConfig in this file
        // resolves to the imported library class.
        imgEdit.putExtra(
            "build",
            app.com.brochill.BuildConfig.VERSION_NAME
        )


        imgEdit.putExtra(
            "remoteConfig",
            RemoteConfigSingleton.getQuizStatusInfo()
        )

        // Whether a rewarded ad shows in the editor is decided by this stored preference at launch
        // time.
        imgEdit.putExtra(
            "showRewardedAdInEditImageScreen",
            AppPreferences.getInstance().showRewardedAdInEditImageScreen()
        )

        imgEdit.putExtra(
            "languageName", AppPreferences.getInstance().getString("languageName")
        )

        imgEdit.putExtra(
            "isOnlyEnglish",
            AppPreferences.getInstance().getBoolean("isOnlyEnglish")
        )
        // The instruction flags sent here are the same ones the adapter's saveShowInstruction
        // methods write back, so a change saved in the editor shows up on the next launch.
        imgEdit.putExtra(
            "showInstruction", AppPreferences.getInstance().showInstruction()
        )
        imgEdit.putExtra(
            "showInstructionEmoji", AppPreferences.getInstance().showInstructionEmoji()
        )
        imgEdit.putExtra(
            "content_dynamic_link_text",
            AppPreferences.getInstance().getString("content_dynamic_link_text")
        )
        imgEdit.putExtra(
            "locale",
            AppPreferences.getInstance().getString("locale")
        )
        // appLink comes from AppConstants, not from preferences.
        imgEdit.putExtra(
            "appLink",
            AppConstants.appLink
        )
        // APPLICATION_ID is a fixed string literal and is not read from any BuildConfig.
        imgEdit.putExtra(
            "APPLICATION_ID",
            "app.com.brochill"
        )
        imgEdit.putExtra(
            "show_loading_animation",
            AppPreferences.getInstance().getString("show_loading_animation")
        )

        // NEW_TASK lets a non-Activity context start the editor. CLEAR_TOP removes any activities
        // above an existing EditImageActivity in its task.
        imgEdit.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        context.startActivity(imgEdit)
    }

    /**
     * Launcher for callers that pass an image type and an origin as the extras image_type and
     * open_from. It has no img_link and no path, and it sends the same shared settings as the
     * first launcher.
     */
    fun launchEditImageActivity(
        img_id: String, img_url: String,
        img_type: String,
        open_from: String
    ) {

        // The adapters registered here behave exactly like those in the first launcher. They are
        // re-created and registered again on each call.
        Injector.setUpEditText(object : OnQuizVideoTextDao {
            var videoTextDao = AppDatabase
                .getsInstance(RemoteConfigSingleton.context)
                .quizVideoTextDao()

            override fun getTitles(): MutableList<VideoTexts> {
                val roomVideoTexts: MutableList<VideoTexts> =
                    ArrayList()

                videoTextDao.titles.forEach {
                    roomVideoTexts.add(VideoTexts(it.name, it.created, it.key))
                }
                return roomVideoTexts
            }

            override fun clear() {
                videoTextDao.clear()
            }

            override fun insertTitle(items: MutableList<VideoTexts?>?) {
                val roomVideoTexts: MutableList<app.com.brochill.database.model.VideoTexts> =
                    ArrayList()
                items?.let {
                    it.forEach {
                        it?.let {
                            roomVideoTexts.add(
                                app.com.brochill.database.model.VideoTexts(
                                    it.name,
                                    it.created
                                )
                            )
                        }
                    }
                }
                videoTextDao.insertTitle(roomVideoTexts)
            }
        }, object : OnQuizVideoFilesDao {
            var videoFilesDao = AppDatabase
                .getsInstance(RemoteConfigSingleton.context)
                .quizVideoFilesDao()

            override fun getQuizVideoFiles(): MutableList<ImagesUri> {
                var newImagesUri: ArrayList<ImagesUri> = ArrayList()
                videoFilesDao.quizVideoFiles.forEach {
                    newImagesUri.add(ImagesUri(it.path, it.createAt))
                }
                return newImagesUri
            }

            override fun deleteImage(uri: String?) {
                videoFilesDao.deleteImage(uri)
            }

            override fun deleteAllFiles(oldImage: ImagesUri?) {
                videoFilesDao.deleteAllFiles(
                    app.com.brochill.database.model.ImagesUri(
                        oldImage?.path!!,
                        oldImage.createAt
                    )
                )
            }

            override fun insertFile(images: MutableList<ImagesUri?>?) {
                var newImages: ArrayList<app.com.brochill.database.model.ImagesUri> = ArrayList()
                images?.forEach {
                    it?.let {
                        newImages.add(
                            app.com.brochill.database.model.ImagesUri(
                                it.path,
                                it.createAt
                            )
                        )
                    }
                }

                videoFilesDao.insertFile(newImages)
            }

        }, object : InterfaceWithParent {

            override fun putAdFailureEvent(
                placement: String?,
                adNetWorkName: String?,
                adFormat: String?,
                errorMessage: String?,
                errorDetails: String?
            ) {
                AppController.getInstance().putAdFailureEvent(
                    placement,
                    adNetWorkName,
                    adFormat,
                    errorMessage,
                    errorDetails
                )
            }

            override fun saveShowInstruction(status: Boolean?) {
                AppPreferences.getInstance().saveShowInstruction(status!!)
            }

            override fun saveShowInstructionEmoji(status: Boolean?) {
                AppPreferences.getInstance().saveShowInstructionEmoji(status!!)
            }

            override fun startDashboard(context: Context?) {
                val intent = Intent(context, Dashboard::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                val stackBuilder = context?.let { TaskStackBuilder.create(it) }
                stackBuilder?.addNextIntentWithParentStack(intent)
                stackBuilder?.startActivities()
            }

        }, RetrofitCallAPI.getInstanceOfAPIClientForImage())


        val imgEdit =
            Intent(
                RemoteConfigSingleton.context,
                EditImageActivity::class.java
            )
        imgEdit.putExtra("img_id", img_id)
        imgEdit.putExtra("img_url", img_url)
        // The parameter is img_type, but the extra key the editor reads is image_type.
        imgEdit.putExtra("image_type", img_type)
        // The extra is the caller's open_from value.
        imgEdit.putExtra("open_from", open_from)

        // BuildConfig here is the imported library class, not the app's, so isDebug carries that
        // class's DEBUG value.
        imgEdit.putExtra(
            "isDebug",
            BuildConfig.DEBUG
        )
        imgEdit.putExtra(
            "appVersion",
            AppController.getInstance()
                .getAndroidDeviceVersion()
        )
        imgEdit.putExtra(
            "language",
            AppPreferences.getInstance()
                .getString("language")
        )
        // In this launcher "build" is a fixed literal and is not taken from VERSION_NAME.
        imgEdit.putExtra(
            "build",
            "6.12.0"
        )


        // The value returned by getQuizStatusInfo() is passed through as is.
        imgEdit.putExtra(
            "remoteConfig",
            RemoteConfigSingleton.getQuizStatusInfo()
        )

        imgEdit.putExtra(
            "showRewardedAdInEditImageScreen",
            AppPreferences.getInstance().showRewardedAdInEditImageScreen()
        )

        imgEdit.putExtra(
            "languageName", AppPreferences.getInstance().getString("languageName")
        )

        imgEdit.putExtra(
            "isOnlyEnglish",
            AppPreferences.getInstance().getBoolean("isOnlyEnglish")
        )
        imgEdit.putExtra(
            "showInstruction", AppPreferences.getInstance().showInstruction()
        )
        imgEdit.putExtra(
            "showInstructionEmoji", AppPreferences.getInstance().showInstructionEmoji()
        )
        imgEdit.putExtra(
            "content_dynamic_link_text",
            AppPreferences.getInstance().getString("content_dynamic_link_text")
        )
        imgEdit.putExtra(
            "locale",
            AppPreferences.getInstance().getString("locale")
        )
        imgEdit.putExtra(
            "appLink",
            AppConstants.appLink
        )
        // APPLICATION_ID is again a fixed literal, and it differs from the one the first launcher
        // sends.
        imgEdit.putExtra(
            "APPLICATION_ID",
            "com.facebook.ads"
        )
        imgEdit.putExtra(
            "show_loading_animation",
            AppPreferences.getInstance().getString("show_loading_animation")
        )

        // Same task flags as the first launcher, so this too can start from a non-Activity
        // context.
        imgEdit.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // Started without a request code, so the editor returns no result to this caller.
        context.startActivity(imgEdit)
    }

    /**
     * Launcher used after cropping. It can pass a local file path, the caller's paging state
     * (pageNo, noMoreData) and an extra Bundle, and it starts the editor for a result under
     * requestCode.
     */
    fun launchEditImageActivityFromCrop(
        img_id: String, img_url: String, path: String?, pageNo: Int,
        noMoreData: Boolean, requestCode: Int, bundle: Bundle
    ) {
        // These adapters are the same conversions as in the other launchers, registered again
        // before this launch.
        Injector.setUpEditText(object : OnQuizVideoTextDao {
            var videoTextDao = AppDatabase
                .getsInstance(RemoteConfigSingleton.context)
                .quizVideoTextDao()

            override fun getTitles(): MutableList<VideoTexts> {
                val roomVideoTexts: MutableList<VideoTexts> =
                    ArrayList()

                videoTextDao.titles.forEach {
                    roomVideoTexts.add(VideoTexts(it.name, it.created, it.key))
                }
                return roomVideoTexts
            }

            override fun clear() {
                videoTextDao.clear()
            }

            override fun insertTitle(items: MutableList<VideoTexts?>?) {
                val roomVideoTexts: MutableList<app.com.brochill.database.model.VideoTexts> =
                    ArrayList()
                items?.let {
                    it.forEach {
                        it?.let {
                            roomVideoTexts.add(
                                app.com.brochill.database.model.VideoTexts(
                                    it.name,
                                    it.created
                                )
                            )
                        }
                    }
                }
                videoTextDao.insertTitle(roomVideoTexts)
            }
        }, object : OnQuizVideoFilesDao {
            var videoFilesDao = AppDatabase
                .getsInstance(RemoteConfigSingleton.context)
                .quizVideoFilesDao()

            override fun getQuizVideoFiles(): MutableList<ImagesUri> {
                var newImagesUri: ArrayList<ImagesUri> = ArrayList()
                videoFilesDao.quizVideoFiles.forEach {
                    newImagesUri.add(ImagesUri(it.path, it.createAt))
                }
                return newImagesUri
            }

            override fun deleteImage(uri: String?) {
                videoFilesDao.deleteImage(uri)
            }

            override fun deleteAllFiles(oldImage: ImagesUri?) {
                videoFilesDao.deleteAllFiles(
                    app.com.brochill.database.model.ImagesUri(
                        oldImage?.path!!,
                        oldImage.createAt
                    )
                )
            }

            override fun insertFile(images: MutableList<ImagesUri?>?) {
                var newImages: ArrayList<app.com.brochill.database.model.ImagesUri> = ArrayList()
                images?.forEach {
                    it?.let {
                        newImages.add(
                            app.com.brochill.database.model.ImagesUri(
                                it.path,
                                it.createAt
                            )
                        )
                    }
                }

                videoFilesDao.insertFile(newImages)
            }

        }, object : InterfaceWithParent {

            override fun putAdFailureEvent(
                placement: String?,
                adNetWorkName: String?,
                adFormat: String?,
                errorMessage: String?,
                errorDetails: String?
            ) {
                AppController.getInstance().putAdFailureEvent(
                    placement,
                    adNetWorkName,
                    adFormat,
                    errorMessage,
                    errorDetails
                )
            }

            override fun saveShowInstruction(status: Boolean?) {
                AppPreferences.getInstance().saveShowInstruction(status!!)
            }

            override fun saveShowInstructionEmoji(status: Boolean?) {
                AppPreferences.getInstance().saveShowInstructionEmoji(status!!)
            }

            override fun startDashboard(context: Context?) {
                val intent = Intent(context, Dashboard::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                val stackBuilder = context?.let { TaskStackBuilder.create(it) }
                stackBuilder?.addNextIntentWithParentStack(intent)
                stackBuilder?.startActivities()
            }

        }, RetrofitCallAPI.getInstanceOfAPIClientForImage())


        val imgEdit =
            Intent(
                RemoteConfigSingleton.context,
                EditImageActivity::class.java
            )
        imgEdit.putExtra("img_id", img_id)
        imgEdit.putExtra("img_url", img_url)
        // Like img_link in the first launcher, the path key is present only when a path was given.
        if (path != null)
            imgEdit.putExtra("path", path)
        // isDebug comes from the imported BuildConfig, as in the second launcher.
        imgEdit.putExtra(
            "isDebug",
            BuildConfig.DEBUG
        )
        imgEdit.putExtra(
            "appVersion",
            AppController.getInstance()
                .getAndroidDeviceVersion()
        )
        imgEdit.putExtra(
            "language",
            AppPreferences.getInstance()
                .getString("language")
        )
        // "build" is the same fixed literal the second launcher sends.
        imgEdit.putExtra(
            "build",
            "6.12.0"
        )


        imgEdit.putExtra(
            "remoteConfig",
            RemoteConfigSingleton.getQuizStatusInfo()
        )

        imgEdit.putExtra(
            "showRewardedAdInEditImageScreen",
            AppPreferences.getInstance().showRewardedAdInEditImageScreen()
        )

        imgEdit.putExtra(
            "languageName", AppPreferences.getInstance().getString("languageName")
        )

        imgEdit.putExtra(
            "isOnlyEnglish",
            AppPreferences.getInstance().getBoolean("isOnlyEnglish")
        )
        imgEdit.putExtra(
            "showInstruction", AppPreferences.getInstance().showInstruction()
        )
        imgEdit.putExtra(
            "showInstructionEmoji", AppPreferences.getInstance().showInstructionEmoji()
        )
        imgEdit.putExtra(
            "content_dynamic_link_text",
            AppPreferences.getInstance().getString("content_dynamic_link_text")
        )

        // Every preference-based extra in this launcher uses the same keys as the other two, so
        // the editor reads one set of names whichever launcher ran.
        imgEdit.putExtra(
            "locale",
            AppPreferences.getInstance().getString("locale")
        )
        imgEdit.putExtra(
            "appLink",
            AppConstants.appLink
        )
        imgEdit.putExtra(
            "APPLICATION_ID",
            "com.facebook.ads"
        )
        imgEdit.putExtra(
            "show_loading_animation",
            AppPreferences.getInstance().getString("show_loading_animation")
        )

        // pageNo and noMoreData go to the editor unchanged. This class never reads them back.
        imgEdit.putExtra(
            "pageNo",
            pageNo
        )

        imgEdit.putExtra(
            "noMoreData",
            noMoreData
        )
        // The caller's Bundle is nested as a single extra. The launch that follows casts context
        // to Activity, which throws ClassCastException for any other Context. No NEW_TASK flag is
        // added, which lets the editor's result reach the caller's onActivityResult under
        // requestCode instead of being canceled at once.
        imgEdit.putExtra(
            "extraBundle", bundle
        )
        (context as Activity).startActivityForResult(
            imgEdit, requestCode
        )
    }
}
