package app.com.brochill.ui.fragments.createvideo

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.graphics.Typeface
import android.view.Gravity
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.net.toUri
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import app.com.brochill.helpers.AppPreferences
import app.com.brochill.network.model.video_quiz.ImageUrl
import app.com.brochill.network.model.video_quiz.TextProperty
import app.com.brochill.ui.activity.AddTextsActivity
import app.com.brochill.ui.activity.UpdateAudioActivity
import app.com.brochill.ui.fragments.dailyQuotes.dataClass.GetWidthAndHeightPercent
import app.com.brochill.ui.fragments.dailyQuotes.quotesenum.PercentViews
import app.com.brochill.ui.fragments.dailyQuotes.quotesenum.TextAlignment
import app.com.brochill.util.BitmapImage
import app.com.brochill.util.BitmapTransformer
import app.com.brochill.util.Utils

import com.bumptech.glide.Glide
import com.lansosdk.videoeditor.AECompositionPlayer
import com.lansosdk.videoeditor.AECompositionView

import android.widget.LinearLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CreateVideoNewFragment : Fragment() {
    var init = false
    var tryCounter = 0

    private var newMusicEdited = false
    private var quoteFontFileName: String? = null

    private var defaultFont: Typeface? = null

    private var secondaryFont: Typeface? = null
    private var languageText: String = ""

    var selectedImageData: ImageUrl? = null

    val safeArgs: CreateVideoNewFragmentArgs by navArgs()


    var aeAssetData: AeAssetData? = null
    var alpStartTime: Int = 0
        private set
    var alpEndTime: Int = 0
        private set

    lateinit var viewModel: CreateVideoNewViewModel

    /**
     * Launchers are registered as property initialisers so registration happens before the
     * fragment reaches STARTED, as the Activity Result API requires.
     */
    private val cropActivityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            it.let {
                // Other result codes are ignored. A RESULT_OK result is expected to carry
                // "cropped_image".
                if (it.resultCode == RESULT_OK) {
                    val uri = it.data?.getStringExtra("cropped_image")
                    checkImage(uri!!.toUri())
                }
            }

        }


    private val customAudioActivityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            it.let {
                if (it.resultCode == RESULT_OK) {
                    val uri = it.data?.getStringExtra("audioPath")
                    val audioName = it.data?.getStringExtra("audioName")

                    // A RESULT_OK result is expected to carry both "audioPath" and "audioName".
                    checkAudio(uri!!.toUri(), audioName!!)
                }
            }

        }

    private val textInputActivityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            it.let {
                if (it.resultCode == RESULT_OK) {
                    val texts = it.data?.getStringArrayListExtra("texts")
                    checkText(texts!!.toList())
                }
            }

        }


    var isPausedInCallState = false


    private var player: AECompositionPlayer? = null

    private var lastProgress = 0


    private var tempAudios = ArrayList<AeAudioAlphaSource>()

    private fun releaseLansong() {
        // Cancel comes before release for each renderer. Any failure here is routed to
        // outOfmemory().
        try {
            binding.aePreview.cancel()
            binding.aePreview.release()
            secondRenderer?.cancel()
            secondRenderer?.release()
            viewModel.freeMemory()
        } catch (e: Exception) {
            outOfmemory()
        }
    }





    private fun exportLansongVideo() {
        Utils.vlogException("exportLansongVideo")
        // Waits until the fragment is resumed, then runs the export on the IO dispatcher, off the
        // main thread.
        lifecycleScope.launchWhenResumed {
            withContext(Dispatchers.IO) {
                runLansongExport()
            }
        }
    }

    private fun negatePreview() {
        // A visible play button means the preview is paused, so this toggles the preview state.
        // postValue lets it be called from any thread.
        val playVisibility = binding.play.visibility == View.VISIBLE
        if (playVisibility) {
            viewModel.lansongPreviewState.postValue(PlayerAction.FORCE_PLAY)
        } else {
            viewModel.lansongPreviewState.postValue(PlayerAction.FORCE_PAUSE)
        }
    }

    private fun forcePausePreview() {
        // The flag keeps playPreview from resuming until forcePlayPreview clears it.
        viewModel.forcePause = true
        pausePreview()
    }

    private fun forcePlayPreview(){
        // When the fragment is not resumed, the force-pause flag stays set.
        if(isResumed) {
            viewModel.forcePause = false
            playPreview()
        }
    }

    private fun playPreview() {
        if (viewModel.forcePause.not() && isResumed) {
            val playing = binding.aePreview.resumePreviewNew()
            // The play button is hidden only when the player reports that it actually resumed.
            if (playing) {
                binding.play.visibility = View.GONE
            }
        }
    }

    private fun pausePreview() {
        binding.aePreview.pausePreview()

        binding.play.visibility = View.VISIBLE
    }

    private fun startCropActivity(cropData: ImageCropData){
        try {
            val intent = Intent(context, CropImageActivityNew::class.java)
            intent.putExtra("crop_data", cropData)
            cropActivityResultLauncher.launch(intent)
        }
        catch (ex: Exception){
            ex.printStackTrace()
            Utils.vlogException("exception in startCropActivity ${Unit} :-: msg ${ex.message}")
        }

    }

    private fun startCustomAudioActivity(){
        try {
            val intent = Intent(context, UpdateAudioActivity::class.java)
            // The duration is truncated to whole units by toInt.
            intent.putExtra("duration", safeArgs.videoData.duration.toInt())
            customAudioActivityResultLauncher.launch(intent)
        }
        catch (ex: Exception){
            ex.printStackTrace()
            Utils.vlogException("exception in startCustomAudioActivity ${Unit} :-: msg ${ex.message}")
        }

    }

    private fun startTextInputActivity(texts: List<String>){
        try {

            // The texts are copied because putStringArrayListExtra accepts only an ArrayList.
            val array: ArrayList<String> = ArrayList()
            array.addAll(texts)
            val intent = Intent(requireContext(), AddTextsActivity::class.java)
            intent.putStringArrayListExtra("texts", array)
            intent.putExtra("texts_count", safeArgs.videoData.inputTextsCount.toInt())
            textInputActivityResultLauncher.launch(intent)
        }
        catch (ex: Exception){
            ex.printStackTrace()
            Utils.vlogException("exception in startTextInputActivity ${Unit} :-: msg ${ex.message}")
        }

    }

    private fun startLansongPreview(aeAssetData: AeAssetData) {
        try {
            // The second renderer's controls are hidden while the normal preview runs.
            binding.secondRendererController.visibility = View.GONE
            lifecycleScope.launchWhenResumed {
                withContext(Dispatchers.IO) {
                    runLansongPreview(aeAssetData)
                }
            }
        }
        catch (ex: Exception){
            ex.printStackTrace()
            Utils.vlogException("exception in startLansongPreview ${Unit} :-: msg ${ex.message}")
        }

    }

    private fun exportWithSecondRenderer() {
        try {
            // Created on the calling thread before the coroutine starts. Because it lives in the
            // companion object, it is shared across instances and outlives this fragment, and
            // releaseLansong frees it.
            secondRenderer = AECompositionView(requireContext())
            lifecycleScope.launchWhenResumed {
                withContext(Dispatchers.IO) {
                    runSecondRendererExport()
                }
            }
        }
        catch (ex: Exception){
            ex.printStackTrace()
            Utils.vlogException("exception in exportWithSecondRenderer ${Unit} :-: msg ${ex.message}")
        }

    }


    private fun updateCoordinates(randomImage: ImageUrl) {
        val set = ConstraintSet()
        // Every change below goes into this copy, and nothing moves until applyTo at the end.
        set.clone(binding.constraintLayout13)

        Glide.with(this)
            .asBitmap()
            .load(AppPreferences.getInstance().getString("USER_PROFILE_IMAGE"))

            .transform(
                BitmapTransformer(
                    randomImage.image_coordinates.width_in_px,
                    randomImage.image_coordinates.height_in_px, BitmapImage.BOX,
                    requireContext()
                )
            )
            .into(binding.profile)


        var bias = getBias(randomImage, PercentViews.LOGO)
        bias?.let {
            // Margins are zeroed so the bias alone decides where the logo button sits between its
            // anchors.
            set.setMargin(binding.removeLogoEditImageBt.id, ConstraintSet.TOP, 0)
            set.setMargin(binding.removeLogoEditImageBt.id, ConstraintSet.LEFT, 0)
            set.connect(
                binding.removeLogoEditImageBt.id,
                ConstraintSet.END,
                binding.quotes.id,
                ConstraintSet.END
            )

            set.connect(
                binding.removeLogoEditImageBt.id,
                ConstraintSet.BOTTOM,
                binding.quotes.id,
                ConstraintSet.BOTTOM
            )
            set.setVerticalBias(binding.removeLogoEditImageBt.id, it.height)
            set.setHorizontalBias(binding.removeLogoEditImageBt.id, it.width)}


        bias = getBias(randomImage, PercentViews.IMAGE)
        bias?.let {
            set.setVerticalBias(binding.profile.id, it.height)
            set.setHorizontalBias(binding.profile.id, it.width)
            // Percent values arrive as 0 to 100, while ConstraintSet wants a fraction. For
            // example, 25 becomes 0.25 of the parent.
            set.constrainPercentHeight(
                binding.profile.id,
                randomImage.image_coordinates.height.toFloat() / 100
            )
            set.constrainPercentWidth(
                binding.profile.id,
                randomImage.image_coordinates.width.toFloat() / 100
            )
        }

        bias = getBias(randomImage, PercentViews.TEXT1)
        bias?.let {
            // Only the first text property is applied here.
            if (randomImage.text_properties.isNotEmpty()) {
                val textProperty = randomImage.text_properties[0]
                setConstraints( textProperty )
            }

            set.setVerticalBias(binding.profileNameHolder.id, it.height)
            set.setHorizontalBias(binding.profileNameHolder.id, it.width)
            if (randomImage.text_coordinates != null) {
                set.constrainPercentHeight(
                    binding.profileNameHolder.id,
                    randomImage.text_coordinates.height.toFloat() / 100
                )
                set.constrainPercentWidth(
                    binding.profileNameHolder.id,
                    randomImage.text_coordinates.width.toFloat() / 100
                )
            }
        }
        set.applyTo(binding.constraintLayout13)
    }

    // Bias along each axis is the view's offset divided by the free space left beside it.
    private fun getBias(data: ImageUrl, type: PercentViews): GetWidthAndHeightPercent? {
        when (type) {
            PercentViews.IMAGE -> {
                val image = data.image_coordinates
                // Float division, so a box as large as the image gives a non-finite bias instead
                // of throwing.
                val y = data.img_height.toFloat() - image.height_in_px
                val vertical = data.img_width.toFloat() - image.width_in_px
                // The first value is the horizontal bias (from the left offset) and the second is
                // the vertical bias (from the top offset). updateCoordinates reads them back as
                // width and height.
                return GetWidthAndHeightPercent(
                    image.left_in_px / vertical,
                    image.top_in_px / y
                )
            }
            PercentViews.TEXT1 -> {
                // Returns null when this box has no coordinates, so the caller leaves that view
                // where the layout put it.
                data.text_coordinates?.let {
                    val y = data.img_height.toFloat() - it.height_in_px
                    val vertical = data.img_width.toFloat() - it.width_in_px
                    return GetWidthAndHeightPercent(
                        it.left_in_px / vertical,
                        it.top_in_px / y
                    )
                }
            }
            PercentViews.LOGO -> {
                data.logo_coordinates?.let {
                    val y = data.img_height.toFloat() - it.height_in_px
                    val vertical = data.img_width.toFloat() - it.width_in_px
                    return GetWidthAndHeightPercent(
                        it.left_in_px / vertical,
                        it.top_in_px / y
                    )
                }
            }
            else -> {
                return null
            }
        }
        // Reached only when the coordinates for TEXT1 or LOGO are null.
        return null
    }

    private fun setAlignment(textProperty: TextProperty) {
        binding.profileName.text = AppPreferences.getInstance().getString("USER_PROFILE_NAME")

        binding.profileDesignation.text = AppPreferences.getInstance().getString("USER_PROFILE_DESIGNATION")
        val lparams: LinearLayout.LayoutParams =
            binding.profileDesignation.layoutParams as LinearLayout.LayoutParams

        val set = ConstraintSet()
        // Constraints are only added on top of the cloned state. An unknown type or alignment
        // leaves the holder as it was.
        set.clone(binding.profileNameHolder)
        when(textProperty.type){
            "name" -> {
                // CENTER pins both sides, so the details block centres. RIGHT and LEFT pin one
                // side only.
                when (textProperty.text_alignment) {
                    TextAlignment.CENTER.name -> {
                        set.connect(
                            binding.profileDetails.id,
                            ConstraintSet.END,
                            binding.profileNameHolder.id,
                            ConstraintSet.END
                        )
                        set.connect(
                            binding.profileDetails.id,
                            ConstraintSet.START,
                            binding.profileNameHolder.id,
                            ConstraintSet.START
                        )
                    }
                    TextAlignment.RIGHT.name -> {
                        set.connect(
                            binding.profileDetails.id,
                            ConstraintSet.END,
                            binding.profileNameHolder.id,
                            ConstraintSet.END
                        )
                    }
                    TextAlignment.LEFT.name -> {
                        set.connect(
                            binding.profileDetails.id,
                            ConstraintSet.START,
                            binding.profileNameHolder.id,
                            ConstraintSet.START
                        )
                    }
                }
            }

            "designation" -> {
                when (textProperty.text_alignment) {
                    TextAlignment.CENTER.name -> {
                        // The designation is aligned with LinearLayout gravity instead of
                        // constraints, so its layout params must be LinearLayout.LayoutParams.
                        lparams.gravity = Gravity.CENTER
                    }
                    TextAlignment.RIGHT.name -> {
                        lparams.gravity = Gravity.END
                    }
                    TextAlignment.LEFT.name -> {
                        lparams.gravity = Gravity.START
                    }
                }
            }
        }

        // Reassigning the params makes the view request a new layout with the changed gravity.
        binding.profileDesignation.layoutParams = lparams
        set.applyTo(binding.profileNameHolder)
    }

    companion object {
        /**
         * One renderer slot shared by every instance of this fragment.
         */
        var secondRenderer: AECompositionView? = null
    }

}
