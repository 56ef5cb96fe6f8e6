/*
 * Binds each kind of configured form item onto a recycled row view, with one nested holder per
 * item type. Each holder takes its parsed item model and applies layout, text and styling values.
 * For items marked as answers, it builds the choices from helper data and restores the stored
 * answer. Answers go out only through setAnswer and come in through getAnswer, so the holders keep
 * no answer state beyond the listeners they install. Holders given a CoroutineScope run replace-ui
 * work on Dispatchers.Default, and the list holders pass their choices to a nested
 * DataPointsEmbeddedAdapter.
 */
package com.data.userdata.ui.views.recycler.viewHolder

import android.animation.ValueAnimator
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Typeface
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.inputmethod.EditorInfo
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import coil.imageLoader
import coil.request.ImageRequest
import com.data.userdata.R
import com.data.userdata.data.model.AnswerRemote
import com.data.userdata.data.model.ExportData
import com.data.userdata.data.model.HelperDataStatus
import com.data.userdata.data.model.Resource
import com.data.userdata.databinding.AnimationItemViewBinding
import com.data.userdata.databinding.ButtonItemViewBinding
import com.data.userdata.databinding.CheckBoxItemViewBinding
import com.data.userdata.databinding.ChipItemViewBinding
import com.data.userdata.databinding.DropDownItemViewBinding
import com.data.userdata.databinding.ImageItemViewBinding
import com.data.userdata.databinding.ImageListItemViewBinding
import com.data.userdata.databinding.ImageTextListItemViewBinding
import com.data.userdata.databinding.RadioItemViewBinding
import com.data.userdata.databinding.RangeSliderItemViewBinding
import com.data.userdata.databinding.RatingBarItemViewBinding
import com.data.userdata.databinding.SpinnerItemViewBinding
import com.data.userdata.databinding.SwitchItemViewBinding
import com.data.userdata.databinding.TextInputItemViewBinding
import com.data.userdata.databinding.TextListItemViewBinding
import com.data.userdata.databinding.TextViewItemViewBinding
import com.data.userdata.ui.views.recycler.adapter.DataPointsEmbeddedAdapter
import com.data.userdata.ui.views.recycler.model.LayoutParamType
import com.data.userdata.ui.views.recycler.model.UserDataInputs
import com.data.userdata.ui.views.secondaryInput.SecondaryInputView
import com.data.userdata.util.Utils
import com.data.userdata.util.Utils.NOE
import com.data.userdata.util.Utils.setInputFilter
import com.data.userdata.util.Utils.setMarginPaddingAndHeight
import com.data.userdata.util.Utils.showKeyboard
import com.data.userdata.util.Utils.toColor
import com.data.userdata.util.Utils.toDrawable
import com.data.userdata.util.Utils.toEditTextInput
import com.data.userdata.util.Utils.toEndIconMode
import com.data.userdata.util.Utils.toGravity
import com.data.userdata.util.Utils.toPositive
import com.data.userdata.util.Utils.toSecondaryInput
import com.data.userdata.util.Utils.toTintList
import com.data.userdata.util.Utils.toast
import com.data.userdata.util.Utils.vlog
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.radiobutton.MaterialRadioButton
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The private constructor limits subclasses to the nested holders below, and each one passes its
 * binding so that itemView is the binding's root view. Most optional model values are applied only
 * when non-null, so a null value leaves whatever the recycled view last showed.
 */
