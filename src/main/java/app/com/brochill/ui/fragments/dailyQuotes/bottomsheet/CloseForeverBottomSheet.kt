/*
 * Shows a bottom sheet that lets the user pause daily quotes for one of three day counts or close
 * them for good. closeData supplies the choices: entries 0 to 2 must be integer strings, and entry
 * 3, when present, is the label of the forever button, which is hidden otherwise. A choice writes
 * preference flags, calls toggle.setToggle(true), reports a display label through closeQuotes and
 * dismisses the sheet.
 */
package app.com.brochill.ui.fragments.dailyQuotes.bottomsheet

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import app.com.brochill.R
import app.com.brochill.databinding.CloseForeverBottomSheetBinding
import app.com.brochill.helpers.AppPreferences
import app.com.brochill.ui.fragments.dailyQuotes.DailyQuotesShowInstance
import app.com.brochill.ui.fragments.dailyQuotes.GetDailyQuotes
import app.com.brochill.ui.fragments.dailyQuotes.quotesenum.CloseForever
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class CloseForeverBottomSheet(
    closeData: ArrayList<String>?,
    toggle: GetDailyQuotes,
    closeQuotes: (String) -> Unit
) : BottomSheetDialogFragment() {

    private var bindingQuotes: CloseForeverBottomSheetBinding? = null
    /**
     * Reading this before onCreateView has assigned bindingQuotes throws NullPointerException.
     */
    private val binding get() = bindingQuotes!!

    var toggle = toggle
    var closeQuotes = closeQuotes
    val item = closeData
    val text = arrayListOf<TextView>()
    val numbers = arrayListOf<Int>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        bindingQuotes = DataBindingUtil.inflate(
            inflater, R.layout.close_forever_bottom_sheet, container, false
        )

        // The !! makes a null closeData throw here, and fewer than three entries throws
        // IndexOutOfBoundsException in the parse loop below.
        if (item?.size!! <= 3) {
            binding.forever.visibility = View.GONE
        } else {
            binding.forever.text = item!![3]
        }
        text.add(binding.type1)
        text.add(binding.type2)
        text.add(binding.type3)
        // This parses the three day counts at indices 0 to 2. A non-numeric entry throws
        // NumberFormatException.
        for (i in text.indices) {
            numbers.add(item!![i].toInt())
        }
        binding.type1.text = item!![0]
        binding.type2.text = item!![1]
        binding.type3.text = item!![2]
        if (item!!.size > 3) binding.forever.text = item!![3]

        // Only counts above 1 are pluralized: "7" shows as "7 Days", while both "1" and "0" show
        // with "Day".
        for (i in text.indices) {
            if (numbers[i] > 1)
                text[i].text = "${numbers[i]} Days"
            else
                text[i].text = "${numbers[i]} Day"

        }

        binding.type1.setOnClickListener {
            updateCloseStatus(numbers[0])
        }
        binding.type2.setOnClickListener {
            updateCloseStatus(numbers[1])
        }
        binding.type3.setOnClickListener {
            updateCloseStatus(numbers[2])
        }
        // Forever sets closeForever, blanks the shutDownQuotes, interval and days strings, and
        // reports the label "Forever".
        binding.forever.setOnClickListener {
            AppPreferences.getInstance().saveBoolean("closeForever", true)
            AppPreferences.getInstance().saveString("shutDownQuotes", "")
            AppPreferences.getInstance().saveString("interval", "")
            AppPreferences.getInstance().saveString("days", "")
            closeQuotes("Forever")
            toggle.setToggle(true)
            this.dismiss()
        }
        return binding.root
    }

    /**
     * A day-count choice sets the closeForever_timer flag instead of closeForever and hands
     * DailyQuotesShowInstance one more than the chosen count: picking 7 stores "8" under
     * CloseForever.DAYS.name, while closeQuotes still receives "7 Days".
     */
    fun updateCloseStatus(days: Int) {
        AppPreferences.getInstance().saveBoolean("closeForever_timer", true)
        DailyQuotesShowInstance.changeStatus(CloseForever.DAYS.name, "${days + 1}")
        toggle.setToggle(true)
        val daysText = if (days > 1)
            "$days Days"
        else
            "$days Day"
        closeQuotes(daysText)
        this.dismiss()

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cast holds because BottomSheetDialogFragment creates a BottomSheetDialog, and the
        // sheet container exists only once the dialog is shown, hence the show listener.
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setOnShowListener {
            setupBottomSheet(it)
        }
        return dialog
    }

    private fun setupBottomSheet(dialogInterface: DialogInterface) {
        val bottomSheetDialog = dialogInterface as BottomSheetDialog
        // Clearing the Material container's background lets the inflated layout's own background
        // show at its edges; if the container is missing, the sheet keeps its default look.
        val bottomSheetInternal = bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet) ?: return
        bottomSheetInternal.setBackgroundColor(Color.TRANSPARENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

    }
}
