package app.com.brochill.ui.fragments.createvideo

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.com.brochill.create_video.models.ImageAssetsUri
import app.com.brochill.database.dao.RateAppDao
import app.com.brochill.dynamic_content.DynamicContent
import app.com.brochill.dynamic_content.Quotes
import app.com.brochill.helpers.AppConstants
import app.com.brochill.helpers.AppPreferences
import app.com.brochill.network.model.video_quiz.Data
import app.com.brochill.permissions.PermissionHandling
import app.com.brochill.util.CommonUtils
import app.com.brochill.util.Utils
import com.google.gson.Gson
import java.io.File
import java.io.IOException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// View model that prepares and shares exported videos and images.
public class CreateVideoNewViewModel : ViewModel() {

    companion object

    private lateinit var mFolder: File

    private val videoData: Data

    private val createVideoImageAdapterLiveData = MutableLiveData<List<CreateVideoImageHolder>>()

    private val shareIntentLiveData: MutableLiveData<ShareIntentData> = MutableLiveData()

    private val processedExportdataLiveData = MutableLiveData<ProcessedExportData>()

    private val rateAppDao: RateAppDao

    private var fileDownloadingPaths: List<String>

    private val emptyImageAdapterEH: CoroutineExceptionHandler

    private val shareViaEH: CoroutineExceptionHandler

