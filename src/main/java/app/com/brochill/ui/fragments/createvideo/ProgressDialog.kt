/*
 * Shows a non-cancelable loading dialog with a Lottie animation and two lines of text, sized to
 * 65% of the screen width. Construction inflates the layout. The owner then calls populateData to
 * choose rendering or lens content, and show runs the resume callback right after the dialog
 * appears.
 */
package app.com.brochill.ui.fragments.createvideo

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.Size
import android.view.View
import android.view.Window
import android.view.WindowManager
import app.com.brochill.R
import app.com.brochill.customlottie.loader.LoaderType
import app.com.brochill.databinding.FragmentCreateVideoDialogBinding
import app.com.brochill.util.Utils
import com.image.stories.images.component.loader.LoaderData

class ProgressDialog(
    context: Context,
    private val resume: (Dialog) -> Unit,
) : Dialog(context) {
    private var _binding: FragmentCreateVideoDialogBinding? = null
    private val binding get() = _binding!!
    /**
     * If the screen size can't be read, 920x800 is used, which gives a content width of 598 (920 ×
     * 0.65).
     */
    private val windowsSize = try {
        Utils.getScreenSize()
    } catch (ex: Exception) {
        Size(920, 800)
    }
    /**
     * Loader texts are looked up once, at construction, and each falls back to a fixed label with
     * an empty url.
     */
    private val lens =
        Utils.filterLoaderData(LoaderType.LENSES) ?: LoaderData("Applying filter", "")
    private val render =
        Utils.filterLoaderData(LoaderType.RENDERING) ?: LoaderData("Creating video", "")

    /**
     * Runs after the properties above are initialized, so windowsSize is ready when the width is
     * set. binding can be used only after this has run.
     */
    init {
        initDialog(this)
    }

    private fun initDialog(dialog: Dialog) {
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        _binding = FragmentCreateVideoDialogBinding.inflate(layoutInflater)
        dialog.setContentView(binding.root)
        dialog.setCancelable(false)
        binding.rootViewSnap.layoutParams.width = (windowsSize.width * 0.65).toInt()
        val window: Window? = dialog.window
        val wlp: WindowManager.LayoutParams? = window?.attributes
        wlp?.dimAmount = .4f
        // The modified attributes are assigned back to the window so that the 0.4 dim amount takes
        // effect.
        this.window?.attributes = wlp
        this.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    fun populateData(type: LoaderType) {
        val data = when (type) {
            LoaderType.RENDERING -> {
                binding.snap.visibility = View.GONE
                render
            }

            LoaderType.LENSES -> {
                binding.snap.visibility = View.VISIBLE
                lens
            }

            else -> {
                binding.snap.visibility = View.GONE
                render
            }
        }

        // An empty url uses the bundled apply_filter animation instead of loading one from a url.
        if (data.url.length > 0) {
            binding.lottie.setAnimationFromUrl(data.url)
        } else {
            binding.lottie.setAnimation(R.raw.apply_filter)
        }
        binding.lottie.playAnimation()
        binding.text1.text = data.text.ifBlank { "Please wait a moment!" }
        binding.text2.text = data.text_1.ifBlank { "Please wait a moment!" }
    }

    override fun show() {
        super.show()
        resume(this)
    }

}
