package app.com.brochill.ui.fragments.createvideo

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.com.brochill.R
import app.com.brochill.helpers.AppPreferences
import app.com.brochill.network.model.video_quiz.ImageUrl
import app.com.brochill.network.model.video_quiz.TextProperty
import app.com.brochill.ui.fragments.createvideo.ad.QuizTopActions
import app.com.brochill.ui.fragments.dailyQuotes.GetFonts
import app.com.brochill.util.Utils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.engine.impl.GlideEngine
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CreateVideoNewFragment : Fragment() {

    private var lottieCompleted = false
    internal lateinit var renderingDialog: RenderingDialog
    internal lateinit var viewModel: CreateVideoNewViewModel
    private var closeLottieWhenImageReady = true
    private val cropActivityEH: CoroutineExceptionHandler
    private val audioActivityEH: CoroutineExceptionHandler
    private val textActivityResultEH: CoroutineExceptionHandler
    private var matisseActivityResultLauncher: ActivityResultLauncher<Intent>


    private fun setConstraints(
        firstElementProperty: TextProperty,
    ) {
        val tp = Typeface.createFromAsset(context?.assets,"arial_black.otf")

        // Any other type leaves textView null, so the view calls below do nothing, but the color
        // is still parsed.
        val textView = when(firstElementProperty.type){
            "name" -> binding.profileName
            "designation" -> binding.profileDesignation
            else->null
        }
        if (firstElementProperty.font_url==null){
            setAlignment(firstElementProperty)
            textView?.setTypeface(tp)
            textView?.setTextSize(
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_SP, firstElementProperty.font_size,
                    context?.resources?.displayMetrics
                )
            )
        }else{
            GetFonts.downloadFont(
                context,
                firstElementProperty.font_url, firstElementProperty.font_id
            ) { _, downloadedTypeface ->
                textView?.typeface = downloadedTypeface ?: tp
            }
        }
        setAlignment(firstElementProperty)
        // This runs on both paths after any earlier sizing, so font_size in sp is the size that
        // stays.
        textView?.setTextSize(firstElementProperty.font_size)
        // Color.parseColor throws IllegalArgumentException on a malformed color string.
        textView?.setTextColor(Color.parseColor(firstElementProperty.color))
    }


    private fun pickImageFromMatisse(matisseData: MatisseData){
        try {
            // A per-type imageCount wins; when it is null the video's userImageCount is the limit.
            val maxSelectImage:Int = matisseData.type.imageCount ?: safeArgs.videoData.userImageCount

            // With a limit of zero or less no picker opens, but the latest Matisse data is still
            // stored below.
            if(maxSelectImage>0) Matisse.from(this)
                .choose(MimeType.ofImage())
                .countable(true)
                .showSingleMediaType(true)
                .maxSelectable(maxSelectImage)
                .theme(R.style.MatisseCustomTheme)
                .restrictOrientation(
                    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .imageEngine(GlideEngine())
                .showPreview(matisseData.type.showPreview)
                .forResult(matisseActivityResultLauncher)
            viewModel.setLatestMatisseData(matisseData)
        }catch (e:Exception){
            Utils.vlogException(
                "exception in ${e.printStackTrace()}" +
                " :-: msg " + e.message)
        }
    }
    private fun onMatisseActivityResult(fragment: CreateVideoNewFragment, result: ActivityResult) {
        // Result handling runs off the main thread; an uncaught exception goes to cropActivityEH
        // instead of crashing the app.
        fragment.lifecycleScope.launch(Dispatchers.Default + fragment.cropActivityEH) {
            matisseResultBlock(result, fragment)
        }
    }

    private fun onCropActivityResult(fragment: CreateVideoNewFragment, result: ActivityResult) {
        fragment.lifecycleScope.launch(Dispatchers.Default + fragment.cropActivityEH) {
            cropResultBlock(result, fragment)
        }
    }

    private fun onCustomAudioActivityResult(fragment: CreateVideoNewFragment, result: ActivityResult) {
        fragment.lifecycleScope.launch(Dispatchers.Default + fragment.audioActivityEH) {
            customAudioResultBlock(result, fragment)
        }
    }

    private fun onTextInputActivityResult(fragment: CreateVideoNewFragment, result: ActivityResult) {
        fragment.lifecycleScope.launch(Dispatchers.Default + fragment.textActivityResultEH) {
            textInputResultBlock(result, fragment)
        }
    }

    override fun onPause() {
        super.onPause()
        viewModel.lansongPreviewState.postValue(PlayerAction.PAUSE)
    }

    override fun onResume() {
        super.onResume()
        // Tied to the view lifecycle, so the observer is removed when the view is destroyed.
        viewModel.setImageRandomDetails.observe(viewLifecycleOwner) { onImageRandomDetailsChanged(this, it) }
        try{
            viewModel.lansongPreviewState.postValue(PlayerAction.PLAY)
            // Restores the scroll past the top ad, to its stored height, on each resume.
            if(viewModel.scrollToTopAd.actions== QuizTopActions.REPLACESCROLL){
                binding.viewTree.scrollTo(0,viewModel.topAdHeight)
            }
        }catch (e:Exception){
            Utils.vlogException(
                "exception in ${e.printStackTrace()}" +
                " :-: msg " + e.message)
        }

    }
    private fun onImageRandomDetailsChanged(fragment: CreateVideoNewFragment, image: ImageUrl) {
        fragment.enableImageViewAsset()
        val layoutParams = fragment.binding.constraintLayout13.layoutParams as ConstraintLayout.LayoutParams
        // The ratio is "width:height", so an image of 1080 by 1920 makes the container's height
        // 1920/1080 of its width.
        layoutParams.dimensionRatio = "${image.img_width}:${image.img_height}"
        fragment.binding.constraintLayout13.layoutParams = layoutParams
        fragment.updateCoordinates(image)
        fragment.loadImage(image.image_url)
    }

    private fun loadImage(imageUrl: String) {
        Glide.with(requireContext())
            .load(imageUrl)
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                    closeLottieWhenImageReady = true
                    e?.let {
                        Log.e("GlideError", "imag url: $imageUrl")
                        Log.e("GlideError", "Error loading image: ${it.message}")
                    }
                    // On failure the view model is handed the same URL. Returning false lets Glide
                    // go on with its own failure handling.
                    viewModel.recursiveCall(imageUrl)
                    return false
                }

                override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                    closeLottieWhenImageReady = true
                    // The animation is hidden here only if the Lottie run has already finished.
                    if(lottieCompleted) {
                        binding.personalizedAnimation.pauseAnimation()
                        binding.personalizedAnimationBg.visibility = View.GONE
                    }
                    return false
                }
            }
            ).into(binding.quotes)
    }

    override fun onDestroy() {
        // Both dialogs are lateinit; reaching here before they are assigned throws
        // UninitializedPropertyAccessException.
        renderingDialog.dismiss()
        createVideoDialag.dismiss()
        super.onDestroy()
        AppPreferences.getInstance().saveString("createVideoOnTop", "false")
    }


    fun Context.dpToPx( dp : Float) : Float{
        // With a density of 2.0, 16 dp gives 32 px.
        return dp * resources.displayMetrics.density
    }

    companion object {
        /**
         * Held in the companion object, so one dialog is shared by every instance of this
         * fragment.
         */
        private lateinit var createVideoDialag : ProgressDialog
    }


    internal fun outOfmemory(){
        Toast.makeText(requireActivity(),"Out Of Memory",Toast.LENGTH_SHORT).show()
        // Leaves the screen after the toast, the same as pressing Back.
        requireActivity().onBackPressed()

    }

    private fun handlePermissionResult(b:Boolean?) {

    }


}
