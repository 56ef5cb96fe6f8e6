/*
 * Shows a fully expanded, non-draggable bottom sheet of language chips built from the LangModel
 * list in the arguments, where the user toggles languages one at a time or all at once. Each
 * toggle flips the model's selected flag in place and appends that model to tempSelectedLang, so
 * that list logs every flip. Tapping OK sets isOkClicked, passes the list to the listener given to
 * getInstance, and dismisses. When the view is destroyed without OK, removeAllSelected replays the
 * log to flip each change back. A shimmer placeholder covers the content until a delayed handler
 * swaps them.
 */
package app.com.brochill.ui.fragments.studiodetail

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout

import app.com.brochill.R
import app.com.brochill.helpers.AppConstants
import app.com.brochill.ui.adapter.LanguageFilterAdapter
import app.com.brochill.ui.fragments.StudioVideoFragment

import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup

import java.io.Serializable

class FilterBottomSheetDialogFragment : BottomSheetDialogFragment() {
    /**
     * Languages read from the arguments; chip listeners and select-all change their selected flags
     * directly, and OK hands this list to the listener.
     */
    private var param1: MutableList<StudioVideoFragment.LangModel>? = null
    private var adapter: LanguageFilterAdapter? = null
    private var listofSelectedlanguages : MutableList<String> = java.util.ArrayList()
    /**
     * Set only by getInstance and not stored in the arguments, so a fragment the framework
     * recreates from its arguments has no listener.
     */
    private var filterListen: filterListener? = null
    /**
     * Set by OK before dismiss so onDestroyView keeps the changes instead of undoing them.
     */
    var isOkClicked:Boolean = false
    /**
     * One entry per flip, so a model toggled twice appears twice and undoing both entries restores
     * it.
     */
    var tempSelectedLang:MutableList<StudioVideoFragment.LangModel> = java.util.ArrayList()

    interface filterListener {
        fun onfilter(list: MutableList<StudioVideoFragment.LangModel>)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL,  R.style.CustomBottomSheetDialogTheme)
        arguments?.let {
            param1 = it.getSerializable("param1") as MutableList<StudioVideoFragment.LangModel>
        }


    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.filter_bottomsheet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val d = dialog as BottomSheetDialog
        val bottomSheet = d.behavior
        // Opens fully expanded and locks the sheet so it cannot be dragged.
        bottomSheet.state = BottomSheetBehavior.STATE_EXPANDED
        bottomSheet.isDraggable = false


        // The shimmer shows and the real content is hidden until the delayed callback below swaps
        // them.
        requireView().findViewById<ShimmerFrameLayout>(R.id.shimmer).startShimmer()
        requireView().findViewById<ShimmerFrameLayout>(R.id.shimmer).visibility =
            View.VISIBLE
        requireView().findViewById<ConstraintLayout>(R.id.original).visibility =
            View.INVISIBLE



        // An OnClickListener runs on user taps, not on the programmatic isChecked assignments in
        // the chip listeners, so syncing this box from a chip does not re-enter this block.
        requireView().findViewById<CheckBox>(R.id.selectAllBtn).setOnClickListener {

            if (requireView().findViewById<CheckBox>(R.id.selectAllBtn).isChecked) {

                val chipCount = requireView().findViewById<ChipGroup>(R.id.lang_chip_group).childCount

                for (i in 0 until chipCount) {
                    // Checking a chip fires its change listener, which toggles and records that
                    // language. The loop below records any language still unselected, leaving
                    // every language with selected = true.
                    val chip = requireView().findViewById<ChipGroup>(R.id.lang_chip_group).getChildAt(i) as Chip
                    chip.isChecked = true
                    param1!!.forEach { value ->
                        if (!value.selected) {
                            value.selected = true
                            tempSelectedLang.add(value)
                        }
                    }
                }

            }
            else {


                // clearCheck fires the listener of each checked chip; the loop below then
                // records any language still selected, leaving every one with selected = false.
                requireView().findViewById<ChipGroup>(R.id.lang_chip_group).clearCheck()
                param1!!.forEach { value ->
                    if (value.selected) {
                        value.selected = false
                        tempSelectedLang.add(value)
                    }
                }


            }

        }


