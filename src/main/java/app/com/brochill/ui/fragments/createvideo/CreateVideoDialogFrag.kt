/*
 * Shows a non-cancelable waiting dialog whose animation and texts come from one of two LoaderData
 * values. show stores its tag as the mode, and onStart sizes and dims the window. Each onResume
 * then fills the views for that mode and passes this dialog to the resume callback.
 */
package app.com.brochill.ui.fragments.createvideo

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.com.brochill.R
import app.com.brochill.databinding.FragmentCreateVideoDialogBinding
import com.image.stories.images.component.loader.LoaderData

class CreateVideoDialogFrag(
    private val windowsSize: Size,
    private val lens: LoaderData,
    private val render: LoaderData,
    private val resume : (DialogFragment) -> Unit
) : DialogFragment() {

    private var _binding: FragmentCreateVideoDialogBinding? = null

    /**
     * Mode key read by populateData. show overwrites it with its tag, falling back to RENDERING
     * when the tag is null.
     */
    private var type : String = "RENDERING"

    private val binding get() = _binding!!


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = FragmentCreateVideoDialogBinding.inflate(inflater, container, false)

        this.isCancelable = false

        return binding.root

    }

    override fun onStart() {
        super.onStart()

        // The content width is 65% of the passed window width; for example, 1080 px gives 702.
        binding.rootViewSnap.layoutParams.width = (windowsSize.width*0.65).toInt()

        val window = dialog!!.window!!
        val params = window.attributes
        params.dimAmount = 0.4f
        dialog?.window?.attributes = params
        dialog?.window?.setBackgroundDrawable(ColorDrawable(0))
    }


    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)
        type = tag?:"RENDERING"
    }

    fun populateData(type : String){

        // LENSES shows the snap view and uses lens. RENDERING and any other value hide it and use
        // render.
        val data = when(type){
            "RENDERING" -> {
                binding.snap.visibility = View.GONE
                render
            }
            "LENSES" -> {
                binding.snap.visibility = View.VISIBLE
                lens
            }
            else -> {
                binding.snap.visibility = View.GONE
                render
            }
        }

        // An empty url falls back to the bundled apply_filter animation.
        if(data.url.isNotEmpty()){
            binding.lottie.setAnimationFromUrl(data.url)
        }
        else {
            binding.lottie.setAnimation(R.raw.apply_filter)
        }

        binding.lottie.playAnimation()

        // Blank texts are replaced by a default waiting message.
        binding.text1.text = data.text.ifBlank { "Please wait a moment!" }
        binding.text2.text = data.text_1.ifBlank { "Please wait a moment!" }
    }

    override fun onResume() {
        super.onResume()
        // This runs after show has stored the tag, so the chosen mode is applied before the
        // callback receives this dialog.
        populateData(type)
        resume(this)
    }
}
