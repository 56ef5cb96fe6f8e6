package app.com.brochill.ui.fragments

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.com.brochill.create_video.models.AddOrReplaceImages
import app.com.brochill.create_video.models.CreateVideoAssetsResponse
import app.com.brochill.create_video.models.RemoveImagePojo
import app.com.brochill.helpers.AppPreferences
import app.com.brochill.network.model.WatermarkRC
import app.com.brochill.network.model.WatermarkRcItem
import app.com.brochill.viewmodel.viewmodel.CreateVideoViewModel
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream
import pub.devrel.easypermissions.EasyPermissions

class CreateVideoFragment : CustomBaseFragment(), View.OnClickListener,
    EasyPermissions.PermissionCallbacks {

    var mViewModel: CreateVideoViewModel? = null
    private lateinit var urlList: ArrayList<String>
    lateinit var imageList: ArrayList<String>
    private var isStopForAI: Boolean = false
    private lateinit var createVideoAssetsResponse: CreateVideoAssetsResponse
    private var removeImagebyLang: RemoveImagePojo? = null
    private var addOrReplaceImage: AddOrReplaceImages? = null
    private var remoteConfig: WatermarkRC? = null


    var progressDialog1: AlertDialog? = null


    // Downloads each URL in turn into the matching path of imageList, then applies all images.
     fun downloadImages(index: Int) {
        // Downloads run one at a time: the next index starts only after the previous file is
        // written. The chain ends once either list runs out, so the shorter list sets the count.
        if (imageList.size > index && urlList.size > index) {
            // With DiskCacheStrategy.ALL, both the source and the transformed image are kept in
            // Glide's disk cache, so a repeat of the same URL can skip the network.
            Glide.with(mContext)
                .load(urlList[index])
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(object : CustomTarget<Drawable>() {
                    override fun onLoadCleared(placeholder: Drawable?) {
                        Log.d("status", "onLoadCleared...")
                        // requireActivity() throws IllegalStateException if the fragment is no
                        // longer attached when Glide calls back.
                        requireActivity().runOnUiThread {
                            if (progressDialog1!=null)
                            {
                                if (progressDialog1?.isShowing == true) {
                                    progressDialog1?.dismiss()
                                }
                            }
                        }
                    }

                    // A failed load ends the chain here. applyMultipleImages is never reached, and
                    // only the dialog is dismissed.
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        super.onLoadFailed(errorDrawable)

                        Log.d("status", "onLoadFailed glide image")
                        requireActivity().runOnUiThread {
                            if (progressDialog1!=null)
                            {
                                if (progressDialog1?.isShowing == true) {
                                    progressDialog1?.dismiss()
                                }
                            }
                        }


                    }

                    override fun onResourceReady(
                        resource: Drawable, transition: Transition<in Drawable>?
                    ) {
                        val imageFile: File = File(imageList[index])
                        val bitmap = (resource as BitmapDrawable).bitmap
                        try {
                            imageFile.createNewFile()
                            val stream: OutputStream = FileOutputStream(imageFile)
                            // PNG is lossless and ignores the quality value. The file holds PNG
                            // bytes whatever extension its path has.
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
                            stream.close()
                            // This recurses only after the stream is closed, so each file is
                            // complete before the next download begins.
                            downloadImages(index + 1)
                            Log.d(
                                "status",
                                "Image Saved! and AI feature applied " + imageFile.absolutePath
                            )
                        } catch (e: Exception) {
                            Log.d("status", "Error while saving image!" + e.message)
                            e.printStackTrace()
                            requireActivity().runOnUiThread {
                                if (progressDialog1!=null)
                                {
                                    if (progressDialog1?.isShowing == true) {
                                        progressDialog1?.dismiss()
                                    }
                                }
                            }
                        }
                    }
                })

        } else if (imageList.isNotEmpty()) {
            // This is reset only on full success. The failure paths leave it as it was.
            isStopForAI = false
            if (progressDialog1 !=null)
            {
                if (progressDialog1?.isShowing == true) {
                    progressDialog1?.dismiss()
                }
            }
            Log.d(
                "status",
                "downloadImages applied image for : ${imageList.size}, dialog : ${progressDialog1?.isShowing}"
            )
            applyMultipleImages(imageList)
        }
    }

     /**
      * The name must contain a dot, or lastIndexOf returns -1 and substring throws. Only the last
      * dot counts, and newExtension must carry its own dot: "a.b.jpg" with ".png" gives "a.b.png".
      */
     fun changeExtension(f: File, newExtension: String): File {

        val i = f.name.lastIndexOf('.')
        val name = f.name.substring(0, i)
        return File(f.parent, name + newExtension)
    }

     fun saveBitmap(url: String, imagePath: String) {

        val imageFile: File = File(imagePath)

        // This catches only errors from starting the request, such as Glide.with on a destroyed
        // context. Errors inside the callbacks run later and are handled there.
        try {
            Glide.with(mContext)
                .load(url)
                .into(object : CustomTarget<Drawable>() {
                    override fun onLoadCleared(placeholder: Drawable?) {
                        Log.d("status", "onLoadCleared...")
                        requireActivity().runOnUiThread {
                            if (progressDialog1!=null)
                            {
                                if (progressDialog1?.isShowing == true) {
                                    progressDialog1?.dismiss()
                                }
                            }
                        }
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        super.onLoadFailed(errorDrawable)

                        Log.d("status", "onLoadFailed glide image")
                        requireActivity().runOnUiThread {
                            if (progressDialog1!=null)
                            {
                                if (progressDialog1?.isShowing == true) {
                                    progressDialog1?.dismiss()
                                }
                            }
                        }




                    }

                    override fun onResourceReady(
                        resource: Drawable, transition: Transition<in Drawable>?
                    ) {
                        val bitmap = (resource as BitmapDrawable).bitmap
                        try {
                            imageFile.createNewFile()
                            val ostream: OutputStream = FileOutputStream(imageFile)
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, ostream)
                            ostream.close()

                            // The preview is rebuilt only after the new image is on disk.
                            resetImage(imageFile.absolutePath)
                            resetPreviewVideo()
                            requireActivity().runOnUiThread {
                                if (progressDialog1!=null)
                                {
                                    if (progressDialog1?.isShowing == true) {
                                        progressDialog1?.dismiss()
                                    }
                                }
                            }
                            Log.d(
                                "status",
                                "Image Saved! and AI feature applied " + imageFile.absolutePath
                            )
                        } catch (e: Exception) {
                            Log.d("status", "Error while saving image!" + e.message)
                            e.printStackTrace()
                            requireActivity().runOnUiThread {
                                if (progressDialog1!=null)
                                {
                                    if (progressDialog1?.isShowing == true) {
                                        progressDialog1?.dismiss()
                                    }
                                }
                            }
                        }

                    }
                })
        }
        catch (e: Exception) {
            val errorMessage = e.localizedMessage
            showDialog(errorMessage)
            if (progressDialog1!=null)
            {
                if (progressDialog1?.isShowing == true) {
                    progressDialog1?.dismiss()
                }
            }
            Log.d("status", " e: ${e.message}")
        }

    }

