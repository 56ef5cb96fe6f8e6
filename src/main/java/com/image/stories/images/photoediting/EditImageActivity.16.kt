package com.image.stories.images.photoediting

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.Base64
import android.view.View
import android.view.ViewGroup.LayoutParams
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.image.stories.R
import com.image.stories.images.Utils.Values
import com.image.stories.images.adapters.CategoriesAdapter
import com.image.stories.images.adapters.ImageHomeAdapterNew
import com.image.stories.images.bg_remove.NewImageData
import com.image.stories.images.dialogBox.DownloadDialog
import com.image.stories.images.helpers.ImagesListener
import com.image.stories.images.helpers.Injector
import com.image.stories.images.helpers.SearchActivityCenterlizeClass
import com.image.stories.images.helpers.Utils
import com.image.stories.images.models.ImagesModel
import com.image.stories.images.permissionimages.PermissionHandleImages
import com.image.stories.images.photoediting.base.BaseActivity
import com.image.stories.images.photoediting.tools.EditingToolsAdapter
import com.image.stories.images.photoediting.tools.ToolType
import ja.burhanrashid52.photoeditor.ImagesDetails
import ja.burhanrashid52.photoeditor.MultiTouchListener
import ja.burhanrashid52.photoeditor.OnDragListener
import ja.burhanrashid52.photoeditor.OnPhotoEditorListener
import ja.burhanrashid52.photoeditor.PhotoEditor
import ja.burhanrashid52.photoeditor.TextStyleBuilder
import pub.devrel.easypermissions.EasyPermissions

/**
 * Editing screen built on three PhotoEditor instances: brush, eraser, opacity and colour go to
 * mPhotoEditor; the theme image goes to mPhotoEditor2; emoji, stickers, text and undo/redo all go
 * to mPhotoEditor3ForStickEmojiText.
 */
