package app.com.brochill.ui.fragments.createvideo

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatButton
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.navArgs
import app.com.brochill.R
import app.com.brochill.database.model.personalized_quiz_tryagain_config
import app.com.brochill.databinding.FragmentCreateVideoNewBinding
import app.com.brochill.databinding.ItemShareBinding
import app.com.brochill.helpers.AppPreferences
import app.com.brochill.network.interceptors.APIInterceptor
import app.com.brochill.network.model.video_quiz.ImageUrl
import app.com.brochill.repository.CreateVideoAnnotationShareRepo
import app.com.brochill.util.AppController
import com.lansosdk.videoeditor.AECompositionView
import kotlinx.coroutines.CoroutineExceptionHandler

class CreateVideoNewFragment : Fragment() {

    val requestPermission =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) {}

    private var _binding: FragmentCreateVideoNewBinding? = null
    /**
     * Valid only between onCreateView and the point where _binding is cleared; any other access
     * throws a NullPointerException.
     */
    val binding get() = _binding!!

    private var lottieCompleted = false

    var lottieDuration: Long = 0

    private var tryAgainLayout: View? = null

    private var tryAgainConfig: personalized_quiz_tryagain_config? = null

    private var _itemShareBinding: ItemShareBinding? = null
    private val bindingIS get() = _itemShareBinding!!

    private var noInterNet: AppCompatButton? = null

    var renderingDialog: RenderingDialog? = null

    lateinit var viewModel: CreateVideoNewViewModel

    var waitingForDelay = false
    var closeLottie = true
    private var closeLottieWhenImageReady = true
    private var content = ""

    /**
     * Companion members are shared by every instance of this fragment and outlive each one, so a
     * dialog or renderer stored here stays reachable after the fragment is gone.
     */
    companion object {
        const val TAG = "CREATE_VIDEO_NEW_LOG"
        private const val RC_GALLERY = 1222
        /**
         * Built once, when the companion is first touched, and reused by every later instance.
         */
        private val repo: CreateVideoAnnotationShareRepo =
            CreateVideoAnnotationShareRepo.getInstance(
                APIInterceptor.get(),
            )
        private var createVideoDialag: ProgressDialog? = null
        var rewardDialog: RewardDialog? = null
        var secondRenderer: AECompositionView? = null
    }

    private var offSet = 0
    private var imageUrls: List<ImageUrl>? = null
    val safeArgs: CreateVideoNewFragmentArgs by navArgs()

    /**
     * These handlers only log, so a failed coroutine leaves the screen as it was. The separate
     * tags tell which flow failed.
     */
    private val cropActivityEH = CoroutineExceptionHandler { _, throwable ->
        Log.e(TAG, "cropActivityEH: ", throwable)
    }

    private val processTextInputDataEH = CoroutineExceptionHandler { _, throwable ->
        Log.e(TAG, "processTextInputDataEH: ", throwable)
    }

    private val audioActivityEH = CoroutineExceptionHandler { _, throwable ->
        Log.e(TAG, "audioActivityEH: ", throwable)
    }

    private val textActivityResultEH = CoroutineExceptionHandler { _, throwable ->
        Log.e(TAG, "textActivityResultEH: ", throwable)
    }

    /**
     * Result launchers must be registered while the fragment is being constructed, before it
     * reaches STARTED. Field initialisers satisfy that.
     */
    private var matisseActivityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            onMatisseResult(result)
        }

    private val cropActivityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            onCropResult(result)
        }

    private val customAudioActivityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            onCustomAudioResult(result)
        }

    private val textInputActivityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            onTextInputResult(result)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onCreate also runs when the fragment is recreated, for example after a configuration
        // change, so this counts creations rather than visits.
        AppController.getInstance().videoTryCount++
        AppPreferences.getInstance()
            .saveString("createVideoOnTop", "true")
        val memoryData = safeArgs.videoData
        // Scoped to this fragment. The factory is used only when no ViewModel exists yet, so after
        // recreation these arguments are ignored and the existing instance is returned.
        viewModel = ViewModelProvider(
            this,
            CreateVideoNewViewmodelFactory(
                memoryData
                , repo, safeArgs.collection
                , if (safeArgs.wmVideo == true) UserVideoType.VIDEO_WITH_WATER_MARK else UserVideoType.VIDEO_WITHOUT_WATER_MARK
                , safeArgs.textAvailable
            )
        ).get(
            CreateVideoNewViewModel::class.java
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentCreateVideoNewBinding.inflate(inflater, container, false)
        val root: View = binding.root
        return root
    }

    private fun showSecondShareLayout() {
        try {
            // This check stops the animation from replaying when the panel is already shown.
            if (!binding.shareContainerTwo.isVisible) {
                val slideInAnim = AnimationUtils.loadAnimation(requireContext(), R.anim.fade_slide_in)
                binding.translucentWindow.visibility = View.VISIBLE
                binding.translucentWindow.startAnimation(slideInAnim)
                binding.shareContainerTwo.visibility = View.VISIBLE
                binding.shareContainerTwo.startAnimation(slideInAnim)
            }
        } catch (ignored: Exception) {}
    }

}