        // Chips, the select-all sync and the shimmer swap happen only for a non-null, non-empty
        // list.
        if(param1!=null){
        if(param1!!.isNotEmpty()) {
            param1!!.forEach { value ->

                if (value.langEngName != null) {
                    val inflater = layoutInflater
                    val chip =
                        inflater.inflate(
                            R.layout.item_chip_layout,
                            requireView().findViewById<ChipGroup>(R.id.lang_chip_group),
                            false
                        ) as Chip
                    chip.chipIcon = getIconByLang(value.langEngName!!)
                    chip.text = value.langEngName!!
                    requireView().findViewById<ChipGroup>(R.id.lang_chip_group).addView(chip)
                    if (value.selected) {
                        // Checked before the listener is attached, so showing the saved state
                        // neither flips the flag nor adds to the log.
                        chip.isChecked = true
                    }
                    // Ignores ischecked and toggles the flag, which stays in step because each
                    // real check change is one flip. Then select-all is ticked only when every
                    // entry of param1 has a checked chip: with 4 languages and 4 checked chips it
                    // ticks, with 3 it clears.
                    chip.setOnCheckedChangeListener { btn, ischecked ->
                        value.selected = !value.selected
                        tempSelectedLang.add(value)
                        requireView().findViewById<CheckBox>(R.id.selectAllBtn).isChecked =
                            requireView().findViewById<ChipGroup>(R.id.lang_chip_group).checkedChipIds.size ==
                                    param1!!.size
                    }
                }
            }
            // Sets the initial select-all state from the chips checked while building.
            requireView().findViewById<CheckBox>(R.id.selectAllBtn).isChecked = requireView().findViewById<ChipGroup>(R.id.lang_chip_group).checkedChipIds.size ==
                    param1!!.size

            // Runs on the looper of the creating thread after the delay; the guard skips the swap
            // if the view was destroyed before the delay ended.
            Handler().postDelayed({
                if (this@FilterBottomSheetDialogFragment.view == null) return@postDelayed
                requireView().findViewById<ShimmerFrameLayout>(R.id.shimmer).stopShimmer()
                requireView().findViewById<ShimmerFrameLayout>(R.id.shimmer).visibility =
                    View.INVISIBLE
                requireView().findViewById<ConstraintLayout>(R.id.original).visibility =
                    View.VISIBLE
            }, AppConstants.USER_PROFILE_SHIMMER - 2500)
        }
        }
        requireView().findViewById<LinearLayout>(R.id.ok).setOnClickListener {
            isOkClicked = true
            // The listener gets param1 with the flags already updated by the chips and select-all.
            if (param1 != null && filterListen != null) {
                filterListen!!.onfilter(param1!!)

            }
            // isOkClicked is already true here, so the onDestroyView that dismissal triggers keeps
            // the changes.
            dismiss()

        }


    }
    /**
     * Matches the exact, case-sensitive English name; any other name gets the English icon.
     */
    private fun getIconByLang(name: String): Drawable {
        return when (name) {
            "Hindi" -> requireContext().resources.getDrawable(R.drawable.ic_hindi_icon)
            "Bengali" -> requireContext().resources.getDrawable(R.drawable.ic_bengali_icon)
            "Tamil" -> requireContext().resources.getDrawable(R.drawable.ic_tamil_icon)
            "Assamese" -> requireContext().resources.getDrawable(R.drawable.ic_assamese_icon)
            "Telugu" -> requireContext().resources.getDrawable(R.drawable.ic_telugu_icon)
            "Gujarati" -> requireContext().resources.getDrawable(R.drawable.ic_gujurati_icon)
            "Punjabi" -> requireContext().resources.getDrawable(R.drawable.ic_punjabi_icon)
            "Rajasthani" -> requireContext().resources.getDrawable(R.drawable.ic_rajasthani_icon)
            "Kannada" -> requireContext().resources.getDrawable(R.drawable.ic_kannada_icon)
            "Haryanvi" -> requireContext().resources.getDrawable(R.drawable.ic_haryanvi_icon)
            "Malayalam" -> requireContext().resources.getDrawable(R.drawable.ic_malayalam_icon)
            "Marathi" -> requireContext().resources.getDrawable(R.drawable.ic_marathi_icon)
            "Bhojpuri" -> requireContext().resources.getDrawable(R.drawable.ic_bhojpuri_icon)
            "Odia" -> requireContext().resources.getDrawable(R.drawable.ic_odia_icon)
            else -> requireContext().resources.getDrawable(R.drawable.ic_english_icon)
        }

    }
    /**
     * Returns the last model whose trimmed name equals langName, or a fresh LangModel when none
     * matches or param1 is null.
     */
    private fun getlangId(langName: String): StudioVideoFragment.LangModel {
        var item =
            StudioVideoFragment.LangModel()
        param1?.forEach { value ->

            if (value.langEngName?.trim().equals(langName)) {
                item = value
            }
        }

        return item

    }







    override fun onDestroyView() {
        super.onDestroyView()
        // removeAllSelected checks isOkClicked too, so calling it directly after OK does nothing.
        if(!isOkClicked)
          removeAllSelected()
    }

    companion object {
        private val ARG_PARAM1 = "param1"
        private val ARG_PARAM2 = "param2"





        /**
         * Stores param2 under its own key, which onCreate does not read; no listener is set, so OK
         * only dismisses.
         */
        @JvmStatic
        fun newInstance(
            param1: List<StudioVideoFragment.LangModel>,
            param2: String
        ): FilterBottomSheetDialogFragment {
            val fragment = FilterBottomSheetDialogFragment()
            val args = Bundle()
            // The list must be Serializable at runtime or this cast throws.
            args.putSerializable(ARG_PARAM1, param1 as Serializable?)
            args.putString(ARG_PARAM2, param2)
            fragment.arguments = args
            return fragment
        }

        fun getInstance(
            param1: List<StudioVideoFragment.LangModel>,
            param2: filterListener
        ): FilterBottomSheetDialogFragment {
            val fragment = FilterBottomSheetDialogFragment()
            fragment.filterListen = param2
            val args = Bundle()
            args.putSerializable(ARG_PARAM1, param1 as Serializable?)
            fragment.arguments = args
            return fragment
        }



    }
    // Undoes the selection changes made since opening unless they were confirmed with OK
    fun removeAllSelected(){
        if(isOkClicked)
            return
        try {
            if (tempSelectedLang.size > 0) {
                // Iterates over a copy so removing from tempSelectedLang inside the loop is
                // allowed; remove drops the first equal entry. Example: Tamil checked then
                // unchecked has two entries, and two flips return it to its original flag.
                tempSelectedLang.toList().forEach { value ->

                    value.selected = !value.selected
                    tempSelectedLang.remove(value)

                }
            }

        } catch (e:Exception){
            // On an exception the remaining log entries are not undone.
            e.printStackTrace()
        }
    }
}