    fun shareVia(app: Applications, requireContext: Context) {
        viewModelScope.launch(Dispatchers.IO + shareViaEH) {
            // When permission is missing, the UI is flagged to ask for it. Toasts are shown on
            // Main because this coroutine runs on IO.
            if (!permissionAvailable(requireContext)) {
                getCheckPermissionLiveData().postValue(true)
                withContext(Dispatchers.Main) {
                    Toast.makeText(
                        requireContext,
                        "Storage permission is required to share",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            } else if (CommonUtils.getAvailableInternalMemorySize()) {
                // Any status other than installed or not installed does nothing.
                when (isPackageInstalled(app, requireContext)) {
                    ApplicationStatus.INSTALLED -> initializeIntent(app)
                    ApplicationStatus.NOT_INSTALLED -> showPackageNotInstalledToast(app, requireContext)
                    else -> Unit
                }
            } else {
                withContext(Dispatchers.Main) {
                    Toast.makeText(
                        requireContext,
                        "Not enough storage space",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }

    private fun permissionAvailable(requireContext: Context): Boolean {
        return PermissionHandling.storagePermissionAvailable(requireContext)
    }

    private fun showPackageNotInstalledToast(applications: Applications, requireContext: Context) {
        viewModelScope.launch(Dispatchers.Default) {
            withContext(Dispatchers.Main) {
                Toast.makeText(
                    requireContext,
                    "${applications.name} is not installed",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    private fun initializeIntent(applications: Applications) {
        // A null list makes the safe call yield null, which is not false, so both null and empty
        // image lists share as VIDEO. Only a non-empty list gives Image.
        val auxCode: ShareType =
            if (videoData.image_urls?.isNullOrEmpty() != false) ShareType.VIDEO else ShareType.Image
        try {
            // Download and next need no send intent, so the observer gets only the app and the
            // share type, with a null intent.
            if (applications == Applications.DOWNLOAD || applications == Applications.NEXT) {
                shareIntentLiveData.postValue(ShareIntentData(applications, null, auxCode))
            } else {
                val result: Intent = Intent(Intent.ACTION_SEND)
                result.type = auxCode.type
                // Plain SHARE leaves the package unset so any app that accepts the type can handle
                // it. Every other target pins the intent to that app's package.
                if (applications != Applications.SHARE) {
                    result.setPackage(applications.id)
                }
                try {
                    // If no dynamic link is stored, the default app link is used.
                    val link = AppPreferences.getInstance()
                        .getString("video_dynamic_content_")
                        ?: AppConstants.appLink
                    val content: DynamicContent = Gson().fromJson(
                        AppPreferences.getInstance().getString("content_dynamic_link_text"),
                        DynamicContent::class.java
                    )
                    // If no locale is stored, "en" is used to pick the share text.
                    val locale = AppPreferences.getInstance().getString("locale") ?: "en"
                    // Personalized quizzes have their own share texts; other videos use the customized ones
                    val quotes: List<Quotes>? = when (videoData.accessKey) {
                        "personalized_image" -> content.personalized_quiz_image
                        "personalized_video" -> content.personalized_quiz_video
                        else -> null
                    }
                    // The first quote whose lang matches the locale wins. With no match, the text
                    // is the bare app link, with no description.
                    if (quotes != null) {
                        result.putExtra(
                            Intent.EXTRA_TEXT,
                            quotes.firstOrNull { it.lang == locale }
                                ?.let { it.description + "\n" + link }
                                ?: AppConstants.appLink
                        )
                    } else {
                        result.putExtra(
                            Intent.EXTRA_TEXT,
                            content.customized_video.firstOrNull { it.lang == locale }
                                ?.let { it.description + "\n" + link }
                                ?: AppConstants.appLink
                        )
                    }
                } catch (e: IOException) {
                    // Only IOException is handled here. Any other failure while building the text
                    // goes to the outer catch, which posts a null intent.
                    result.putExtra(Intent.EXTRA_TEXT, AppConstants.appLink)
                }

                // The receiving app reads the file through the content URI attached later, so it
                // needs this read grant.
                result.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                shareIntentLiveData.postValue(ShareIntentData(applications, result, auxCode))
            }
        } catch (e: Exception) {
            Utils.vlogException("exception in initializeIntent ${e.printStackTrace()}")
            // A null intent and a null share type tell the observer that the share could not be
            // built.
            shareIntentLiveData.postValue(ShareIntentData(applications, null, null))
        }
    }

    fun processExportIntent(videoUri: String, context: Context) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                Utils.updateSharesInDb(rateAppDao)
                // For DOWNLOAD the stored intent is null, so the throw below always runs. The
                // observer then gets a null intent with the path, while the media scan still
                // starts in its own coroutine.
                if (getLatestShatreIntent().app === Applications.DOWNLOAD) {
                    Utils.vlogException("save video in local")
                    saveVideoInLocal(context, videoUri)
                }
                val result = getLatestShatreIntent().intent
                    ?: throw Exception("null export intent exception")

                // The authority must match the FileProvider declared for the app. A file outside
                // its configured paths makes getUriForFile throw, and the catch below handles it.
                result.putExtra(
                    Intent.EXTRA_STREAM,
                    FileProvider.getUriForFile(
                        context,
                        "app.com.brochill.fileprovider",
                        File(videoUri)
                    )
                )

                getProcessedExportdataLiveData().postValue(ProcessedExportData(result, videoUri))
            } catch (e: Exception) {
                Utils.vlogException("exception in processExportIntent ${e.printStackTrace()}")
                getProcessedExportdataLiveData().postValue(ProcessedExportData(null, videoUri))
            }
        }
    }

    fun processExportIntentImages(uri: ImageAssetsUri, context: Context) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                Utils.updateSharesInDb(rateAppDao)
                if (getLatestShatreIntent().app === Applications.DOWNLOAD) {
                    addToGallery(uri.path, context)
                }
                val result = getLatestShatreIntent().intent
                    ?: throw Exception("null export intent exception")

                result.putExtra(
                    Intent.EXTRA_STREAM,
                    uri.uri
                )

                // This replaces the type chosen in initializeIntent, because this path always
                // sends an image.
                result.setType("image/*")
                // If the path is null, null is posted instead of export data.
                getProcessedExportdataLiveData().postValue(
                    uri.path?.let {
                        ProcessedExportData(
                            result,
                            it
                        )
                    }
                )
            } catch (e: Exception) {
                Utils.vlogException("exception in processExportIntent ${e.printStackTrace()}")
                getProcessedExportdataLiveData().postValue(uri.path?.let {
                    ProcessedExportData(null,
                        it
                    )
                })
            }
        }
    }

    private fun addToGallery(videoUri: String, context: Context) {
        val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
        intent.data = Uri.fromFile(File(videoUri))
        // This broadcast asks the media scanner to index the file so it shows up in the gallery.
        context.sendBroadcast(intent)
    }

    private fun saveVideoInLocal(context: Context, path: String) {
        viewModelScope.launch(Dispatchers.IO) {
            addToGallery(path, context)
        }
    }

    fun changeVideo() {
        viewModelScope.launch(Dispatchers.Default + emptyImageAdapterEH) {
            if (videoData.repeatResult) setVideos(ChangeVideoType.RANDOM) else setVideos(
                ChangeVideoType.DONT_REPEAT
            )
            // The old downloads, the validation map and the path list are cleared so the next set
            // starts empty.
            Utils.deleteDirectory(mFolder)
            setValidateAfterDownload(LinkedHashMap())
            fileDownloadingPaths = ArrayList<String>()
            // Posting a fresh copy of the current list makes observers run again, even though the
            // items are the same.
            getCreateVideoImageAdapterLiveData().postValue(
                getCreateVideoImageAdapterLiveData().value.orEmpty().toList()
            )
        }
    }
}
