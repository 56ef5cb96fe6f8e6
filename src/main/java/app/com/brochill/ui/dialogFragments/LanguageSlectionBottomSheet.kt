/*
 * Shows a non-cancelable bottom sheet with a two-column grid of languages taken from the fragment
 * arguments. The language whose langId matches the stored "language" preference is marked selected
 * and listed first. getInstance puts the list into the arguments and the listener on the instance,
 * and onCreate reads the list back. onViewCreated builds the grid, fixes the sheet at a peek
 * height of screen height / 1.6, and wires the cancel and apply buttons. The show listener in
 * onCreateDialog then moves the apply button layout to the bottom of the container. The adapter
 * writes the tapped item into langModel, and the apply button passes that item to the listener.
 */
package app.com.brochill.ui.dialogFragments

import android.app.Dialog
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.com.brochill.R
import app.com.brochill.helpers.AppPreferences
import app.com.brochill.ui.activity.LanguageSelectionActivity

import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView

import java.io.Serializable

class LanguageSlectionBottomSheet : BottomSheetDialogFragment() {
    /**
     * Read from the arguments in onCreate. It is null without arguments, and then the grid is left
     * empty.
     */
    private var param1: List<LangModel>? = null
    /**
     * Holds the last tapped item, set by the adapter. It stays null until a card is tapped.
     */
    private var langModel: LangModel? = null
    /**
     * Set only in getInstance, not restored from the arguments.
     */
    private var filterListen: LanguageSelectionListener? = null
    var applyBtn: MaterialButton? = null
    /**
     * Found in onViewCreated and re-parented in the show listener, so it must be set before the
     * dialog is shown.
     */
    private var applyBtnLayout: RelativeLayout? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Reads back the list that getInstance stored with putSerializable under "param1".
            param1 = it.getSerializable("param1") as MutableList<LangModel>?
        }
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT));

    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val bottomSheetDialog = dialog as BottomSheetDialog
        // Runs after onViewCreated has set applyBtnLayout. The !! calls throw if the layout has no
        // container or btnLayout view.
        dialog.setOnShowListener { dialogInterface->
            val bsDialog = dialogInterface as BottomSheetDialog
            val bottomSheet = bsDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet) as FrameLayout
            val container = bsDialog.findViewById<FrameLayout?>(R.id.container)!!
            // Copies the layout's existing params so its width and height are kept, and only the
            // gravity changes.
            val params = FrameLayout.LayoutParams(applyBtnLayout!!.layoutParams)
            params.gravity = Gravity.BOTTOM



            // Move the apply button out of the scrolling content so it stays pinned to the bottom
            (applyBtnLayout!!.parent as ViewGroup).removeView(applyBtnLayout!!)
            // Index childCount appends the layout as the last child, so it is drawn above the
            // container's other children.
            container.addView(applyBtnLayout!!, container!!.childCount, params)


        }

        // Back press and outside taps do not close the sheet, so only the cancel or apply button
        // dismisses it.
        bottomSheetDialog.setCancelable(false)
        return bottomSheetDialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.language_bottom_sheet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The parent is the sheet frame. Clearing its tint and color lets the inflated layout's
        // own background show through.
        val parent = view.parent as View
        parent.backgroundTintMode = PorterDuff.Mode.CLEAR
        parent.backgroundTintList= ColorStateList.valueOf(Color.TRANSPARENT )
        parent.setBackgroundColor(Color.TRANSPARENT)


        val rvLang = view.findViewById<RecyclerView>(R.id.rv_lang)
        (this.dialog as? BottomSheetDialog)?.let { bottomSheetDialog ->
            bottomSheetDialog.behavior?.also { bottomSheetBehavior ->
                bottomSheetBehavior.isFitToContents = false
                // With isFitToContents false, the collapsed state sits at the peek height set
                // below rather than at the content height.
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
            }
        }
        val behavior: BottomSheetBehavior<*> =
            BottomSheetBehavior.from(parent)
        val cancelButton = view.findViewById<ImageButton>(R.id.iv_cancel)

        cancelButton.setOnClickListener {
            dismiss()
        }

        // A null or empty list sets no layout manager or adapter, so the grid shows nothing.
        param1?.let {
            if (it.isNotEmpty()){
                // The first argument, 2, matches the span count of the GridLayoutManager set
                // below.
                rvLang.addItemDecoration(
                    LanguageSelectionActivity.GridSpacingItemDecoration(
                        2,
                        40,
                        false
                    )
                )

                rvLang.layoutManager = GridLayoutManager(context,2,RecyclerView.VERTICAL,false)

                    val arrayList = getSelectedLanguage()




                // Each tap collapses the sheet and enables the apply button. applyBtn is assigned
                // later in this method but is read only on a tap.
                rvLang.adapter = LanAdapter(arrayList, onLanguageClick = {
                    behavior.state = BottomSheetBehavior.STATE_COLLAPSED
                    applyBtn?.isEnabled = true
                })

            }
        }


        // Keep the sheet locked in the collapsed state
        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {

                // Any drag is forced back to collapsed, so the sheet can be neither expanded nor
                // swiped away.
                if(newState == BottomSheetBehavior.STATE_DRAGGING){
                    behavior.state = BottomSheetBehavior.STATE_COLLAPSED
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                behavior.state = BottomSheetBehavior.STATE_COLLAPSED
            }
        })

        val displayMetrics = resources.displayMetrics
        // For example, a 1920 px tall display gives 1920 / 1.6 = 1200 px. The root view height is
        // then set to the same value.
        val height = displayMetrics.heightPixels / 1.6
        behavior.setPeekHeight(height.toInt())
        view.layoutParams.height = behavior.peekHeight
        applyBtn = view.findViewById(R.id.applyfilter_filter_bs)


        applyBtnLayout = view.findViewById(R.id.btnLayout)

        applyBtn?.setOnClickListener {
            // If no card was tapped, the listener is not called, but the sheet is still dismissed.
            langModel?.let { language -> filterListen?.onLanguageSelected(language) }
            dismiss()
        }


    }


    /**
     * Makes two passes over param1. The first marks items whose langId equals the stored
     * preference as selected, clears the flag on all others, and collects the matches. The second
     * appends every item not already collected, using contains, which is identity here because
     * LangModel does not override equals. Example: [en, hi, ta] with "hi" stored gives [hi, en,
     * ta], with only hi selected. The flags are changed on the shared param1 objects.
     */
    fun getSelectedLanguage(): MutableList<LangModel> {
        val appLanguage = AppPreferences.getInstance().getString("language")
        val arrayList = mutableListOf<LangModel>()
        // The currently chosen language goes first, followed by the rest in their original order
        param1?.forEach {
            if (it.langId == appLanguage){
                it.selected = true
                arrayList.add(it)
            }else
                it.selected = false
        }
        param1?.forEach {
            if (!arrayList.contains(it)){
                arrayList.add(it)
            }
        }
        return arrayList
    }

    /**
     * Uses the reordered list and calls onLanguageClick on every card tap.
     */
    inner class LanAdapter(val list: List<LangModel>,val onLanguageClick:()-> Unit) :
        RecyclerView.Adapter<LanAdapter.LangHolder>() {

        inner class LangHolder(val view: View) : RecyclerView.ViewHolder(view) {
            val ll_lang_item: MaterialCardView = view.findViewById(R.id.cv_lang_parent)
            val tv_native_lang: TextView = view.findViewById(R.id.tv_native_lang)
            val tv_eng_text: TextView = view.findViewById(R.id.tv_eng_text)
            val lanImage: ImageView = view.findViewById(R.id.lan_image)
            val bg : ConstraintLayout = view.findViewById(R.id.bg)
            
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LangHolder {
          val view = LayoutInflater.from(parent.context).inflate(R.layout.language_item_layout, parent, false)
            return LangHolder(view)
        }

        override fun getItemCount(): Int {
            return list.size
        }

        override fun onBindViewHolder(holder: LangHolder, position: Int) {
            val langModel = list[position]
            holder.tv_native_lang.text = langModel.langName
            // Shows the English name in parentheses, or an empty string when it is null or blank.
            if (langModel.langEngName!=null && !langModel.langEngName.isNullOrBlank()) {
                holder.tv_eng_text.text = "(${langModel.langEngName})"
            } else {
                holder.tv_eng_text.text = ""
            }
            Glide.with(holder.itemView.context).load(langModel.icon).into(holder.lanImage)


            // The card background must be a GradientDrawable or the cast throws. mutate keeps
            // color changes from spreading to other views that share the drawable. A null
            // fillColor or strokeColor throws at the !!, and a malformed color string throws in
            // parseColor.
            if (langModel.selected) {
                var gradientDrawable = holder.bg.background

                gradientDrawable as GradientDrawable
                gradientDrawable.mutate()

                gradientDrawable.setColor(Color.parseColor((list[position]).fillColor!!))
                // A 3 px stroke marks the selected card. The else branch removes it with width 0.
                gradientDrawable.setStroke(3, Color.parseColor((list[position]).strokeColor!!))
                holder.bg.background = gradientDrawable
            } else {
                var gradientDrawable = holder.bg.background
                gradientDrawable as GradientDrawable
                gradientDrawable.mutate()
                gradientDrawable.setColor(Color.parseColor((list[position]).fillColor!!))
                gradientDrawable.setStroke(0, 0)
                holder.bg.background = gradientDrawable
            }


          holder.ll_lang_item.setOnClickListener {

              // Stores the tapped item in the fragment so the apply button can report it.
              this@LanguageSlectionBottomSheet.langModel = langModel
              // All flags are cleared before the tapped one is flipped to true, so exactly one
              // item ends up selected, even when the same card is tapped twice.
              list.forEach {

                  it.selected = false
              }
              onLanguageClick()
              langModel.selected = !langModel.selected!!
              // A full rebind redraws both the previously selected card and the newly selected
              // one.
              notifyDataSetChanged()
          }

        }

    }

    /**
     * Implements Serializable so the list can travel in the Bundle. selected is changed in place
     * by getSelectedLanguage and the adapter.
     */
    class LangModel() : Serializable {
        var langId: String? = null
        var locale : String? = null
        var langName: String? = null
        var icon: String?=null
        var strokeColor : String?= null
        var fillColor :String? = null
        var langEngName: String? = null
        var selected = false
    }

    companion object {
        /**
         * The list travels in the arguments, while the listener is stored directly on the new
         * instance.
         */
        fun getInstance(param1: List<LangModel>, param2: LanguageSelectionListener): LanguageSlectionBottomSheet {
            val fragment = LanguageSlectionBottomSheet()
            fragment.filterListen = param2
            val args = Bundle()
            // The cast throws if the given List implementation is not Serializable.
            args.putSerializable("param1", param1 as Serializable?)
            fragment.arguments = args
            return fragment
        }
    }


}