class EditImageActivity : BaseActivity(), OnPhotoEditorListener, View.OnClickListener,
    PropertiesBSFragment.Properties, EmojiBSFragment.EmojiListener,
    StickerAdapter.StickerListener, EditingToolsAdapter.OnItemSelected, OnUserEarnedRewardListener,
    EasyPermissions.PermissionCallbacks, ImageHomeAdapterNew.SavedListener, ImagesListener,
    ImageHomeAdapterNew.ReportListener, OnDragListener, MultiTouchListener.HandleViewPager {

    private var mPhotoEditor: PhotoEditor? = null
    private var mPhotoEditor2: PhotoEditor? = null
    /**
     * Passed to addFullImage. It reloads the view's own drawable through Glide and sets the result
     * back on the same view. onLoadCleared is empty, so the view keeps whatever drawable it
     * already shows.
     */
    var imageListener: PhotoEditor.ImageListener = PhotoEditor.ImageListener { view ->
        Glide.with(this@EditImageActivity).load(view.drawable)
            .into(object : CustomTarget<Drawable>() {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    view.setImageDrawable(resource)
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                }
            })
    }
    var imageData: NewImageData? = null

    interface InterfaceWithParent {
        fun startDashboard(context: Context)

        fun saveShowInstruction(save: Boolean?)

        fun saveShowInstructionEmoji(save: Boolean?)

        fun putAdFailureEvent(
            activityName: String,
            adNetwork: String,
            adUnit: String,
            errorCode: String,
            errorMessage: String
        )
    }

    private var adapter: ImageHomeAdapterNew? = null
    private lateinit var categoryAdapter: CategoriesAdapter
    var deleteBin: ImageView? = null
    var deleteGroup: Group? = null
    var deleteImage: ImageView? = null
    var deleteText: TextView? = null
    var deleteViewArea: FrameLayout? = null
    private var dialog: DownloadDialog? = null
    var imagesDetails: ImagesDetails? = null
    private var isResized = false
    private var language: String? = null
    private var mEmojiBSFragment: EmojiBSFragment? = null
    var mPhotoEditor3ForStickEmojiText: PhotoEditor? = null
    private var mPropertiesBSFragment: PropertiesBSFragment? = null
    private var selectedTheme: String? = null
    private var showInstruction = false
    private var showInstructionEmoji = false
    private var targetCollection: String? = null
    private var targetImageModel: ImagesModel? = null
    var textEditorDialogFragment: TextEditorDialogFragment? = null
    private var tryingToDownload = false
    private val interfaceWithParent: InterfaceWithParent? = null
    private var currentItem: Int? = null

    /**
     * Base64.decode throws IllegalArgumentException on malformed input. decodeByteArray returns
     * null when the bytes are not a decodable image.
     */
    private fun convertStringToBitmap(imageString: String?): Bitmap? {
        val bytes = Base64.decode(imageString, Base64.DEFAULT)
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
    }

    // Removes all colour saturation, leaving the image in greyscale
    private fun applyBlurEffect(imageView: ImageView) {
        val matrix = ColorMatrix()
        matrix.setSaturation(0f)
        imageView.setColorFilter(ColorMatrixColorFilter(matrix))
    }

    /**
     * decodeFile returns null for an unreadable or non-image path. That null is passed on to the
     * Bitmap overload.
     */
    fun applyImage(path: String?) {
        isResized = false
        applyImage(BitmapFactory.decodeFile(path))
    }

    fun applyImage(bitmap: Bitmap?) {
        isResized = false
        // imagesDetails is rebuilt only when coordinates are present. Without them it keeps the
        // value from the previous image.
        if (imageData?.image_coordinates != null) {
            imagesDetails = ImagesDetails(
                imageData?.image_coordinates?.height,
                imageData?.image_coordinates?.height_in_px,
                imageData?.image_coordinates?.left,
                imageData?.image_coordinates?.left_in_px,
                imageData?.image_coordinates?.top,
                imageData?.image_coordinates?.top_in_px,
                imageData?.image_coordinates?.type,
                imageData?.image_coordinates?.width,
                imageData?.image_coordinates?.width_in_px,
                imageData?.img_height,
                imageData?.img_width
            )
        }
        // When isAIimage() holds, the bitmap is added on top of the existing views and nothing is
        // cleared. Otherwise both base layers are emptied first, so the new image and theme
        // replace the old ones instead of stacking.
        if (isAIimage()) {
            mPhotoEditor!!.addImageNoBorderWithGesture(
                bitmap,
                deleteViewArea,
                deleteBin,
                deleteGroup,
                deleteImage,
                deleteText,
                this
            )
            Utils.log("EditImageActivity result bitmap3")
        } else {
            mPhotoEditor!!.clearAllViews()
            mPhotoEditor2!!.clearAllViews()
            mPhotoEditor!!.addImageNoBorderWithGesture(
                bitmap,
                deleteViewArea,
                deleteBin,
                deleteGroup,
                deleteImage,
                deleteText,
                this
            )
            mPhotoEditor?.lastAddedView
            // The theme is re-added after the main image, and only then is the overlay layer
            // redrawn, so emoji, sticker and text views are refreshed after both base layers
            // change.
            mPhotoEditor2!!.addFullImage(selectedTheme, false, imageListener, null)
            mPhotoEditor3ForStickEmojiText!!.reDrawAllviews()
        }
    }

    override fun onBrushSizeChanged(brushSize: Int) {
        mPhotoEditor!!.setBrushSize(brushSize)
    }

    override fun onOpacityChanged(opacity: Int) {
        mPhotoEditor!!.setOpacity(opacity)
    }

    override fun onColorChanged(colorCode: Int) {
        mPhotoEditor!!.setBrushColor(colorCode)
    }

    override fun onEmojiClick(emojiUnicode: String) {
        mPhotoEditor3ForStickEmojiText!!.addEmoji(
            emojiUnicode,
            deleteViewArea,
            deleteBin,
            deleteGroup,
            deleteImage,
            deleteText,
            this
        )

        // The instruction dialog appears at most once. The flag is cleared here and persisted
        // through the parent, so later emoji taps skip it.
        if (showInstructionEmoji) {
            InstructionDialog(this, "emoji", interfaceWithParent!!).apply {
                show()
                setCancelable(true)
                window!!.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            }
            interfaceWithParent!!.saveShowInstructionEmoji(false)
            showInstructionEmoji = false
        }
    }

    override fun onStickerClick(bitmap: Bitmap?) {
        mPhotoEditor3ForStickEmojiText!!.addImage(
            bitmap,
            deleteViewArea,
            deleteBin,
            deleteGroup,
            deleteImage,
            deleteText,
            this
        )
    }

    /**
     * Saving resumes only when a grant arrives while a download was requested. Grants at other
     * times, and denials, do nothing here.
     */
    override fun isPermissionGranted(isGranted: Boolean, permission: String) {
        if (isGranted) {
            if (tryingToDownload) {
                saveImage()
            }
        }
    }

    /**
     * Exit confirmation. "cancel" only closes the dialog. "dismiss" clears the edit mark on the
     * target item, pushes the adapter data back to the search page when its collection is
     * selected, and finishes with RESULT_OK.
     */
    private fun showSaveDialog() {

        val show = Dialog(this)
        show.setContentView(R.layout.exist_layout)

        show.findViewById<TextView>(R.id.cancel).setOnClickListener {
            show.dismiss()
        }

        show.findViewById<TextView>(R.id.dismiss).setOnClickListener {
            show.dismiss()

            // A position of -1 or null means no item is targeted, so only a non-negative position
            // is reset and redrawn.
            if (currentItem != null) {
                if (currentItem!! > -1) {
                    targetImageModel?.setTargetEditImage(false)
                    adapter?.notifyItemChanged(currentItem!!)
                }
            }
            SearchActivityCenterlizeClass.initImagePageForEditImage()

            // Both the lateinit categoryAdapter and targetCollection!! can throw here. Catching
            // keeps setResult and finish reachable.
            try {
                if (categoryAdapter.isSelected(targetCollection!!)) {
                    adapter?.dataSet?.let { data ->
                        SearchActivityCenterlizeClass.setImageAdapterDataListForEditImage(data)
                    }

                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            setResult(RESULT_OK, Intent())
            finish()
        }

        show.show()
        show.window!!
            .setLayout((resources.displayMetrics.widthPixels * 0.9).toInt(), LayoutParams.WRAP_CONTENT)
        show.window!!.setBackgroundDrawable(resources.getDrawable(R.drawable.download_popup_bg))
        // A touch outside does not close the dialog, so the user has to choose a button. Back
        // still closes it because the dialog stays cancelable.
        show.setCanceledOnTouchOutside(false)
    }

    override fun onToolSelected(toolType: ToolType) {
        when (toolType) {
            ToolType.BRUSH -> {
                mPhotoEditor!!.setBrushDrawingMode(true)
                showBottomSheetDialogFragment(mPropertiesBSFragment)
            }
            ToolType.TEXT -> {
                // Only one text editor may be open. A second TEXT tap while one exists returns
                // early. onCancel and onDone clear the reference so the next tap opens a new
                // editor.
                textEditorDialogFragment = if (textEditorDialogFragment != null) {
                    return
                } else {
                    TextEditorDialogFragment.show(this@EditImageActivity)
                }

                textEditorDialogFragment!!.setOnTextEditorListener(object :
                    TextEditorDialogFragment.TextEditor {
                    override fun onCancel() {
                        textEditorDialogFragment = null
                    }

                    override fun onDone(
                        inputText: String?,
                        colorCode: Int,
                        typeface: Typeface?,
                        gravity: Int
                    ) {
                        textEditorDialogFragment = null

                        // Same one-time rule as for emoji, but with its own text flag.
                        if (showInstruction) {
                            InstructionDialog(
                                this@EditImageActivity,
                                "text",
                                interfaceWithParent!!
                            ).apply {
                                show()
                                setCancelable(true)
                                window!!.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
                            }
                            interfaceWithParent!!.saveShowInstruction(false)
                            showInstruction = false
                        }

                        val styleBuilder = TextStyleBuilder()
                        styleBuilder.withTextColor(colorCode)
                        // A null typeface leaves the builder's default font in place.
                        if (typeface != null) {
                            styleBuilder.withTextFont(typeface)
                        }
                        styleBuilder.withGravity(gravity)
                        mPhotoEditor3ForStickEmojiText!!.addText(
                            inputText, styleBuilder,
                            deleteViewArea,
                            deleteBin,
                            deleteGroup,
                            deleteImage,
                            deleteText,
                            this@EditImageActivity
                        )
                    }
                })
            }
            ToolType.ERASER -> mPhotoEditor!!.brushEraser()
            ToolType.FILTER -> showFilter(true)
            ToolType.EMOJI -> showBottomSheetDialogFragment(mEmojiBSFragment)
            // A new sticker sheet is built on every tap, so its isAdded guard never blocks a
            // second sheet.
            ToolType.STICKER -> showBottomSheetDialogFragment(
                EditImageActivityStickerBottomSheetDialog.newInstance(
                    "",
                    this@EditImageActivity,
                    Injector.getImageApiClient()!!,
                    Values.appPrefernceForImage?.language!!
                )
            )
            // Without storage permission this tool does nothing.
            ToolType.CHANGE_IMAGE -> if (PermissionHandleImages.storagePermissionAvailable(this)) {
                chooseImage()
            }
            ToolType.UNDO -> {
                Utils.log("undo")
                mPhotoEditor3ForStickEmojiText!!.undo()
            }
            ToolType.REDO -> {
                Utils.log("redo")
                mPhotoEditor3ForStickEmojiText!!.redo()
            }
            else -> {}
        }
    }

    /**
     * Showing a fragment that is already added throws, so a repeated tap while the sheet is open
     * is ignored. Null fragments are ignored too.
     */
    private fun showBottomSheetDialogFragment(fragment: BottomSheetDialogFragment?) {
        if (fragment == null || fragment.isAdded) {
            return
        }
        fragment.show(supportFragmentManager, fragment.tag)
    }
}
