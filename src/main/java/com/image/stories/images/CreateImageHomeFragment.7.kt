package com.image.stories.images

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Environment
import android.os.SystemClock
import android.util.Log
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.image.stories.R
import com.image.stories.databinding.FragmentImageHomeBinding
import com.image.stories.images.Utils.Values
import com.image.stories.images.adapters.ImageHomeAdapterNew
import com.image.stories.images.helpers.Constants
import com.image.stories.images.helpers.ImagesListener
import com.image.stories.images.helpers.LoginFrag
import com.image.stories.images.helpers.NetworkConnectionHelper
import com.image.stories.images.helpers.Utils
import com.image.stories.images.helpers.onCloseFragmentListener
import com.image.stories.images.models.ImagesModel
import com.image.stories.images.viewmodel.EditImageViewModel
import java.io.File
import pub.devrel.easypermissions.EasyPermissions

/*
 * Handles the actions raised from the image home list (like, comment, follow, edit, share,
 * download), builds the share message and saves a thumbnail for sharing.
 */
class CreateImageHomeFragment : Fragment(), onCloseFragmentListener, ImagesListener,
    ImageHomeAdapterNew.ReportListener,
    ImageHomeAdapterNew.SavedListener,
    LoginFrag.SocialLoginResult,
    EasyPermissions.PermissionCallbacks {

    private lateinit var binding: FragmentImageHomeBinding
    private lateinit var viewModel: ImageHomeViewModel
    private lateinit var imageViewModel: EditImageViewModel
    private var selectedImage: ImagesModel? = null
    private var tempItem: ImagesModel? = null

    override fun userWantsTo(action: String, item: ImagesModel, pos: Int) {
        // Recorded for every action, including those that go on to act on the first visible row
        // instead.
        selectedImage = item
        when {
            action == Constants.OPEN_FOLLOW_USER -> {
                Values.interfaceForParent?.launchProfile(null, item.studio_info!!)
            }

            action == Constants.ACTION_LIKE -> {
                if (Values.isUserLogedIn()) {
                    // Flips the local flag before the request, so likeOrRemove gets the new state:
                    // true sends a like, false removes it. The two branches differ only in their
                    // log line.
                    item.is_liked = !item.is_liked!!
                    if (item.is_liked!!) {
                        Utils.log("call like")
                        viewModel.likeOrRemove(
                            item.is_liked!!,
                            item.edge_image_id!!
                        )
                    } else {
                        viewModel.likeOrRemove(
                            item.is_liked!!,
                            item.edge_image_id!!
                        )
                        Utils.log("remove like.")
                    }
                } else {
                    Values.interfaceForParent?.askForLogin(null)
                }
            }

            action == Constants.ACTION_COMMENT -> {
                Utils.log("open comments")
                openCommentsFor(item, getAdapter() as ImageHomeAdapterNew, pos)
            }

            action == Constants.ACTION_EMPTY -> {
                Utils.log("empty space.")
                checkAndFetchImages()
            }

            action == Constants.ACTION_TRY_AGAIN -> {
                if (NetworkConnectionHelper().connectionStatus(requireContext())) {
                    // Shows the refresh spinner before reloading. When offline, the no-internet
                    // state and a toast are shown instead.
                    binding.quizTrendingSwiperefresh.isRefreshing = true
                    refershCode()
                } else {
                    showNoInternet()
                    Utils.showShortToast(
                        requireContext(), getString(R.string.no_connection)
                    )
                }
            }

            action == Constants.ACTION_SHARE_IMAGE -> {
                tempItem = item
                setLastTempItem("ACTION_SHARE_IMAGE")
                downloadAndShareUncustomizedPhotos(item, false)
                Log.e("viva", item.thumb_url.toString())
            }

            action == Constants.ACTION_FOLLOW_USER -> {
                if (Values.isUserLogedIn()) {
                    updateFollowStudio(item)
                } else {
                    Values.interfaceForParent?.askForLogin(null)
                }
            }

            action == Constants.OPEN_EDIT_IMAGE -> {
                // Uses the first visible row, not the item passed in. For a carousel row, the
                // image on the ViewPager2 page being shown is edited.
                val pos = getFirstVisibleItemInsideRecycleView()
                val cu = (getAdapter()!!.getItem(pos)!! as ImagesModel)
                var item: ImagesModel
                if (cu.listOfImages != null && cu.listOfImages!!.size > 0) {
                    // The list's RecyclerView is the first child of imageHomeRv. The holder is
                    // found only while that row is laid out.
                    val view1 =
                        (binding.imageHomeRv.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(
                            pos
                        )
                    val viewHolder = view1 as ImageHomeAdapterNew.CraousalImageViewHOlder?

                    val viewPager = viewHolder?.viewPager2
                    val currentPos: Int? = viewPager?.currentItem

                    item = cu.listOfImages!![currentPos!!]
                } else {
                    item = cu
                }
                navigateToEditImageScreen(item)

            }

            action == Constants.SHARE_WHATSAPP -> {
                // Resolves the target the same way as OPEN_EDIT_IMAGE. Position -1 means no row is
                // visible, so nothing is shared.
                val pos = getFirstVisibleItemInsideRecycleView()
                if (pos == -1) return
                var item = getAdapter()!!.getItem(pos)!! as ImagesModel
                if (item.listOfImages != null && item.listOfImages!!.size > 0) {
                    val view1 =
                        (binding.imageHomeRv.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(
                            pos
                        )
                    val viewHolder = view1 as ImageHomeAdapterNew.CraousalImageViewHOlder?

                    val viewPager = viewHolder?.viewPager2
                    val currentPos: Int? = viewPager?.currentItem

                    item = item.listOfImages!![currentPos!!]
                }
                // Checks that WhatsApp is installed before the targeted share; otherwise only a
                // toast is shown.
                if (isPackageInstalled("com.whatsapp")) {
                    downloadAndShareUncustomizedPhotosToWhatsapp(item, "whatsapp")
                } else
                    Toast.makeText(
                        requireContext(),
                        "WhatsApp not found",
                        Toast.LENGTH_SHORT
                    ).show()
            }

            action == Constants.SHARE_NORMAL -> {
                val pos = getFirstVisibleItemInsideRecycleView()
                if (pos == -1) return
                var item = getAdapter()!!.getItem(pos)!! as ImagesModel
                if (item.listOfImages != null && item.listOfImages!!.size > 0) {
                    val view1 =
                        (binding.imageHomeRv.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(
                            pos
                        )
                    val viewHolder = view1 as ImageHomeAdapterNew.CraousalImageViewHOlder?

                    val viewPager = viewHolder?.viewPager2
                    val currentPos: Int? = viewPager?.currentItem

                    item = item.listOfImages!![currentPos!!]
                }
                tempItem = item
                setLastTempItem("shareUn")
                downloadAndShareUncustomizedPhotos(item, false)
            }

            action == Constants.DOWNLOAD -> {
                // Resolves the visible row, or its current carousel page, as the other share
                // actions do.
                val pos = getFirstVisibleItemInsideRecycleView()
                var item = getAdapter()!!.getItem(pos)!! as ImagesModel
                if (item.listOfImages != null && item.listOfImages!!.size > 0) {
                    val view1 =
                        (binding.imageHomeRv.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(
                            pos
                        )
                    val viewHolder = view1 as ImageHomeAdapterNew.CraousalImageViewHOlder?

                    val viewPager = viewHolder?.viewPager2
                    val currentPos: Int? = viewPager?.currentItem

                    item = item.listOfImages!![currentPos!!]
                }
                downloadUncustomizedPhotos(item)
            }
        }
    }

    /**
     * Builds the share text and also counts a share on every call, even if the share never
     * completes.
     */
    fun getShareMessage(item: ImagesModel, platform: String): String {
        imageViewModel.addShareCount(item.edge_image_id!!, platform)
        Utils.log("share image")
        val shareMessage: String
        if (Values.imageShareRemoteConfig != null) {
            val currentLang = Values.appPrefernceForImage?.getLanguageName()
            if (Values.appPrefernceForImage?.isOnlyEnglish == true) {
                Utils.log("isOnlyEnglish imagehome")
                shareMessage =
                    if (Values.appPrefernceForImage?.getLocale().equals("en", true)) {
                        Utils.log("English imagehome")
                        getShareMessagebyLang("English", item)
                    } else {
                        Utils.log("not en imagehome")
                        getShareMessagebyLang(currentLang, item)
                    }
            } else {
                Utils.log("not isOnlyEnglish imagehome")
                shareMessage = getShareMessagebyLang(currentLang, item)
            }
        } else {
            Utils.log("imageShareRemoteconfig null imagehome")
            // Without remote config, fixed English text is used. A null dynamic_link is
            // concatenated as the text "null".
            shareMessage = "Download the Snapvue app and create your own videos now.\n" + item.dynamic_link
        }
        return shareMessage
    }
    /**
     * Loads the thumbnail, writes it into the public Downloads directory, then shares that file
     * with the message.
     */
    fun trySendForThumb(item: ImagesModel, shareMessage: String) {
    val sdCardImageModel =
        File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString())

    if (!sdCardImageModel.exists()) sdCardImageModel.mkdirs()
    // Chooses ".jpg" for URLs ending in .jpg or .jpeg in any case, such as "a/b.JPEG". Anything
    // else, such as "a/b.webp", a URL with a query string, or a null URL, gets ".png".
    val ext = if (item.thumb_url?.lowercase()?.endsWith(".jpg") == true
        || item.thumb_url?.lowercase()?.endsWith(".jpeg") == true
    ) ".jpg" else ".png"

    // The name is milliseconds since boot plus the extension, for example "123456789.png". Calls
    // within the same millisecond get the same name.
    val imageFile = File(sdCardImageModel.toString(), "" + SystemClock.elapsedRealtime() + ext)

    Glide.with(requireContext())
        .load(item.thumb_url)
        .into(object : CustomTarget<Drawable?>() {

            // On a load failure only a toast is shown, and no share intent is sent.
            override fun onLoadFailed(errorDrawable: Drawable?) {
                super.onLoadFailed(errorDrawable)
                Toast.makeText(
                    requireContext(),
                    "Failed to loading image ",
                    Toast.LENGTH_SHORT
                ).show()
            }

            override fun onResourceReady(
                resource: Drawable, transition: Transition<in Drawable?>?
            ) {
                // Checked again because the directory may have been removed while the image
                // loaded.
                if (!sdCardImageModel.exists()) sdCardImageModel.mkdirs()
                // The thumbnail must decode to a BitmapDrawable; any other drawable type fails
                // this cast.
                val bitmapDrawable = resource as BitmapDrawable
                if (bitmapDrawable.bitmap != null) {
                    saveBitmap(bitmapDrawable.bitmap, imageFile, ext)
                }
                // Runs whether or not a bitmap was written to imageFile.
                shareImageIntent(imageFile, shareMessage)
            }

            // Nothing to release, since the drawable is not kept after onResourceReady.
            override fun onLoadCleared(placeholder: Drawable?) {}
        })
}

}
