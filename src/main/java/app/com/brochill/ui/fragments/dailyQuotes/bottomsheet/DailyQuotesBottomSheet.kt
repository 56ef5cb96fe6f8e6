/*
 * Shows a bottom sheet for editing a profile's name, designation and picture. onCreateView fills
 * the two fields from user, capped by the char_limit of the matching text_properties entries,
 * loads the current picture with rounded corners and wires the buttons through setUp. Tapping the
 * picture or the gallery button opens the image picker and then CropImageActivity. The cropped
 * file comes back in onActivityResult and is kept in path. Pressing update passes name,
 * designation and path to the update callback and swaps the form for a progress view without
 * dismissing the sheet.
 */
package app.com.brochill.ui.fragments.dailyQuotes.bottomsheet

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.EditText
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope

import app.com.brochill.R
import app.com.brochill.databinding.DailyQuotesBottomSheetBinding
import app.com.brochill.ui.activity.CropImageActivity
import app.com.brochill.ui.fragments.dailyQuotes.dataClass.TextProperty
import app.com.brochill.ui.fragments.dailyQuotes.dataClass.UpdateQuotes
import app.com.brochill.ui.fragments.dailyQuotes.dataClass.UserDetails
import app.com.brochill.ui.fragments.dailyQuotes.quotesenum.AdapterUpdates
import app.com.brochill.util.BitmapImage
import app.com.brochill.util.BitmapTransformer

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * user supplies the prefilled text and picture, and update receives the result once a non-empty
 * name is entered.
 */
