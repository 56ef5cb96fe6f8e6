package com.image.stories.images

import android.Manifest
import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.util.Log
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.image.stories.databinding.FragmentImageHomeBinding
import com.image.stories.images.Utils.FileUtilities
import com.image.stories.images.Utils.Values
import com.image.stories.images.adapters.CategoriesAdapter
import com.image.stories.images.adapters.ImageHomeAdapterNew
import com.image.stories.images.helpers.ImagesListener
import com.image.stories.images.helpers.LoginFrag
import com.image.stories.images.helpers.SearchActivityCenterlizeClass
import com.image.stories.images.helpers.Utils
import com.image.stories.images.helpers.onCloseFragmentListener
import com.image.stories.images.models.DynamicContent
import com.image.stories.images.models.ImagesModel
import com.image.stories.images.permissionimages.PermissionHandleImages
import com.image.stories.images.photoediting.EditImageActivity
import com.zhihu.matisse.Matisse
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import pub.devrel.easypermissions.EasyPermissions

class CreateImageHomeFragment : Fragment(), onCloseFragmentListener, ImagesListener,
    ImageHomeAdapterNew.ReportListener, ImageHomeAdapterNew.SavedListener,
    LoginFrag.SocialLoginResult,
    EasyPermissions.PermissionCallbacks {
    lateinit var adapter: ImageHomeAdapterNew
    private lateinit var binding: FragmentImageHomeBinding
    private lateinit var categoryAdapter: CategoriesAdapter
    /**
     * Registered as a property initializer because result launchers must be registered before the
     * fragment is created. Only the first selected item is used, and its file path goes to the
     * crop screen under the same "uri" key that pickMedia fills with a content URI string.
     */
    var pickerLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult? ->
        if (result != null && result.resultCode == Activity.RESULT_OK) {
            val data = result.data
            if (data != null) {
                try {
                    val realPath = FileUtilities.getRealPath(context, Matisse.obtainResult(data)[0])
                    Log.d("status", "path : $realPath")
                    val intent = Intent(context, CropImageActivity::class.java)
                    intent.putExtra("uri", realPath)
                    startActivityForResult(intent, 2000)
                } catch (e: Exception) {
                    e.printStackTrace()
                    Log.d("status", " error : " + e.message)
                    Utils.log("EditImageActivity result bitmap3 exception$e")
                }
            }
        }
    }
    private var isShareIntentStarted = false
    var pageNo: Int = 1
    private var noMoreData: Boolean = false
    private var notificationManager: NotificationManager? = null
    private var notificationId = 0

    fun showDownloadNotification(mLocalPath: String?) {
        try {
            // Incremented on every call, so each download posts its own notification instead of
            // replacing the previous one.
            notificationId++
            createNotificationChannel()
            // FLAG_IMMUTABLE only exists from API 23, so older devices fall back to
            // FLAG_CANCEL_CURRENT.
            val pendingFlags =
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) PendingIntent.FLAG_CANCEL_CURRENT
                else PendingIntent.FLAG_IMMUTABLE
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                val uri = Uri.parse("file://$mLocalPath")
                val viewIntent = Intent(Intent.ACTION_VIEW)
                viewIntent.setDataAndType(uri, "image/*")
                viewIntent.flags = Intent.FLAG_ACTIVITY_NO_HISTORY
                val pendingIntent =
                    PendingIntent.getActivity(requireContext(), 0, viewIntent, pendingFlags)
                notificationManager =
                    requireContext().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                val builder = NotificationCompat.Builder(
                    requireContext(),
                    EditImageActivity.broChillVid
                )
                    .setSmallIcon(com.image.stories.R.drawable.brochill_icon)
                    .setContentTitle("BroChill")
                    .setContentText("Photo Downloaded")
                    .setAutoCancel(true)
                    .setContentIntent(pendingIntent)
                    .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                NotificationManagerCompat.from(requireContext())
                    .notify(notificationId, builder.build())
            } else {
                val file = File(mLocalPath)
                // The authority must match a provider declared in the manifest, and the file must
                // lie under one of its configured paths, or this throws and the notification is
                // skipped.
                val uriForFile = FileProvider.getUriForFile(
                    requireContext(),
                    "app.com.brochill.fileprovider",
                    file
                )
                val viewIntent = Intent(Intent.ACTION_VIEW)
                viewIntent.setDataAndType(uriForFile, "image/*")
                viewIntent.flags = Intent.FLAG_ACTIVITY_NO_HISTORY
                viewIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                val pendingIntent =
                    PendingIntent.getActivity(requireContext(), 0, viewIntent, pendingFlags)
                val manager = requireContext().getSystemService(NotificationManager::class.java)
                val builder = Notification.Builder(
                    requireContext(),
                    EditImageActivity.broChillVid
                )
                    .setSmallIcon(com.image.stories.R.drawable.brochill_icon)
                    .setContentTitle("BroChill")
                    .setContentText("Photo Downloaded")
                    .setAutoCancel(true)
                    .setContentIntent(pendingIntent)
                    .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                manager?.notify(notificationId, builder.build())
            }
        } catch (e: Exception) {
            Log.e(Utils.TAG, "Notification $e")
        }
    }

    /**
     * Only an ext of exactly ".jpg" gives JPEG; anything else, ".jpeg" included, is written as
     * PNG, which ignores the quality of 90. Returns the absolute path, or null on any failure.
     */
    fun saveBitmap(bitmap: Bitmap, imageFile: File, ext: String): String? {
        try {
            val stream = ByteArrayOutputStream()
            bitmap.compress(
                if (ext == ".jpg") Bitmap.CompressFormat.JPEG else Bitmap.CompressFormat.PNG,
                90,
                stream
            )
            if (!imageFile.exists()) {
                imageFile.createNewFile()
            }
            // The whole compressed image is held in memory first, and opening the stream truncates
            // any existing file.
            val fileStream = FileOutputStream(imageFile)
            fileStream.write(stream.toByteArray())
            fileStream.close()
            return imageFile.absolutePath
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    fun shareImageIntent(file: File, shareMessage: String) {
        // Blocks a second chooser from repeated taps; onResume clears the flag when the user comes
        // back.
        if (isShareIntentStarted) {
            return
        }
        isShareIntentStarted = true
        updateShare()
        val shareIntent = Intent()
        shareIntent.action = Intent.ACTION_SEND
        shareIntent.putExtra(
            Intent.EXTRA_STREAM,
            Uri.parse(file.absolutePath)
        )
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage)
        shareIntent.type = "text/plain"
        // Only the last type assignment takes effect, so the intent is sent as image/jpeg.
        shareIntent.type = "image/jpeg"
        startActivity(Intent.createChooser(shareIntent, "Share using.."))
    }

    /**
     * On Android 11 and later only packages the manifest declares as visible can be found; any
     * other package reports as not installed.
     */
    private fun isPackageInstalled(targetPackage: String): Boolean {
        val pm: PackageManager = requireContext().packageManager
        try {
            pm.getPackageInfo(targetPackage, PackageManager.GET_META_DATA)
        } catch (e: PackageManager.NameNotFoundException) {
            return false
        }
        return true

    }

    fun shareWhatsAppImage(file: File, shareMessage: String) {
        if (isShareIntentStarted) {
            return
        }
        // The flag is set only when the target app exists, so a missing app shows a toast and
        // leaves later shares unblocked.
        if (isPackageInstalled("com.whatsapp"))  {
            updateShare()
            isShareIntentStarted = true
            val shareIntent = Intent("android.intent.action.SEND")
            shareIntent.type = "image/*"
            // The later assignment wins, so this intent carries the type text/plain.
            shareIntent.type = "text/plain"
            shareIntent.setPackage("com.whatsapp")
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            shareIntent.putExtra(
                Intent.EXTRA_TEXT,
                shareMessage
            )
            shareIntent.putExtra(
                Intent.EXTRA_STREAM,
                Uri.parse(file.absolutePath)
            )
            startActivity(shareIntent)
        } else {
            Toast.makeText(
                requireContext(),
                "WhatsApp not found",
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    override fun onResume() {
        super.onResume()
        if (isShareIntentStarted) {
            isShareIntentStarted = false
        }
    }

    fun updateShare() {
        // The share is counted against the first visible row; -1 means no row is visible, and rows
        // that are not ImagesModel are not counted.
        val firstVisibleItem = getFirstVisibleItemInsideRecycleView()
        if (firstVisibleItem > -1) {
            val item = adapter.getItem(firstVisibleItem)
            if (item != null && item is ImagesModel) {
                adapter.updateShare(firstVisibleItem)
            }
        }
    }

    fun shareImageIntent(file: File) {
        if (isShareIntentStarted) {
            return
        }
        isShareIntentStarted = true
        updateShare()
        val shareIntent = Intent()
        shareIntent.action = Intent.ACTION_SEND
        shareIntent.putExtra(
            Intent.EXTRA_STREAM,
            Uri.parse(file.absolutePath)
        )
        shareIntent.type = "image/jpeg"
        startActivity(Intent.createChooser(shareIntent, "Share using.."))
    }




    /**
     * Returns the description for the entry whose lang equals the stored locale, a newline, then
     * the item's dynamic link or the app link. If several entries match, the last one wins; if
     * none match, the result is empty. For example, a description "Look" gives "Look\n" followed
     * by the link.
     */
    private fun getShareMessagebyLang(currentLang: String, item: ImagesModel): String {
        var message: String = ""
        val type = object : TypeToken<DynamicContent?>() {}.type
        val appPreferenceForImage1: DynamicContent =
            Gson().fromJson(Values.appPrefernceForImage?.content_dynamic_link_text, type)
        Log.d("SHARE", "${item.dynamic_link}")
        for (i in 0..appPreferenceForImage1.image.size - 1) {
            if (appPreferenceForImage1.image.get(i)?.lang.equals(Values.appPrefernceForImage?.locale)) {
                if (item.dynamic_link != null)
                    message =
                        appPreferenceForImage1.image.get(i).description + "\n" + item.dynamic_link
                else
                    message =
                        appPreferenceForImage1.image.get(i).description + "\n" + Values.appLink

            }
        }
        return message
    }


   
    private fun checkPermissions(): Boolean {
        return PermissionHandleImages.storagePermissionAvailable(requireContext())
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    private fun navigateToEditImageScreen(item: ImagesModel?) {
        // Stored before the null check, so a null item clears the previous selection.
        this.cureentSelectedItem = item
        item?.let {
            if (checkPermissions()) {
                pickMedia.launch(
                    PickVisualMediaRequest.Builder()
                        .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly)
                        .build()
                )
            } else {
                // Request code 122 identifies this request in the permission callbacks.
                requestForPermission(122)
            }
        }
    }
    private var cureentSelectedItem: ImagesModel? = null


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode,data )
        // The crop screen reports its result with code 2000
        if (resultCode == 2000){
            try {
                // cureentSelectedItem was set before the picker opened, so it is the item chosen
                // before the pick-and-crop round trip.
                this.imageItem = cureentSelectedItem
                // Null data, a missing category index or a null image field throws here and is
                // only logged by the catch below.
                val fileUri = data!!.getStringExtra("fileUri")
                SearchActivityCenterlizeClass.initImagePageForEditImage()
                SearchActivityCenterlizeClass.setImageAdapterDataListForEditImage(this.adapter.dataSet)
                // This writes into the fragment's own arguments bundle, so targetCollection stays
                // there for later reads of requireArguments().
                var bundle = requireArguments()
                bundle.putString(
                    "targetCollection",
                    categoryAdapter.getListOfSelectedCategories()[categoryAdapter.selectedIndex].edge_category_id
                )
                Values.interfaceForParent?.launchEditTextWithCrop(
                    null,
                    edge_image_id = imageItem?.edge_image_id!!,
                    image_url = imageItem?.image_url!!,
                    fileUri = fileUri,
                    pageNo = pageNo,
                    noMoreData = noMoreData,
                    bundle = requireArguments(),
                    notifyChangeCode = 123
                )
            }
            catch (e: Exception) {
                Log.e("status", " error : "+e.message)

            }
        }
    }
    fun updateDataSet(page:Int){
        // Clears the edit flag on the edited item and redraws its row before the whole list is
        // refreshed.
        this.imageItem?.let {
            it.targetEditImage = false
            this.adapter.let {
                it.notifyItemChanged(adapter.getIndexOfImage(imageItem!!))
            }
        }

        this.adapter.notifyChangesOfList()
    }

    var imageItem: ImagesModel? = null
    private fun openCommentsFor(imageItem: ImagesModel?, adapter: ImageHomeAdapterNew, pos: Int) {
        if (Values.isUserLogedIn()) {
            // The row is taken from the first visible position. The first child of imageHomeRv
            // must be a RecyclerView, or the cast throws.
            val lastClicked = getFirstVisibleItemInsideRecycleView()
            val item = adapter.getItem(lastClicked)
            if (item != null && item is ImagesModel) {
                // Items with several images show a ViewPager2, so their holder is looked up inside
                // its internal RecyclerView at the same position.
                if (item!!.listOfImages != null && item!!.listOfImages.size > 0) {
                    val item =
                        (binding.imageHomeRv.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(
                            lastClicked
                        ) as ImageHomeAdapterNew.CraousalImageViewHOlder?
                    val view = item?.viewPager2?.getChildAt(0)
                    val viewHolder =
                        (view as RecyclerView).findViewHolderForAdapterPosition(
                            lastClicked
                        ) as ImageHomeAdapterNew.ImagesMainViewHolder?
                    Values.interfaceForParent?.openCommentSection(
                        imageItem,
                        viewHolder,
                        null,
                        null
                    )


                } else {
                    val viewHolder =
                        (binding.imageHomeRv.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(
                            lastClicked
                        ) as ImageHomeAdapterNew.ImagesMainViewHolder?

                    Values.interfaceForParent?.openCommentSection(
                        imageItem,
                        viewHolder,
                        null,
                        null
                    )

                }
            }

        } else {
            // Comments need a logged-in user; otherwise the parent is asked to start login.
            Values.interfaceForParent?.askForLogin(null)
        }

    }


    protected fun showSnackbar(message: String) {
        Values.interfaceForParent?.showSnakBar(message)
    }
    fun checkStoragePermission():Boolean{
        return EasyPermissions.hasPermissions(requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }



    var lastSelectedItem = 0
    /**
     * uri is null when the user closes the picker without choosing, and then nothing happens. The
     * request code 2000 matches the crop flow.
     */
    private val pickMedia = registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
        // Callback is invoked after the user selects a media item or closes the
        // photo picker.
        if (uri != null) {
            val intent = Intent(requireContext(), CropImageActivity::class.java)
            intent.putExtra("uri",uri.toString())
            startActivityForResult(intent, 2000)
        }
    }

}
