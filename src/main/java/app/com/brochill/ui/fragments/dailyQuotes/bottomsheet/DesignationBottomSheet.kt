/*
 * Shows a bottom sheet for editing only the designation. Its inputs arrive through the secondary
 * constructor into lateinit fields, and onCreate dismisses an instance built without them.
 * onCreateView prefills the field, applies the "designation" char_limit and wires send. Send
 * passes non-empty text to update and swaps the form for a progress bar without dismissing the
 * sheet.
 */
package app.com.brochill.ui.fragments.dailyQuotes.bottomsheet

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment

import app.com.brochill.R
import app.com.brochill.ui.fragments.dailyQuotes.dataClass.TextProperty
import app.com.brochill.ui.fragments.dailyQuotes.dataClass.UpdateQuotes
import app.com.brochill.ui.fragments.dailyQuotes.dataClass.UserDetails
import app.com.brochill.ui.fragments.dailyQuotes.quotesenum.AdapterUpdates

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The empty primary constructor lets the framework rebuild the fragment; only the secondary
 * constructor fills the three fields.
 */
class DesignationBottomSheet() : BottomSheetDialogFragment() {
    lateinit var user: UserDetails
    lateinit var text_properties: List<TextProperty>
    lateinit var update: (update: UpdateQuotes) -> Unit

    constructor(user: UserDetails, text_properties: List<TextProperty>, update: (update: UpdateQuotes) -> Unit) : this() {
        this.user = user
        this.text_properties = text_properties
        this.update = update
    }

    @SuppressLint("CutPasteId")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Views are looked up by id rather than through a binding, so each one is a local captured
        // by the listeners below.
        val rootView = LayoutInflater.from(context).inflate(
            R.layout.daily_quotes_designation_botttom_sheet,
            container,
            false)
        val designationView = rootView.findViewById<EditText>(R.id.designation)
        val mainDesignationContainer = rootView.findViewById<ConstraintLayout>(R.id.container_designation)
        val progressBar = rootView.findViewById<ProgressBar>(R.id.Progress)
        designationView.requestFocus()
        val send = rootView.findViewById<ImageView>(R.id.send)

        // Set the text of designationView to the user's designation
        designationView.setText(user.designation)

        // Each "designation" entry adds its own filter and watcher; if there are duplicates, the
        // last filter applies and every watcher toasts.
        for (items in text_properties) {
            if (items.type == "designation") {
                designationView.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(items.char_limit))
                showToastForCharLimit(designationView, items.char_limit)
            }
        }

        // Empty text only shows a toast. Otherwise update receives a null name with
        // AdapterUpdates.NAME, and the container is hidden behind the progress bar.
        send.setOnClickListener {
            val designation = designationView.text.toString()

            if (designation.isNotEmpty()) {
                update.invoke(UpdateQuotes(null,designation, AdapterUpdates.NAME))
                close(mainDesignationContainer,progressBar)
            } else Toast.makeText(requireContext(),"Enter your designation",Toast.LENGTH_SHORT).show()
        }

        return rootView
    }

    private fun close(container : ConstraintLayout,progressBar: ProgressBar) {
        container.visibility = View.GONE
        progressBar.visibility = View.VISIBLE
    }

    /**
     * Unlike the name sheet's watcher, this one has no first-change flag. With char_limit 20,
     * every edit that leaves 20 characters toasts, and LengthFilter keeps the text from passing
     * 20.
     */
    private fun showToastForCharLimit(editText: EditText, charLimit: Int) {
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // Do nothing here
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Do nothing here
            }

            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    if (s.length >= charLimit) {
                        Toast.makeText(requireContext(), "Only $charLimit letters are allowed", Toast.LENGTH_SHORT).show()
                    }
                }
            }
        })
    }

    /**
     * Lets code holding this sheet close it.
     */
    fun dismissQuotes() {
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogStyleKeyBoard)
        // A sheet the system recreates has none of the constructor's values, so it closes.
        if (!::user.isInitialized) dismiss()
    }

    /**
     * As in the name sheet, the container background is cleared once the dialog is shown.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val bottomSheet = super.onCreateDialog(savedInstanceState) as BottomSheetDialog

        bottomSheet.setOnShowListener {
            setupBottomSheet(it)
        }

        return bottomSheet
    }

    private fun setupBottomSheet(dialogInterface: DialogInterface) {
        val bottomSheetDialog = dialogInterface as BottomSheetDialog

        val bottomSheetInternal = bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet) ?: return

        bottomSheetInternal.setBackgroundColor(Color.TRANSPARENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

}