class DailyQuotesBottomSheet (
    var user : UserDetails,val text_properties : List<TextProperty>,var update: (update:UpdateQuotes) -> Unit): BottomSheetDialogFragment() {
    private var bindingQuotes: DailyQuotesBottomSheetBinding? = null
    /**
     * Non-null view of bindingQuotes: it is only valid after onCreateView assigns it, and reading
     * it earlier throws.
     */
    private val binding get() = bindingQuotes!!
    private lateinit var pickMedia : ActivityResultLauncher<PickVisualMediaRequest>

    @SuppressLint("CutPasteId")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View{
        bindingQuotes = DataBindingUtil.inflate(inflater, R.layout.daily_quotes_bottom_sheet,
            container, false)

        // Picker result: a null uri, when the picker closes without a choice, does nothing.
        // Otherwise the uri string goes to CropImageActivity under the "uri" extra, with request
        // code 2000, so that onActivityResult can receive the cropped file.
        pickMedia = registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
            if (uri != null) {
                val intent = Intent(requireContext(), CropImageActivity::class.java)
                intent.putExtra("uri",uri.toString())
                startActivityForResult(intent,2000)
            }
        }

        // Only entries typed "name" or "designation" are used. For each one, the length filter and
        // watcher are attached before setText, so the prefilled value is cut to char_limit and its
        // setText is the silent first change that the toast flag skips.
        for (items in text_properties) {
            when (items.type) {
                "name" -> {
                    binding.profileName.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(items.char_limit))
                    showToastForCharLimit(binding.profileName, items.char_limit)
                    // A null name leaves nothing to trim; otherwise getSafeSubstring cuts the
                    // name, for example "Christopher" with limit 10 becomes "Christophe".
                    binding.profileName.setText(user?.name?.let { getSafeSubstring(
                        it, items.char_limit) })
                }
                "designation" -> {
                    binding.profileDesignation.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(items.char_limit))
                    showToastForCharLimit(binding.profileDesignation, items.char_limit)
                    binding.profileDesignation.setText(user?.designation?.let {
                        getSafeSubstring(it,items.char_limit)})
                }
            }
        }

        setUp()
        // 54 dp converted to pixels and used for both corner radii; at density 2.0 this gives 108.
        val corner = (54 * resources.displayMetrics.density).toInt()

        Glide.with(requireContext()).
        asBitmap().load(user?.profile)
            .transform(BitmapTransformer(
                corner.toFloat(),
                corner.toFloat(),
                BitmapImage.ROUNDED,
                requireContext()))
            .diskCacheStrategy(DiskCacheStrategy.DATA)
            .into(binding.profile)

            // An empty or missing designation is flagged by shaking that field 400 ms after the
            // view is built; launching in lifecycleScope ties the wait to the fragment's
            // lifecycle.
            if (user.designation.isNullOrEmpty()) {
                lifecycleScope.launch {
                    delay(400) // Delay for 400 milliseconds
                    shakeEditText()
                }
            }

        return binding.root
    }

    /**
     * Returns inputString unchanged when it is empty or shorter than maxLength, else its first
     * maxLength characters. A length exactly equal to maxLength takes the substring branch and
     * yields the same text.
     */
    fun getSafeSubstring(inputString: String, maxLength: Int): String {
        return if (TextUtils.isEmpty(inputString) || inputString.length < maxLength) {
            return inputString
        } else {
            inputString.substring(0, maxLength)
        }
    }

    /**
     * Reset to false each time a watcher is attached, so the first afterTextChanged call after it is
     * attached shows no toast. This flag is shared by every watcher this fragment adds.
     */
    private var toast = false

    /**
     * The watcher toasts whenever the text reaches charLimit. Because LengthFilter stops growth
     * there, every edit that leaves the text at the limit toasts again. Resetting the shared flag
     * here skips only the first change after attaching, which in onCreateView is the prefill
     * setText.
     */
    private fun showToastForCharLimit(editText: EditText, charLimit: Int) {
        toast = false
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // Do nothing here
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Do nothing here
            }

            override fun afterTextChanged(s: Editable?) {
                if (toast) {
                    if (s != null) {
                        if (s.length >= charLimit) {
                            Toast.makeText(requireContext(), "Only $charLimit letters are allowed", Toast.LENGTH_SHORT).show()
                        }
                    }
                }
                toast = true
            }
        })
    }

    /**
     * Limits the picker to images; the choice comes back through the callback registered in
     * onCreateView.
     */
    @SuppressLint("RestrictedApi")
    private fun openGallery() {
        pickMedia.launch(
            PickVisualMediaRequest.Builder()
                .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly).build())
    }

    private fun shakeEditText() {
        // Load the shake animation
        val shakeAnimation = AnimationUtils.loadAnimation(requireContext(), R.anim.edit_text_shake)
        // Apply the animation to the EditText
        binding.profileDesignation.startAnimation(shakeAnimation)
    }

    /**
     * Path of the cropped picture. It stays empty until a crop result arrives and is passed
     * unchanged into UpdateQuotes on update.
     */
    @SuppressLint("SetTextI18n")
    var path: String = ""

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a resultCode of 2000 is handled. A missing data Intent throws at data!!, and that
        // or any other exception in the block is caught and logged under the "status" tag.
        if (resultCode == 2000)
        try {
            path = "${data!!.getStringExtra("fileUri")}"
            if (path.isNotEmpty()) {
                Glide.with(requireContext())
                    .load(path).circleCrop()
                    .into(binding.profile)
            }
        }catch (e: Exception) {
            Log.e("status"," error : ${e.message}")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set here, before onCreateDialog builds the dialog that uses it.
        setStyle(
            DialogFragment.STYLE_NORMAL,
            R.style.DialogStyleKeyBoard
        )
    }

    private fun setUp() {
        binding.close.setOnClickListener{ dismiss() }

        binding.openGallery.setOnClickListener { openGallery() }
        binding.profile.setOnClickListener{ openGallery() }

        // The name is required but the designation may be empty. The callback always gets
        // AdapterUpdates.NAME and the current path, and then the form is hidden behind the
        // progress view while the sheet stays open.
        binding.update.setOnClickListener{
            val designation = binding.profileDesignation.text.toString()
            val name = binding.profileName.text.toString()
            if (name.isNotEmpty()) {
                update.invoke(UpdateQuotes(name,designation, AdapterUpdates.NAME,path))
                close()
            } else Toast.makeText(context,"Fill your name",Toast.LENGTH_SHORT).show()
        }
    }

    private fun close() {
        binding.dailyQuotesContainer.visibility = View.GONE
        binding.Progress.visibility = View.VISIBLE
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val bottomSheet = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // The internal design_bottom_sheet container is looked up once the dialog is shown; if it
        // is not found, nothing changes.
        bottomSheet.setOnShowListener {
            setupBottomSheet(it)
        }
        return bottomSheet
    }

    private fun setupBottomSheet(dialogInterface: DialogInterface ) {
        val bottomSheetDialog = dialogInterface as BottomSheetDialog
        // Clearing the container's colour leaves only the inflated layout's own background
        // visible.
        val bottomSheetInternal = bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet) ?: return
        bottomSheetInternal.setBackgroundColor( Color.TRANSPARENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }
}