private fun initRemConfig() {
    val isOnlyEnglish = AppPreferences.getInstance().getBoolean("isOnlyEnglish")
    // Does nothing until the assets response has been set.
    if (::createVideoAssetsResponse.isInitialized) {
        val remImg = createVideoAssetsResponse.removeImageOption?.byLangs
        if (remImg != null) {
            var selectedCatLangList: MutableList<RemoveImagePojo> = arrayListOf()
            for (item in remImg) {
                // The language is "english" when isOnlyEnglish is set, else the selected language
                // name. The match ignores case.
                if (item.lang.equals(if (isOnlyEnglish) "english" else AppPreferences.getInstance().getSelectedLanguageName(), ignoreCase = true)) {
                    selectedCatLangList.add(item)
                }
            }
            // The first match wins. With no match, the earlier value stays.
            if (selectedCatLangList.isNotEmpty()) {
                removeImagebyLang = selectedCatLangList[0]
            }
        }
        // Both removeImageOption and its enable flag must be non-null, or this throws
        // NullPointerException. The flag is only ever turned on here, never back off.
        if (createVideoAssetsResponse.removeImageOption?.enable!!) {
            mViewModel?.clearImageEnable = true
        }
        val addImg = createVideoAssetsResponse.addOrReplaceImageOption?.byLangs
        if (addImg != null) {
            var selectedCatLangList1: MutableList<AddOrReplaceImages> = arrayListOf()
            for (item in addImg) {
                if (item.lang.equals(if (isOnlyEnglish) "english" else AppPreferences.getInstance().getSelectedLanguageName(), ignoreCase = true)) {
                    selectedCatLangList1.add(item)
                }
            }
            // As above, the first match wins and no match keeps the earlier value.
            if (selectedCatLangList1.isNotEmpty()) {
                addOrReplaceImage = selectedCatLangList1[0]
            }
        }
    }
}

    private fun getRcByLang(listid: String?): WatermarkRcItem? {
        var rciTem: WatermarkRcItem? = null
        val watermarkSettings = remoteConfig
        if (watermarkSettings != null) {
            val listOfWaterMarkRc = watermarkSettings.listOfWaterMarkRc
            if (listOfWaterMarkRc != null) {
                // There is no break, so the last matching item wins, unlike the first-match rule
                // in initRemConfig. A null listid matches items whose lang is null.
                for (item in listOfWaterMarkRc) {
                    if (item.lang.equals(listid, ignoreCase = true)) {
                        rciTem = item;
                    }
                }
            }
        }
        return rciTem
    }
}