sealed class UserDataViewHolder private constructor(binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Shows a remote image that can later be replaced from a stored answer; the scope runs that
     * replacement.
     */
    class ImageViewHolder(
        private val binding: ImageItemViewBinding,
        private val scope: CoroutineScope,
    ) : UserDataViewHolder(binding) {
        /**
         * Applies size and spacing, then starts loading image.url, then wires redirection, then
         * launches the replace-ui update. getOldAnswer returns a Deferred, so the updater can wait
         * for the stored answer inside its coroutine instead of blocking bind.
         */
        fun initImageView(
            image: UserDataInputs.Image,
            startActivity: (Intent) -> Unit,
            getOldAnswer: (String) -> Deferred<AnswerRemote?>,
            exportData: (ExportData) -> Unit,
        ) {
            val imageView = binding.image

            // initialize properties
            imageView.setMarginPaddingAndHeight(
                height = image.height,
                margin = image.margin,
                padding = image.padding
            )
            // Set only when present, so an item without scaleType keeps the scale type the reused
            // view had before.
            image.scaleType?.let(imageView::setScaleType)

            // load image
            image.url.NOE()?.let { url ->
                imageView.context.imageLoader.enqueue(
                    ImageRequest.Builder(imageView.context).apply {
                        // Coil enqueues the request asynchronously and writes the result straight
                        // into the view. No request is made when NOE gives null for the url, and
                        // the view then keeps its earlier content.
                        data(url)
                        target(imageView)
                    }.build()
                )
            }

            // initialize redirection and replace-ui
            image.redirection?.let { redirection ->
                Utils.processRedirectionData(imageView, redirection, startActivity, exportData)
            }
            // ImageViewUpdater is constructed and immediately called through its invoke operator
            // inside a coroutine on the Default dispatcher. This method therefore returns before
            // the replacement has run.
            image.replaceUiData?.let { replaceUiData ->
                scope.launch(Dispatchers.Default) {
                    ImageViewUpdater(replaceUiData, getOldAnswer, imageView)()
                }
            }
        }
    }

    class AnimationViewHolder(
        private val binding: AnimationItemViewBinding,
    ) : UserDataViewHolder(binding) {
        /**
         * Configures the animation view from optional values and starts playback last, after the
         * source, repeat, speed and progress values are in place.
         */
        fun initAnimation(
            animation: UserDataInputs.Animation,
            startActivity: (Intent) -> Unit,
            exportData: (ExportData) -> Unit,
        ) {
            val lottieView = binding.animationView

            // initialize properties
            lottieView.setMarginPaddingAndHeight(
                height = animation.height,
                margin = animation.margin,
                padding = animation.padding
            )
            animation.url?.let(lottieView::setAnimationFromUrl)
            animation.repeatCount?.let(lottieView::setRepeatCount)
            // true maps to ValueAnimator.REVERSE, so each repeat plays backwards from where the
            // last one ended, and false maps to RESTART. null leaves the repeat mode the reused
            // view already had.
            animation.reverseOnRepeat?.let { reverseOnRepeat ->
                lottieView.repeatMode = if (reverseOnRepeat) ValueAnimator.REVERSE else ValueAnimator.RESTART
            }
            animation.speed?.let(lottieView::setSpeed)
            animation.progress?.let(lottieView::setProgress)

            // initialize redirection
            animation.redirection?.let { redirection ->
                Utils.processRedirectionData(lottieView, redirection, startActivity, exportData)
            }

            // play animation by default
            lottieView.playAnimation()
        }
    }

    /**
     * Single-choice row whose buttons are created at bind time from helper data, one per choice,
     * so the group's child order matches the items list built inside initRadio.
     */
    class RadioViewHolder(
        val binding: RadioItemViewBinding,
    ) : UserDataViewHolder(binding) {
        /**
         * The answer is reported as a single answerId, never as the visible text. The listener
         * maps the checked child index to items[index], then finds the entry whose first answer
         * equals that text. Nothing below runs unless radio.isAnswer is exactly true, so for null
         * or false the group's existing children are left untouched.
         */
        fun initRadio(
            activity: FragmentActivity,
            radio: UserDataInputs.Radio,
            getAnswer: () -> List<String>?,
            setAnswer: (List<String>?) -> Unit,
        ) {
            // The group and the background view are the only two views this method changes.
            val radioGroup = binding.materialRadioGroup
            val background = binding.background

            // initialize linear layout properties
            radioGroup.setMarginPaddingAndHeight(
                height = radio.height,
                margin = radio.margin,
                padding = radio.padding,
                layoutParamType = LayoutParamType.CONSTRAINT,
            )
            radio.gravity?.let { gravity -> radioGroup.gravity = gravity.toGravity() }

            // initialize individual items from helper data answers
            if (radio.isAnswer == true) radio.helperData.let { helperData ->
                when (helperData) {
                    // helper data not required
                    HelperDataStatus.NotRequired -> {
                        "image list can't do anything when helper data is not required".vlog()
                        // Both non-Success branches remove previously built buttons. NotRequired
                        // also hides the background, while PreviousNotAnswered shows it.
                        radioGroup.removeAllViews()
                        background.visibility = View.GONE
                    }

                    // previous question not answered
                    HelperDataStatus.PreviousNotAnswered -> {
                        radioGroup.removeAllViews()
                        background.visibility = View.VISIBLE
                    }

                    is HelperDataStatus.Required -> {
                        // Only Success is accepted here: callers must finish loading helper data
                        // before binding, because Failure and Loading throw
                        // IllegalArgumentException.
                        when (val helperDataResource = helperData.helperData) {
                            // helper data failure
                            is Resource.Failure -> {
                                throw IllegalArgumentException("helper data shouldn't be in Failure state inside adapter")
                            }
                            // helper data still loading
                            Resource.Loading -> {
                                throw IllegalArgumentException("helper data shouldn't be in Loading state inside adapter")
                            }
                            // helper data success
                            is Resource.Success -> {
                                // Old buttons are removed before new ones are added, so a reused
                                // holder never shows the previous item's choices.
                                radioGroup.removeAllViews()
                                background.visibility = View.GONE
                                // items holds the first answer string of each entry, and entries
                                // whose answer list is empty are dropped; a missing or fully empty
                                // result throws. Example: entries (id 1, [Yes]), (id 2, []), (id
                                // 3, [No]) give items [Yes, No], so button 0 reads Yes and button
                                // 1 reads No.
                                val items = helperDataResource.result.NOE()?.mapNotNull { it.answer.getOrNull(0) }
                                if (items.isNullOrEmpty()) {
                                    throw IllegalArgumentException("helper data shouldn't be Empty inside adapter")
                                }
                                // create RadioButton items for answers
                                for (item in items) {
                                    // Each button is created with the activity as context and
                                    // styled from the r-prefixed per-button values. A color state
                                    // list is set only when a selected color converts; the
                                    // non-selected color may be null.
                                    val radioButton = MaterialRadioButton(activity)

                                    // button color
                                    radio.rColorSelected?.toColor()?.let { selected ->
                                        Utils.setRadioColorStateList(
                                            checkBox = radioButton,
                                            selectedColor = selected,
                                            nonSelectedColor = radio.rColorNotSelected?.toColor()
                                        )
                                    }
                                    // linear-layout properties
                                    radioButton.layoutParams = LinearLayout.LayoutParams(
                                        radio.rWidth ?: WRAP_CONTENT,
                                        WRAP_CONTENT,
                                    )
                                    // LINEAR matches the LinearLayout.LayoutParams assigned just
                                    // above, whereas the group itself was sized with CONSTRAINT.
                                    radioButton.setMarginPaddingAndHeight(
                                        height = radio.rHeight,
                                        margin = radio.rMargin,
                                        padding = radio.rPadding,
                                        layoutParamType = LayoutParamType.LINEAR
                                    )
                                    radio.rGravity?.let { rGravity ->
                                        radioButton.gravity = rGravity.toGravity()
                                    }
                                    // text properties
                                    radio.textColor?.toColor()?.let(radioButton::setTextColor)
                                    // The size is passed to setTextSize(float), which reads it as
                                    // scaled pixels.
                                    radio.textSize?.toFloat()?.let(radioButton::setTextSize)
                                    // font is read as a path inside the app's assets.
                                    radio.font?.let { font ->
                                        radioButton.typeface =
                                            Typeface.createFromAsset(radioButton.context.assets, font)
                                    }
                                    // set text
                                    radioButton.setText(item)

                                    // add radio button to group
                                    radioGroup.addView(radioButton)
                                }
                                // radio check change listener
                                radioGroup.setOnCheckedChangeListener { group, checkId ->
                                    val index = group.findViewById<View>(checkId)?.let { checkedButton ->
                                        val index = group.indexOfChild(checkedButton)
                                        // A checked id that matches no child finds nothing, and
                                        // the listener returns without calling setAnswer. For
                                        // example, View.NO_ID, which is sent when the group is
                                        // cleared, behaves this way.
                                        if (index >= 0) index
                                        else null
                                    } ?: return@setOnCheckedChangeListener
                                    // The lookup matches by text, so if two entries share a first
                                    // answer, the id of the earlier entry is reported. Example:
                                    // checking the No button finds entry id 3 and reports [3]. An
                                    // entry with a null answerId reports null.
                                    helperDataResource.result.find {
                                        it.answer.getOrNull(0) == items[index]
                                    }?.answerId?.let { setAnswer(listOf(it)) } ?: setAnswer(null)
                                }
                                // set default selection
                                val oldAnswer = getAnswer()?.getOrNull(0)
                                // The stored value is an answerId, not text. The listener above is
                                // already attached, so checking the restored button fires it and
                                // reports the same id again. If the id is unknown, or its text no
                                // longer appears among items, all buttons are unchecked and the
                                // answer is cleared. A null stored answer changes nothing.
                                if (oldAnswer != null) {
                                    // Dropping entries with an empty answer list follows the same
                                    // rule used to build items, so the index found here is the
                                    // matching button position. Example: stored id 3 gives the
                                    // filtered list [(1), (3)] and index 1, the No button.
                                    val indexedValue = helperDataResource.result.NOE()?.filter { it.answer.isNotEmpty() }?.withIndex()?.find {
                                        it.value.answerId == oldAnswer
                                    }
                                    if (indexedValue != null) {
                                        val index = indexedValue.index
                                        val data = indexedValue.value
                                        val currentAnswer = data.answer.getOrNull(0)
                                        if (currentAnswer != null && currentAnswer in items) {
                                            // The range check skips checking when the index falls
                                            // outside the buttons that were built.
                                            if (index in 0 until radioGroup.childCount) {
                                                val radioButton = radioGroup.getChildAt(index) as? MaterialRadioButton
                                                radioButton?.isChecked = true
                                            }
                                        } else {
                                            Utils.uncheckAllRadio(radioGroup)
                                            setAnswer(null)
                                        }
                                    } else {
                                        Utils.uncheckAllRadio(radioGroup)
                                        setAnswer(null)
                                    }
                                }
                            }
                        }
                    }

                    null -> TODO()
                }
            }
        }
    }

    /**
     * Multi-select version of the radio row: answerIds are collected in a per-bind set, capped at
     * maxCount.
     */
    class CheckBoxViewHolder(
        val binding: CheckBoxItemViewBinding,
    ) : UserDataViewHolder(binding) {

        /**
         * The selection set is created fresh on every Success bind and shared by all checkbox
         * listeners from that bind. Stored answers are restored before any listener is attached,
         * and the restored set is then reported once at the end.
         */
        fun initCheckBox(
            activity: FragmentActivity,
            check: UserDataInputs.CheckBox,
            getAnswer: () -> List<String>?,
            setAnswer: (List<String>?) -> Unit,
        ) {
            val checkGroup = binding.checkGroup
            val background = binding.background

            // initialize linear layout properties
            checkGroup.setMarginPaddingAndHeight(
                height = check.height,
                margin = check.margin,
                padding = check.padding,
                layoutParamType = LayoutParamType.CONSTRAINT
            )
            check.gravity?.let { gravity -> checkGroup.gravity = gravity.toGravity() }
            // Orientation is always set: only an explicit true gives a vertical list, and null or
            // false gives horizontal.
            checkGroup.orientation = if (check.isVertical == true) LinearLayout.VERTICAL
            else LinearLayout.HORIZONTAL

            // initialize individual items from helper data answers
            if (check.isAnswer == true) check.helperData.let { helperData ->
                when (helperData) {
                    // helper data not required
                    HelperDataStatus.NotRequired -> {
                        "image list can't do anything when helper data is not required".vlog()
                        // Both non-Success branches remove old boxes. NotRequired hides the
                        // background, while PreviousNotAnswered shows it.
                        checkGroup.removeAllViews()
                        background.visibility = View.GONE
                    }

                    // previous question not answered
                    HelperDataStatus.PreviousNotAnswered -> {
                        checkGroup.removeAllViews()
                        background.visibility = View.VISIBLE
                    }

                    is HelperDataStatus.Required -> {
                        // As with the radio row, only a Success helper-data resource may reach the
                        // adapter; Failure and Loading throw.
                        when (val helperDataResource = helperData.helperData) {
                            // helper data failure
                            is Resource.Failure -> {
                                throw IllegalArgumentException("helper data shouldn't be in Failure state inside adapter")
                            }
                            // helper data still loading
                            Resource.Loading -> {
                                throw IllegalArgumentException("helper data shouldn't be in Loading state inside adapter")
                            }
                            // helper data success
                            is Resource.Success -> {
                                // Removing old boxes first keeps the child index in line with the
                                // items list built next.
                                checkGroup.removeAllViews()
                                val selectedAnswers = mutableSetOf<String>()
                                background.visibility = View.GONE
                                val items = helperDataResource.result.NOE()?.mapNotNull { it.answer.getOrNull(0) }
                                if (items.isNullOrEmpty()) {
                                    throw IllegalArgumentException("helper data shouldn't be Empty inside adapter")
                                }
                                // The limit defaults to the number of choices and can never exceed
                                // it. Example: a configured 5 with 3 items gives 3. When
                                // toPositive yields null, the limit is also 3.
                                val maxCount = check.maxCount.toPositive()?.coerceAtMost(items.size) ?: items.size
                                // create CheckBox items for answers
                                for (item in items) {
                                    // Boxes are styled from the same r-prefixed values as the
                                    // radio buttons and appended in items order.
                                    val checkBox = MaterialCheckBox(activity)

                                    // button color
                                    check.rColorSelected?.toColor()?.let { selected ->
                                        Utils.setCheckBoxColorStateList(
                                            checkBox = checkBox,
                                            selectedColor = selected,
                                            nonSelectedColor = check.rColorNotSelected?.toColor()
                                        )
                                    }
                                    // linear-layout properties
                                    checkBox.layoutParams = LinearLayout.LayoutParams(
                                        check.rWidth ?: WRAP_CONTENT,
                                        WRAP_CONTENT,
                                    )
                                    checkBox.setMarginPaddingAndHeight(
                                        height = check.rHeight,
                                        margin = check.rMargin,
                                        padding = check.rPadding,
                                        layoutParamType = LayoutParamType.LINEAR
                                    )
                                    check.rGravity?.let { rGravity ->
                                        checkBox.gravity = rGravity.toGravity()
                                    }
                                    // text properties
                                    check.textColor?.toColor()?.let(checkBox::setTextColor)
                                    check.textSize?.toFloat()?.let(checkBox::setTextSize)
                                    check.font?.let { font ->
                                        checkBox.typeface =
                                            Typeface.createFromAsset(checkBox.context.assets, font)
                                    }
                                    // set text
                                    checkBox.setText(item)

                                    // add checkbox to card
                                    checkGroup.addView(checkBox)
                                }
                                // set default selection (before listeners, so they don't receive the old answer)
                                getAnswer()?.reversed()?.forEach { oldAnswer ->
                                    val indexedValue = helperDataResource.result.NOE()?.filter { it.answer.isNotEmpty() }?.withIndex()?.find {
                                        it.value.answerId == oldAnswer
                                    }
                                    // Stored ids are walked in reverse, so when there are more
                                    // stored ids than maxCount, the last stored ones win. Example:
                                    // stored [1, 2, 3] with maxCount 2 checks 3 and then 2, and
                                    // skips 1.
                                    if (indexedValue != null) {
                                        val index = indexedValue.index
                                        val data = indexedValue.value
                                        val currentAnswer = data.answer.getOrNull(0)
                                        if (currentAnswer != null && currentAnswer in items) {
                                            if (index in 0 until checkGroup.childCount) {
                                                val checkBox = checkGroup.getChildAt(index) as? MaterialCheckBox
                                                // The cap applies during restore as well, and boxes
                                                // beyond it stay unchecked. No listener is attached
                                                // yet, so setting isChecked here does not call
                                                // setAnswer.
                                                if (maxCount > selectedAnswers.size) {
                                                    data.answerId?.let(selectedAnswers::add)
                                                    checkBox?.isChecked = true
                                                }
                                            }
                                        } else {
                                            // An entry whose text no longer appears among items is
                                            // unchecked at its filtered index, and its id is not
                                            // added to the set.
                                            Utils.uncheckCheckBox(checkGroup, index)
                                        }
                                    } else {
                                        // An id missing from helper data clears the set, which
                                        // drops ids restored earlier in this walk. The walk then
                                        // continues with the remaining stored ids.
                                        Utils.uncheckCheckBox(checkGroup, null)
                                        selectedAnswers.clear()
                                    }
                                }
                                // checkbox change listener
                                (0 until checkGroup.childCount).forEach { checkBoxIndex ->
                                    val checkBox = checkGroup.getChildAt(checkBoxIndex) as? MaterialCheckBox
                                    // Each box maps its own text back to an answerId using the
                                    // first matching entry, so duplicate texts share the first id.
                                    // At the cap, a new check is undone: setting isChecked to
                                    // false re-enters this listener, removes the id and reports
                                    // the set, then the outer call reports it again. Example: with
                                    // maxCount 2 and two boxes checked, checking a third shows
                                    // Maximum limit 2.
                                    checkBox?.setOnCheckedChangeListener { view, isChecked ->
                                        view.text?.toString()?.let { checkBoxText ->
                                            "change listener for $checkBoxText".vlog(Log.ERROR)
                                            helperDataResource.result.find {
                                                it.answer.getOrNull(0) == checkBoxText
                                            }?.answerId?.let { answer ->
                                                if (isChecked) {
                                                    if (maxCount > selectedAnswers.size) selectedAnswers.add(answer)
                                                    else {
                                                        checkBox.isChecked = false
                                                        selectedAnswers.remove(answer)
                                                        Toast.makeText(
                                                            activity,
                                                            "Maximum limit $maxCount",
                                                            Toast.LENGTH_SHORT
                                                        ).show()
                                                    }
                                                } else {
                                                    selectedAnswers.remove(answer)
                                                }
                                                // Every change reports the whole current set, not
                                                // just the box that changed.
                                                setAnswer(selectedAnswers.NOE())
                                            } ?: setAnswer(selectedAnswers.NOE())
                                        }
                                    }
                                }
                                // Reports the restored set once, after all listeners exist. The
                                // ids were inserted in reverse stored order, and reversed() flips
                                // that insertion order.
                                setAnswer(selectedAnswers.NOE()?.reversed())
                            }
                        }
                    }

                    null -> TODO()
                }
            }
        }

    }

    /**
     * Text field with a suggestion list. Its answer is the answerId whose first answer equals the
     * trimmed text, or the trimmed text itself when no helper data is required.
     */
    class DropDownViewHolder(
        val binding: DropDownItemViewBinding,
    ) : UserDataViewHolder(binding) {
        /**
         * The watcher installed by the previous bind of this reused holder, kept so it can be
         * removed before this bind writes any text.
         */
        private var textWatcher: TextWatcher? = null

        fun initDropDown(
            activity: FragmentActivity,
            dropDown: UserDataInputs.DropDown,
            getAnswer: () -> List<String>?,
            setAnswer: (List<String>?) -> Unit,
        ) {
            val outlinedTextField = binding.outlinedTextField
            val autoCompleteTextView = binding.autoCompleteTextView
            // Removing the previous bind's watcher first keeps the text writes below from
            // reporting through the previous item's setAnswer.
            textWatcher?.let { autoCompleteTextView.removeTextChangedListener(it) }
            textWatcher = null

            // initialize properties
            outlinedTextField.setMarginPaddingAndHeight(
                height = dropDown.height,
                margin = dropDown.margin,
                padding = dropDown.padding
            )
            // drawables
            dropDown.endIcon.toDrawable(activity)?.let { endIcon ->
                // drawable
                outlinedTextField.endIconDrawable = endIcon
                // Tint and mode are applied only together with a drawable; without an endIcon, the
                // reused field keeps its earlier icon settings.
                dropDown.endIconColor.toTintList()?.let(outlinedTextField::setEndIconTintList)
                // mode
                dropDown.endIconMode.toEndIconMode()?.let(outlinedTextField::setEndIconMode)
            }
            dropDown.startIcon.toDrawable(activity)?.let { startIcon ->
                // drawable
                outlinedTextField.startIconDrawable = startIcon
                dropDown.startIconColor.toTintList()?.let(outlinedTextField::setStartIconTintList)
            }
            // hint
            dropDown.hint.NOE()?.let { hint ->
                outlinedTextField.hint = hint
                dropDown.hintColor.toTintList()?.let(outlinedTextField::setHintTextColor)
            }
            // stroke and corner
            dropDown.strokeColor.toColor()?.let(outlinedTextField::setBoxStrokeColor)
            // Stroke width, corner radius and focused stroke width are each optional, and one
            // radius value is used for all four corners.
            dropDown.strokeWidth?.let(outlinedTextField::setBoxStrokeWidth)
            dropDown.radius?.toFloat()?.let { radius ->
                outlinedTextField.setBoxCornerRadii(radius, radius, radius, radius)
            }
            dropDown.strokeWidthFocused?.let(outlinedTextField::setBoxStrokeWidthFocused)
            // hint animation
            outlinedTextField.isExpandedHintEnabled = dropDown.hintExpand ?: true
            // These two flags are always set, defaulting to true, so they never carry over from a
            // recycled item.
            outlinedTextField.isHintAnimationEnabled = dropDown.hintAnimation ?: true

            // auto-complete-text properties
            dropDown.font?.let { font ->
                autoCompleteTextView.typeface = Typeface.createFromAsset(autoCompleteTextView.context.assets, font)
            }
            dropDown.textColor.toColor()?.let(autoCompleteTextView::setTextColor)
            dropDown.textSize?.toFloat()?.let(autoCompleteTextView::setTextSize)
            // TYPE_NULL turns the field into a pick-only control: no keyboard input, no focus and
            // no cursor, but it can still be clicked. Any other type only sets inputType.
            dropDown.textInputType.toEditTextInput().let { inputType ->
                if (inputType == InputType.TYPE_NULL) {
                    autoCompleteTextView.inputType = InputType.TYPE_NULL
                    autoCompleteTextView.isFocusable = false
                    autoCompleteTextView.isClickable = true
                    autoCompleteTextView.isCursorVisible = false
                } else {
                    autoCompleteTextView.inputType = inputType
                }
            }

            // initialize individual items from helper data answers
            if (dropDown.isAnswer == true) dropDown.helperData.let { helperData ->
                when (helperData) {
                    // helper data not required
                    HelperDataStatus.NotRequired -> {
                        // Free-text mode takes the answer on focus loss, not on each keystroke.
                        // Blank text on focus loss does nothing, which leaves any earlier answer
                        // in place. Otherwise the trimmed text is reported as the single answer.
                        autoCompleteTextView.isEnabled = true
                        autoCompleteTextView.setOnFocusChangeListener { _, hasFocus ->
                            if (hasFocus.not() && !autoCompleteTextView.text.isNullOrBlank()) {
                                autoCompleteTextView.text?.trim()?.toString().NOE()
                                    ?.let { currentAnswer ->
                                        setAnswer(listOf(currentAnswer))
                                    } ?: run {
                                    // This path clears the field and the answer when NOE gives
                                    // null for the trimmed text.
                                    autoCompleteTextView.setText("")
                                    setAnswer(null)
                                }
                            }
                        }
                    }

                    // previous question not answered
                    HelperDataStatus.PreviousNotAnswered -> {
                        // Shows messageWrong as the field's text and disables the field. The
                        // watcher was removed above, so this text is never reported as an answer.
                        autoCompleteTextView.setText(dropDown.messageWrong)
                        autoCompleteTextView.isEnabled = false
                    }

                    is HelperDataStatus.Required -> {
                        when (val helperDataResource = helperData.helperData) {
                            // helper data failure
                            is Resource.Failure -> {
                                throw IllegalArgumentException("helper data shouldn't be in Failure state inside adapter")
                            }
                            // helper data still loading
                            Resource.Loading -> {
                                throw IllegalArgumentException("helper data shouldn't be in Loading state inside adapter")
                            }
                            // helper data success
                            is Resource.Success -> {
                                // The field is re-enabled because a reused holder may have been
                                // disabled by the PreviousNotAnswered branch.
                                autoCompleteTextView.isEnabled = true
                                val items = helperDataResource.result.NOE()?.mapNotNull { it.answer.getOrNull(0) }
                                if (items.isNullOrEmpty()) {
                                    throw IllegalArgumentException("helper data shouldn't be Empty inside adapter")
                                }

                                // drop-down items
                                autoCompleteTextView.setText("")
                                // The field was cleared before the new watcher exists, so that
                                // clear reports nothing. The adapter lists items, which is each
                                // entry's first answer, using the dropdown_item row layout.
                                val adapter = ArrayAdapter(
                                    itemView.context,
                                    R.layout.dropdown_item,
                                    items.toList(),
                                )
                                autoCompleteTextView.setAdapter(adapter)
                                // drop-down text-change listener update answer
                                textWatcher = object : TextWatcher {
                                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                                    // Every text change, including typing, looks for the entry
                                    // whose first answer equals the trimmed text. Only an exact
                                    // match reports its answerId; anything else reports null.
                                    // Example: typing Ye reports null, while Yes followed by a
                                    // space reports the id of the Yes entry.
                                    override fun afterTextChanged(s: Editable?) {
                                        helperDataResource.result.find {
                                            it.answer.getOrNull(0) == s?.toString()?.trim()
                                        }?.answerId?.let { setAnswer(listOf(it)) } ?: setAnswer(null)
                                    }
                                }.also { autoCompleteTextView.addTextChangedListener(it) }
                                // set default selection
                                getAnswer()?.getOrNull(0)?.let { oldAnswer ->
                                    helperDataResource.result.NOE()?.find { data ->
                                        data.answerId == oldAnswer
                                    }?.let { data ->
                                        data.answer.getOrNull(0)?.let { defaultSelection ->
                                            if (defaultSelection in items) {
                                                // setText with filter set to false fills the field
                                                // without opening the suggestion popup. The watcher
                                                // is attached, so this reports the restored id
                                                // again. A stored id with no entry, or whose text is
                                                // no longer among items, clears both the field and
                                                // the answer.
                                                autoCompleteTextView.setText(defaultSelection, false)
                                            } else {
                                                autoCompleteTextView.setText("")
                                                setAnswer(null)
                                            }
                                        }
                                    } ?: run {
                                        autoCompleteTextView.setText("")
                                        setAnswer(null)
                                    }
                                }
                                // On focus loss, text that matches no entry is cleared, and the
                                // watcher then reports null. Matching text is left alone, because
                                // the watcher already reported its id.
                                autoCompleteTextView.setOnFocusChangeListener { _, hasFocus ->
                                    if (hasFocus.not()) {
                                        helperDataResource.result.find {
                                            it.answer.getOrNull(0) == autoCompleteTextView.text.trim().toString()
                                        }?.answerId ?: autoCompleteTextView
                                            .setText("")
                                    }
                                }
                            }
                        }
                    }

                    null -> throw IllegalArgumentException("helper data shouldn't be Null inside adapter")
                }
            }
        }
    }

    /**
     * Editable text answer with optional minimum and maximum length, keypad submit and a secondary
     * picker.
     */
    class TextInputViewHolder(
        val binding: TextInputItemViewBinding,
    ) : UserDataViewHolder(binding) {
        /**
         * Same role as the drop-down's watcher field: the watcher from the previous bind, removed
         * before this bind restores any text.
         */
        private var textWatcher: TextWatcher? = null

        /**
         * Order matters here. Length filters are applied first, then the old watcher is removed,
         * then the stored text is restored, and only then is the new watcher added. This way the
         * restore cannot call setAnswer, and the length filter already limits the restored text.
         */
        fun initTextInput(
            activity: FragmentActivity,
            textInput: UserDataInputs.TextInput,
            getAnswer: () -> List<String>?,
            pickMedia: ActivityResultLauncher<PickVisualMediaRequest>,
            submitKeypad: () -> Unit,
            setAnswer: (List<String>?) -> Unit,
        ) {
            val outlinedTextField = binding.outlinedTextField
            val textInputEditText = binding.inputEditText

            // initialize properties
            outlinedTextField.setMarginPaddingAndHeight(
                height = textInput.height,
                margin = textInput.margin,
                padding = textInput.padding
            )
            // drawables
            textInput.endIcon.toDrawable(activity)?.let { endIcon ->
                // drawable
                outlinedTextField.endIconDrawable = endIcon
                textInput.endIconColor.toTintList()?.let(outlinedTextField::setEndIconTintList)
                // mode
                textInput.endIconMode.toEndIconMode()?.let(outlinedTextField::setEndIconMode)
            }
            // Only a value for which toPositive yields a number turns on the counter and the
            // length filter, and both use the same maximum.
            textInput.maxCount.toPositive()?.let { maxCount ->
                outlinedTextField.counterMaxLength = maxCount
                // The LengthFilter replaces any earlier LengthFilter, and other filters set
                // earlier stay in effect.
                binding.inputEditText.filters = binding.inputEditText.filters
                    ?.run { filterNot { it is InputFilter.LengthFilter }.toMutableList().apply { add(InputFilter.LengthFilter(maxCount)) } }
                    ?.toTypedArray()
                    ?: arrayOf(InputFilter.LengthFilter(maxCount))
                outlinedTextField.isCounterEnabled = true
                // The counter color is applied only when a limit exists, since the counter is
                // enabled only in this branch.
                textInput.counterColor.toTintList()?.let(outlinedTextField::setCounterTextColor)
            }

            // hint
            textInput.hint.NOE()?.let { hint ->
                outlinedTextField.hint = hint
                textInput.hintColor.toTintList()?.let(outlinedTextField::setHintTextColor)
            }
            textInput.startIcon.toDrawable(activity)?.let { startIcon ->
                // drawable
                outlinedTextField.startIconDrawable = startIcon
                textInput.startIconColor.toTintList()?.let(outlinedTextField::setStartIconTintList)
            }
            // stroke and corner
            textInput.strokeColor.toColor()?.let(outlinedTextField::setBoxStrokeColor)
            textInput.radius?.toFloat()?.let { radius ->
                outlinedTextField.setBoxCornerRadii(radius, radius, radius, radius)
            }
            textInput.strokeWidth?.let(outlinedTextField::setBoxStrokeWidth)
            // Stroke values are optional; when they are missing, the recycled field keeps its
            // earlier stroke.
            textInput.strokeWidthFocused?.let(outlinedTextField::setBoxStrokeWidthFocused)

            // hint animation
            outlinedTextField.isExpandedHintEnabled = textInput.hintExpand ?: true
            outlinedTextField.isHintAnimationEnabled = textInput.hintAnimation ?: true

            // editText properties
            textInput.textColor.toColor()?.let(textInputEditText::setTextColor)
            // inputType is always set from toEditTextInput, unlike the optional values around it.
            textInputEditText.inputType = textInput.textInputType.toEditTextInput()
            textInput.textSize?.toFloat()?.let(textInputEditText::setTextSize)
            textInput.maxLines?.let(textInputEditText::setMaxLines)
            // lines is passed to setMinLines, so it sets a minimum height in lines, while maxLines
            // caps growth.
            textInput.lines?.let(textInputEditText::setMinLines)
            textInput.ellipsize?.let(textInputEditText::setEllipsize)

            // focus on edit text
            if (textInput.focusedByDefault == true) {
                // Opens the keyboard for this field during bind whenever focusedByDefault is true.
                textInputEditText.showKeyboard(itemView.context)
            }
            textInput.font?.let {
                textInputEditText.typeface = Typeface.createFromAsset(textInputEditText.context.assets, it)
            }

            // The stored first answer is written only after this removal, so restoring the text
            // does not report back through setAnswer.
            textWatcher?.let { textInputEditText.removeTextChangedListener(it) }
            textWatcher = null
            // initialize edit text data from old-answer
            getAnswer()?.get(0)?.let { oldAnswer ->
                textInputEditText.setText(oldAnswer)
            }

            // update answer from edit text
            val minCount = textInput.minCount.toPositive()
            textInput.textOutputType?.let { outputType ->
                textInputEditText.setInputFilter(outputType)
            }
            // The answer is reported on every edit: the whole text once it reaches minCount
            // characters, otherwise null. Example: with minCount 3, ab gives null and abc gives
            // [abc]. Without minCount, any text for which NOE yields a value counts.
            textWatcher = object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    val answer = s?.toString().NOE()
                    if (answer != null && (minCount == null || answer.length >= minCount)) {
                        setAnswer(listOf(answer))
                    } else {
                        setAnswer(null)
                    }
                }
            }.also { textInputEditText.addTextChangedListener(it) }

            // submit answer from keypad
            if (textInput.submitFromKeypad == true) {
                // The submit check runs for every editor action, but only GO, SEARCH, SEND, NEXT
                // and DONE return true and consume the action. Other action ids fall through to
                // the default handling.
                textInputEditText.setOnEditorActionListener { _, actionId, _ ->
                    val submitFrom = when (actionId) {
                        EditorInfo.IME_ACTION_GO,
                        EditorInfo.IME_ACTION_SEARCH,
                        EditorInfo.IME_ACTION_SEND,
                        EditorInfo.IME_ACTION_NEXT,
                        EditorInfo.IME_ACTION_DONE,
                        -> true
                        else -> false
                    }
                    // submitFrom keypad
                    textInputEditText.text?.toString().NOE().let { answer ->
                        if (answer != null) {
                            // The condition holds when there is no minCount or the text is long
                            // enough. Example: with minCount 4, abc shows minCountError, or the
                            // generated message, instead of calling submitKeypad.
                            if (minCount?.let { (answer.length >= it) } != false) {
                                submitKeypad()
                            } else {
                                itemView.context.toast(
                                    textInput.minCountError.NOE()
                                        ?: "Enter at least $minCount characters"
                                )
                            }
                        } else {
                            "Empty string, Type something!!".vlog(Log.ERROR)
                        }
                    }
                    // Returning the flag rather than the submit result means a too-short text
                    // still consumes the listed actions.
                    submitFrom
                }
            }

            // secondary input
            textInput.secondaryInput?.let { json ->
                val secondaryInput = json.toSecondaryInput()
                // A decodable secondaryInput turns the field into a tap target. Focus and the key
                // listener are removed so typing is impossible, and the text can only come from
                // the secondary input view.
                if (secondaryInput != null) {
                    textInputEditText.apply {
                        isClickable = true
                        isFocusable = false
                        isFocusableInTouchMode = false
                        keyListener = null
                        setOnClickListener {
                            "show secondary input".vlog()
                            // The picked value is written with setText, so the watcher above turns
                            // it into the reported answer. pickMedia is passed through for visual
                            // media selection.
                            SecondaryInputView.showSecondaryInput(
                                activity = activity,
                                type = secondaryInput,
                                pickMedia = pickMedia,
                                setAnswer = { answer ->
                                    answer.NOE()?.let { setText(it) } ?: setText("")
                                }
                            )
                        }
                    }
                } else {
                    "couldn't decode secondary input json".vlog()
                }
            }
        }
    }

    /**
     * Shows helper-data choices as a nested list of image items through DataPointsEmbeddedAdapter.
     */
    class ImageListViewHolder(
        val binding: ImageListItemViewBinding,
        private val scope: CoroutineScope,
    ) : UserDataViewHolder(binding) {

        /**
         * Works in three steps: pick the helper result, size and lay out the nested recycler, then
         * build a fresh adapter from the usable entries.
         */
        fun initImageList(
            imageListData: UserDataInputs.ImageList,
            getImage: (String) -> Deferred<Bitmap?>,
            getAnswer: () -> List<String>?,
            setAnswer: (List<String>?) -> Unit,
        ) {
            val background = binding.background

            // data is the helper result only when isAnswer is true and the status is Success. The
            // other statuses only set the background and leave data null, and a non-answer list
            // always gets null data.
            val data = when {
                // image list must be answer
                imageListData.isAnswer == true -> {
                    when (val helperData = imageListData.helperData) {
                        // helper data not required
                        HelperDataStatus.NotRequired -> {
                            "image list can't do anything when helper data is not required".vlog()
                            background.visibility = View.GONE
                            null
                        }
                        // previous question not answered
                        HelperDataStatus.PreviousNotAnswered -> {
                            background.visibility = View.VISIBLE
                            null
                        }
                        is HelperDataStatus.Required -> {
                            when (val imageHelperData = helperData.helperData) {
                                // helper data failure
                                is Resource.Failure -> {
                                    throw IllegalArgumentException("helper data shouldn't be in Failure state inside adapter")
                                }
                                // helper data still loading
                                Resource.Loading -> {
                                    throw IllegalArgumentException("helper data shouldn't be in Loading state inside adapter")
                                }
                                // helper data success
                                is Resource.Success -> {
                                    // Success hides the background and passes the result on, where
                                    // it is filtered before the adapter sees it.
                                    background.visibility = View.GONE
                                    imageHelperData.result
                                }
                            }
                        }
                        null -> TODO()
                    }
                }
                // normal image list
                else -> null
            }
            val recycler = binding.recycler

            // initialize full adapter properties
            val adapterData = imageListData.adapterData
            // The nested recycler's layout manager, orientation, grid count and size all come from
            // adapterData and are set before the adapter is attached.
            Utils.setLayoutManager(
                recycler = recycler,
                layoutManagerType = adapterData.layoutManager,
                layoutManagerOrientation = adapterData.orientation,
                gridCount = adapterData.gridCount,
                context = recycler.context
            )
            recycler.setMarginPaddingAndHeight(
                height = adapterData.height,
                margin = adapterData.margin,
                padding = adapterData.padding,
                layoutParamType = LayoutParamType.CONSTRAINT
            )
            // initialize [individual item] data list
            data?.filter {
                it.answer.isNotEmpty()
            }?.map {
                // Each entry with answers becomes its answerId paired with a list holding only its
                // first answer; entries with no answers are dropped. The adapter also receives the
                // stored answers as answerKeys.
                it.answerId to it.answer.take(1)
            }.NOE()?.let { items ->
                // initialize [individual item] adapter
                val adapter = DataPointsEmbeddedAdapter(
                    config = imageListData.configData,
                    embeddedCollection = imageListData.imageUi,
                    helperPairList = items,
                    answerKeys = getAnswer() ?: emptyList(),
                    scope = scope,
                    getImage = { getImage(it) },
                    setAnswer = { setAnswer(it) },
                )
                // A new adapter is created on every bind and replaces the one from the previous
                // item.
                recycler.adapter = adapter

            } ?: TODO("image list empty")
        }
    }

    /**
     * Same flow as the image list, except that each choice needs at least two answer strings.
     */
    class ImageTextListViewHolder(
        val binding: ImageTextListItemViewBinding,
        private val scope: CoroutineScope,
    ) : UserDataViewHolder(binding) {

        fun initImageTextList(
            imageTextListData: UserDataInputs.ImageTextList,
            getImage: (String) -> Deferred<Bitmap?>,
            getAnswer: () -> List<String>?,
            setAnswer: (List<String>?) -> Unit,
        ) {
            val background = binding.background

            val data = when {
                // image text list must be answer
                imageTextListData.isAnswer == true -> {
                    when (val helperData = imageTextListData.helperData) {
                        // helper data not required
                        HelperDataStatus.NotRequired -> {
                            "image text list can't do anything when helper data is not required".vlog()
                            background.visibility = View.GONE
                            null
                        }
                        // previous question not answered
                        HelperDataStatus.PreviousNotAnswered -> {
                            background.visibility = View.VISIBLE
                            null
                        }
                        is HelperDataStatus.Required -> {
                            when (val imageHelperData = helperData.helperData) {
                                // helper data failure
                                is Resource.Failure -> {
                                    throw IllegalArgumentException("helper data shouldn't be in Failure state inside adapter")
                                }
                                // helper data still loading
                                Resource.Loading -> {
                                    throw IllegalArgumentException("helper data shouldn't be in Loading state inside adapter")
                                }
                                // helper data success
                                is Resource.Success -> {
                                    background.visibility = View.GONE
                                    imageHelperData.result
                                }
                            }
                        }
                        null -> TODO()
                    }
                }
                // normal image text list
                else -> null
            }
            val recycler = binding.recycler

            // initialize full adapter properties
            val adapterData = imageTextListData.adapterData
            Utils.setLayoutManager(
                recycler = recycler,
                layoutManagerType = adapterData.layoutManager,
                layoutManagerOrientation = adapterData.orientation,
                gridCount = adapterData.gridCount,
                context = recycler.context
            )
            recycler.setMarginPaddingAndHeight(
                height = adapterData.height,
                margin = adapterData.margin,
                padding = adapterData.padding,
                layoutParamType = LayoutParamType.CONSTRAINT
            )
            // initialize [individual item] data list
            data?.filter {
                // Entries with fewer than two answers are dropped, and longer ones are cut to
                // their first two. Example: [a, b, c] becomes [a, b], and [a] is left out.
                it.answer.size >= 2
            }?.map {
                it.answerId to it.answer.take(2)
            }.NOE()?.let { items ->
                // initialize [individual item] adapter
                val adapter = DataPointsEmbeddedAdapter(
                    config = imageTextListData.configData,
                    embeddedCollection = imageTextListData.imageTextUi,
                    helperPairList = items,
                    answerKeys = getAnswer() ?: emptyList(),
                    scope = scope,
                    getImage = { getImage(it) },
                    setAnswer = { setAnswer(it) },
                )
                recycler.adapter = adapter

            } ?: TODO("image list empty")
        }
    }

    /**
     * Same flow as the image list, but with textUi as the embedded collection; getImage is still
     * passed on to the adapter.
     */
    class TextListViewHolder(
        val binding: TextListItemViewBinding,
        private val scope: CoroutineScope,
    ) : UserDataViewHolder(binding) {

        fun initTextList(
            textListData: UserDataInputs.TextList,
            getImage: (String) -> Deferred<Bitmap?>,
            getAnswer: () -> List<String>?,
            setAnswer: (List<String>?) -> Unit,
        ) {
            val background = binding.background

            val data = when {
                // text list must be answer
                textListData.isAnswer == true -> {
                    when (val helperData = textListData.helperData) {
                        // helper data not required
                        HelperDataStatus.NotRequired -> {
                            "image text list can't do anything when helper data is not required".vlog()
                            background.visibility = View.GONE
                            null
                        }
                        // previous question not answered
                        HelperDataStatus.PreviousNotAnswered -> {
                            background.visibility = View.VISIBLE
                            null
                        }
                        is HelperDataStatus.Required -> {
                            when (val helperDataResource = helperData.helperData) {
                                // helper data failure
                                is Resource.Failure -> {
                                    throw IllegalArgumentException("helper data shouldn't be in Failure state inside adapter")
                                }
                                // helper data still loading
                                Resource.Loading -> {
                                    throw IllegalArgumentException("helper data shouldn't be in Loading state inside adapter")
                                }
                                // helper data success
                                is Resource.Success -> {
                                    background.visibility = View.GONE
                                    helperDataResource.result
                                }
                            }
                        }
                        null -> TODO()
                    }
                }
                // normal text list
                else -> null
            }
            val recycler = binding.recycler

            // initialize full adapter properties
            val adapterData = textListData.adapterData
            Utils.setLayoutManager(
                recycler = recycler,
                layoutManagerType = adapterData.layoutManager,
                layoutManagerOrientation = adapterData.orientation,
                gridCount = adapterData.gridCount,
                context = recycler.context
            )
            recycler.setMarginPaddingAndHeight(
                height = adapterData.height,
                margin = adapterData.margin,
                padding = adapterData.padding,
                layoutParamType = LayoutParamType.CONSTRAINT
            )
            // initialize [individual item] data list
            data?.filter {
                it.answer.isNotEmpty()
            }?.map {
                // Only the first answer string of each entry is kept, paired with its answerId.
                it.answerId to it.answer.take(1)
            }.NOE()?.let { items ->
                // initialize [individual item] adapter
                val adapter = DataPointsEmbeddedAdapter(
                    config = textListData.configData,
                    embeddedCollection = textListData.textUi,
                    helperPairList = items,
                    answerKeys = getAnswer() ?: emptyList(),
                    scope = scope,
                    getImage = { getImage(it) },
                    setAnswer = { setAnswer(it) },
                )
                recycler.adapter = adapter

            } ?: TODO("image list empty")
        }
    }

    /**
     * Static or replaceable text. When marked as an answer, it reports the fixed value seen.
     */
    class TextViewViewHolder(
        val binding: TextViewItemViewBinding,
        private val scope: CoroutineScope,
    ) : UserDataViewHolder(binding) {
        /**
         * Applies styling first, then redirection, then the asynchronous replace-ui update, and
         * finally decides whether the seen answer is reported.
         */
        fun initTextView(
            textView: UserDataInputs.TextView,
            startActivity: (Intent) -> Unit,
            getOldAnswer: (String) -> Deferred<AnswerRemote?>,
            setAnswer: (List<String>?) -> Unit,
            exportData: (ExportData) -> Unit,
        ) {
            val textBox = binding.text

            // initialize properties
            textBox.setMarginPaddingAndHeight(
                height = textView.height,
                margin = textView.margin,
                padding = textView.padding
            )
            textView.color?.toColor()?.let(textBox::setTextColor)
            textView.text?.let(textBox::setText)
            textView.textSize?.let(textBox::setTextSize)
            textView.backGroundColor?.toColor()?.let(textBox::setBackgroundColor)
            textView.maxLines?.let(textBox::setMaxLines)
            textView.lines?.let(textBox::setMinLines)
            textView.ellipsize?.let(textBox::setEllipsize)
            // The new array replaces every filter on the view with a single length limit.
            textView.length?.let { length ->
                textBox.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(length))
            }
            textView.font?.let {
                textBox.typeface =
                    Typeface.createFromAsset(textBox.context.assets, it)
            }
            // Gravity is always set, from whatever toGravity returns for a possibly null value.
            textBox.gravity = (textView.gravity).toGravity()
            textView.gradient?.let { gradient ->
                Utils.generateGradientDrawable(gradient=gradient)?.let(textBox::setBackground)
            }

            // initialize redirection and replace-ui
            textView.redirection?.let { redirection ->
                Utils.processRedirectionData(textBox, redirection, startActivity, exportData)
            }
            // updateTextViewAnswer runs in a coroutine on the Default dispatcher, so it finishes
            // after bind has returned.
            textView.replaceUiData?.let { replaceUiData ->
                scope.launch(Dispatchers.Default) {
                    updateTextViewAnswer(replaceUiData, getOldAnswer, textBox)
                }
            }

            // answer "seen" once the not-answer-till time has passed
            if (textView.isAnswer == true) {
                // notAnswerTill is compared with Date().time, which is in milliseconds since the
                // epoch. Example: a value one minute ahead reports null now, and a bind after that
                // minute reports [seen]. Without notAnswerTill the item counts as seen at once.
                // The check runs only at bind time.
                textView.notAnswerTill?.let { milliSecondsLong ->
                    if (Date().time > milliSecondsLong) {
                        setAnswer(listOf("seen"))
                    } else {
                        setAnswer(null)
                    }
                } ?: setAnswer(listOf("seen"))
            }
        }

    }

    class ButtonViewHolder(
        val binding: ButtonItemViewBinding,
        private val scope: CoroutineScope,
    ) : UserDataViewHolder(binding) {
        /**
         * Styles the button, attaches redirection, and starts the asynchronous text replacement;
         * it never reports an answer.
         */
        fun initButton(
            button: UserDataInputs.Button,
            startActivity: (Intent) -> Unit,
            getOldAnswer: (String) -> Deferred<AnswerRemote?>,
            exportData: (ExportData) -> Unit,
        ) {
            val textButton = binding.button

            // initialize properties
            textButton.setMarginPaddingAndHeight(
                height = button.height,
                margin = button.margin,
                padding = button.padding
            )
            button.color?.toColor()?.let(textButton::setTextColor)
            button.text?.let(textButton::setText)
            button.textSize?.let(textButton::setTextSize)
            button.backGroundColor?.toColor()?.let(textButton::setBackgroundColor)
            button.maxLines?.let(textButton::setMaxLines)
            button.lines?.let(textButton::setMinLines)
            button.ellipsize?.let(textButton::setEllipsize)
            button.font?.let {
                textButton.typeface =
                    Typeface.createFromAsset(textButton.context.assets, it)
            }
            // Gravity is always set, including when the model leaves it null.
            textButton.gravity = (button.gravity).toGravity()
            // radius goes to the button's corner-radius setter as given, with no unit conversion
            // here.
            button.radius?.let(textButton::setCornerRadius)
            button.gradient?.let { gradient ->
                Utils.generateGradientDrawable(gradient=gradient)?.let { gradientDrawable ->
                    textButton.backgroundTintList = null
                    // The tint list is cleared first so the button's background tint is not laid
                    // over the gradient. When generateGradientDrawable gives null, the background
                    // stays unchanged.
                    textButton.background = gradientDrawable
                }
            }

            // The ripple color is applied only when it converts to a tint list.
            button.rippleColor?.toTintList()?.let(textButton::setRippleColor)

            // initialize redirection and replace-ui
            button.redirection?.let { redirection ->
                Utils.processRedirectionData(textButton, redirection, startActivity, exportData)
            }
            button.replaceUiData?.let { replaceUiData ->
                scope.launch(Dispatchers.Default) {
                    // ButtonTextUpdater is constructed and invoked like the image updater, in a
                    // coroutine on the Default dispatcher within the holder's scope.
                    ButtonTextUpdater(replaceUiData, getOldAnswer, textButton)()
                }
            }
        }
    }

    class SwitchViewHolder(
        val binding: SwitchItemViewBinding,
    ) : UserDataViewHolder(binding) {
        fun initSwitch() {

        }

    }

    class ChipViewHolder(
        val binding: ChipItemViewBinding,
    ) : UserDataViewHolder(binding) {
        fun initChip() {

        }

    }

    class SpinnerViewHolder(
        val binding: SpinnerItemViewBinding,
    ) : UserDataViewHolder(binding) {
        fun initSpinner() {

        }

    }

    class RatingBarViewHolder(
        val binding: RatingBarItemViewBinding,
    ) : UserDataViewHolder(binding) {
        fun initRatingBar() {

        }

    }

    class RangeSliderViewHolder(
        val binding: RangeSliderItemViewBinding,
    ) : UserDataViewHolder(binding) {
        fun initRangeSlider() {

        }

    }

}
