package com.data.userdata.util

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.content.res.Resources
import android.database.Cursor
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.text.InputFilter
import android.text.InputType
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.Toast
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.data.userdata.R
import com.data.userdata.data.local.preference.DataPointsPreference
import com.data.userdata.data.model.AnswerRemote
import com.data.userdata.data.model.ChildQuestion
import com.data.userdata.data.model.ChildUi
import com.data.userdata.data.model.ExitAnimData
import com.data.userdata.data.model.ExportData
import com.data.userdata.data.model.Indicator
import com.data.userdata.data.model.NetworkException
import com.data.userdata.data.model.ParentQuestion
import com.data.userdata.data.model.ParentUi
import com.data.userdata.data.model.QuestionHistory
import com.data.userdata.data.model.QuestionMetaData
import com.data.userdata.data.model.QuestionUi
import com.data.userdata.data.model.Resource
import com.data.userdata.data.remote.api.ApiMethod
import com.data.userdata.ui.views.customView.view.ContainerType
import com.data.userdata.ui.views.recycler.model.DataPointViewType
import com.data.userdata.ui.views.recycler.model.DateConstraintData
import com.data.userdata.ui.views.recycler.model.DimensionRatio
import com.data.userdata.ui.views.recycler.model.Gradient
import com.data.userdata.ui.views.recycler.model.LayoutManagerParam
import com.data.userdata.ui.views.recycler.model.LayoutManagerType
import com.data.userdata.ui.views.recycler.model.LayoutParamType
import com.data.userdata.ui.views.recycler.model.Margin
import com.data.userdata.ui.views.recycler.model.OutputType
import com.data.userdata.ui.views.recycler.model.Padding
import com.data.userdata.ui.views.recycler.model.Redirection
import com.data.userdata.ui.views.recycler.model.ReplaceUiData
import com.data.userdata.ui.views.recycler.model.UserDataInputs
import com.data.userdata.ui.views.secondaryInput.SecondaryInput
import com.data.userdata.ui.views.secondaryInput.SecondaryInputModels
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.CompositeDateValidator
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.android.material.radiobutton.MaterialRadioButton
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.request.forms.formData
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.ContentType
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.content.OutgoingContent
import io.ktor.http.contentType
import io.ktor.util.date.getTimeMillis
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import java.io.File
import java.io.IOException
import java.net.URL
import java.net.UnknownHostException
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.random.Random

@PublishedApi
internal object Utils {
    private const val DATA_POINTS_LOGGER = "DATA_POINTS_VLOGGER"
    internal const val SESSION = "session"
    const val FORCE_TO_LOGIN_SCREEN = "force_to_login_screen"
    const val CONTAINER_TYPE = "container_type"
    const val PARENT_QUESTION_ID = "parent_question_id"
    const val CHILD_QUESTION_ID = "child_question_id"
    const val DATA_POINTS_VERSION = "1"

    internal const val DP_DATA = "dataPointsData"
    internal const val META_DATA = "meta_data"
    internal const val TIME = "time"

    fun String?.NOE(): String? = this?.takeIf { it.isNotBlank() }

    fun Int?.toPositive(): Int? = this?.takeIf { it > 0 }

    @Suppress("BooleanMethodIsAlwaysInverted")
    fun Boolean.toLp(): Int = if (this) LinearLayoutCompat.LayoutParams.WRAP_CONTENT
    else LinearLayoutCompat.LayoutParams.MATCH_PARENT

    inline fun <reified T : Enum<T>> String?.toEnumOrNull(): T? {
        return enumValues<T>().firstOrNull { it.name == this }
    }

    val json = Json {
        ignoreUnknownKeys = true
        coerceInputValues = true
        isLenient = true
    }

    fun Map<ContainerType?, ChildUi>?.getProperChildUi(containerType: ContainerType): ChildUi? =
        this?.get(containerType) ?: (this?.get(ContainerType.BOTTOM_SHEET))

    @Suppress("KDocMissingDocumentation")
    fun Map<ContainerType?, ParentUi?>?.getProperParentUi(containerType: ContainerType): ParentUi? =
        this?.get(containerType) ?: (this?.get(ContainerType.BOTTOM_SHEET))

    fun Any?.vlog(logLevel: Int = Log.DEBUG) {
        // Logging is disabled.
    }

    // Function forms of the extensions here, as many callers write them.
    @JvmName("vlogMessage")
    fun vlog(logMessage: Any?, priority: Int = Log.DEBUG) = logMessage.vlog(priority)

    @JvmName("noeString")
    fun NOE(text: String?): String? = text.NOE()

    @JvmName("noeCollection")
    fun <T> NOE(collection: Collection<T>?): List<T>? = collection.NOE()

    @JvmName("addBodyAndHeaderTo")
    fun addBodyAndHeader(builder: HttpRequestBuilder, body: Any?, headers: Map<String, Any?>?) =
        builder.addBodyAndHeader(body, headers)

    @JvmName("addImageUriAsBodyTo")
    fun addImageUriAsBody(builder: HttpRequestBuilder, imageUri: String) = builder.addImageUriAsBody(imageUri)

    @JvmName("buildConstraintOf")
    fun buildConstraint(constraintData: DateConstraintData) = constraintData.buildConstraint()

    @JvmName("setLayoutManagerOf")
    fun setLayoutManager(
        recycler: RecyclerView, layoutManagerType: LayoutManagerType?, layoutManagerOrientation: Int?, gridCount: Int?, context: Context
    ) = recycler.setLayoutManager(layoutManagerType, layoutManagerOrientation, gridCount, context)

    @JvmName("setRadioColorStateListOf")
    fun setRadioColorStateList(checkBox: MaterialRadioButton, selectedColor: Int, nonSelectedColor: Int?) =
        checkBox.setRadioColorStateList(selectedColor, nonSelectedColor)

    @JvmName("setCheckBoxColorStateListOf")
    fun setCheckBoxColorStateList(checkBox: MaterialCheckBox, selectedColor: Int, nonSelectedColor: Int?) =
        checkBox.setCheckBoxColorStateList(selectedColor, nonSelectedColor)

    @JvmName("uncheckAllRadioIn")
    fun uncheckAllRadio(radioGroup: RadioGroup) = radioGroup.uncheckAllRadio()

    @JvmName("uncheckCheckBoxIn")
    fun uncheckCheckBox(checkGroup: LinearLayout, index: Int?) = checkGroup.uncheckCheckBox(index)

    @JvmName("generateGradientDrawableOf")
    fun generateGradientDrawable(gradient: Gradient) = gradient.generateGradientDrawable()

    @JvmName("getRealPathFromUriIn")
    fun getRealPathFromUri(context: Context, uri: Uri?) = context.getRealPathFromUri(uri)

    @JvmName("toastIn")
    fun toast(context: Context, message: String) = context.toast(message)

    @JvmName("getProperParentUiOf")
    fun getProperParentUi(ui: Map<ContainerType?, ParentUi?>?, containerType: ContainerType) = ui.getProperParentUi(containerType)

    @JvmName("getProperChildUiOf")
    fun getProperChildUi(ui: Map<ContainerType?, ChildUi>?, containerType: ContainerType) = ui.getProperChildUi(containerType)


    fun findCommonElementsWithPosition(
        list1: List<String>,
        list2: List<String>,
        numToFind: Int
    ): List<Pair<Int, String>> {
        val commonElements = list1.intersect(list2.toSet())
        return commonElements.take(numToFind).mapNotNull { element ->
            val firstIndex = list2.indexOf(element)
            if (firstIndex != -1) firstIndex to element else null
        }
    }

    fun List<String>?.isNullOrEmptyOrBlank(): Boolean =
        this.isNullOrEmpty() || this.all { it.isBlank() }


    fun String?.toDrawable(context: Context): Drawable? {
        if (this.isNullOrBlank()) return null
        return try {
            val id = context.resources.getIdentifier(this, "drawable", context.packageName)
            AppCompatResources.getDrawable(context, id)
        } catch (e: Exception) {
            null
        }
    }


    fun String?.toEndIconMode(): Int? {
        return when (this) {
            "END_ICON_CLEAR_TEXT" -> TextInputLayout.END_ICON_CLEAR_TEXT
            "END_ICON_PASSWORD_TOGGLE" -> TextInputLayout.END_ICON_PASSWORD_TOGGLE
            "END_ICON_CUSTOM" -> TextInputLayout.END_ICON_CUSTOM
            "END_ICON_NONE" -> TextInputLayout.END_ICON_NONE
            else -> {
                null
            }
        }
    }

    fun List<String?>?.toEditTextInput(): Int {
        var resultInputType = InputType.TYPE_CLASS_TEXT
        this?.forEach {
            val inputType = when (it) {
                "TYPE_MASK_CLASS" -> InputType.TYPE_MASK_CLASS
                "TYPE_MASK_VARIATION" -> InputType.TYPE_MASK_VARIATION
                "TYPE_MASK_FLAGS" -> InputType.TYPE_MASK_FLAGS

                "TYPE_CLASS_TEXT" -> InputType.TYPE_CLASS_TEXT
                "TYPE_TEXT_FLAG_CAP_CHARACTERS" -> InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS
                "TYPE_TEXT_FLAG_CAP_WORDS" -> InputType.TYPE_TEXT_FLAG_CAP_WORDS
                "TYPE_TEXT_FLAG_CAP_SENTENCES" -> InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
                "TYPE_TEXT_FLAG_AUTO_CORRECT" -> InputType.TYPE_TEXT_FLAG_AUTO_CORRECT
                "TYPE_TEXT_FLAG_AUTO_COMPLETE" -> InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE
                "TYPE_TEXT_FLAG_MULTI_LINE" -> InputType.TYPE_TEXT_FLAG_MULTI_LINE
                "TYPE_TEXT_FLAG_IME_MULTI_LINE" -> InputType.TYPE_TEXT_FLAG_IME_MULTI_LINE
                "TYPE_TEXT_FLAG_NO_SUGGESTIONS" -> InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
                "TYPE_TEXT_VARIATION_NORMAL" -> InputType.TYPE_TEXT_VARIATION_NORMAL
                "TYPE_TEXT_VARIATION_URI" -> InputType.TYPE_TEXT_VARIATION_URI
                "TYPE_TEXT_VARIATION_EMAIL_ADDRESS" -> InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                "TYPE_TEXT_VARIATION_EMAIL_SUBJECT" -> InputType.TYPE_TEXT_VARIATION_EMAIL_SUBJECT
                "TYPE_TEXT_VARIATION_SHORT_MESSAGE" -> InputType.TYPE_TEXT_VARIATION_SHORT_MESSAGE
                "TYPE_TEXT_VARIATION_LONG_MESSAGE" -> InputType.TYPE_TEXT_VARIATION_LONG_MESSAGE
                "TYPE_TEXT_VARIATION_PERSON_NAME" -> InputType.TYPE_TEXT_VARIATION_PERSON_NAME
                "TYPE_TEXT_VARIATION_POSTAL_ADDRESS" -> InputType.TYPE_TEXT_VARIATION_POSTAL_ADDRESS
                "TYPE_TEXT_VARIATION_PASSWORD" -> InputType.TYPE_TEXT_VARIATION_PASSWORD
                "TYPE_TEXT_VARIATION_VISIBLE_PASSWORD" -> InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                "TYPE_TEXT_VARIATION_WEB_EDIT_TEXT" -> InputType.TYPE_TEXT_VARIATION_WEB_EDIT_TEXT
                "TYPE_TEXT_VARIATION_FILTER" -> InputType.TYPE_TEXT_VARIATION_FILTER
                "TYPE_TEXT_VARIATION_PHONETIC" -> InputType.TYPE_TEXT_VARIATION_PHONETIC
                "TYPE_TEXT_VARIATION_WEB_EMAIL_ADDRESS" -> InputType.TYPE_TEXT_VARIATION_WEB_EMAIL_ADDRESS
                "TYPE_TEXT_VARIATION_WEB_PASSWORD" -> InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD

                "TYPE_CLASS_NUMBER" -> InputType.TYPE_CLASS_NUMBER
                "TYPE_NUMBER_FLAG_SIGNED" -> InputType.TYPE_NUMBER_FLAG_SIGNED
                "TYPE_NUMBER_FLAG_DECIMAL" -> InputType.TYPE_NUMBER_FLAG_DECIMAL
                "TYPE_NUMBER_VARIATION_NORMAL" -> InputType.TYPE_NUMBER_VARIATION_NORMAL
                "TYPE_NUMBER_VARIATION_PASSWORD" -> InputType.TYPE_NUMBER_VARIATION_PASSWORD

                "TYPE_CLASS_PHONE" -> InputType.TYPE_CLASS_PHONE

                "TYPE_CLASS_DATETIME" -> InputType.TYPE_CLASS_DATETIME
                "TYPE_DATETIME_VARIATION_NORMAL" -> InputType.TYPE_DATETIME_VARIATION_NORMAL
                "TYPE_DATETIME_VARIATION_DATE" -> InputType.TYPE_DATETIME_VARIATION_DATE
                "TYPE_DATETIME_VARIATION_TIME" -> InputType.TYPE_DATETIME_VARIATION_TIME
                "TYPE_TEXT_FLAG_ENABLE_TEXT_CONVERSION_SUGGESTIONS" -> {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        InputType.TYPE_TEXT_FLAG_ENABLE_TEXT_CONVERSION_SUGGESTIONS
                    } else {
                        null
                    }
                }
                "NONE" -> 0

                else -> {
                    null
                }
            }
            if (inputType != null) {
                // a zero value clears all flags collected so far
                resultInputType = if (inputType == 0) 0 else resultInputType or inputType
            }
        }
        return resultInputType
    }

    fun EditText.setInputFilter(outputType: OutputType) {
        val filter = when (outputType) {
            OutputType.ONLY_TEXT -> InputFilter { source, _, _, _, _, _ ->
                source.filterNot { it.isDigit() || !it.isLetter() }
            }

            OutputType.ONLY_NUMBER -> InputFilter { source, start, end, _, _, _ ->
                for (i in start until end) {
                    if (!Character.isDigit(source[i])) {
                        return@InputFilter ""
                    }
                }
                null
            }

            OutputType.ONLY_SPECIAL_CHAR -> InputFilter { source, _, _, _, _, _ ->
                source.filter { !it.isLetterOrDigit() }
            }

            OutputType.NUMBER_WITH_DECIMAL -> InputFilter { source, start, end, _, _, _ ->
                val keep = StringBuilder()
                for (i in start until end) {
                    if (Character.isDigit(source[i]) || source[i] == '.') {
                        keep.append(source[i])
                    }
                }
                return@InputFilter keep.toString()
            }

            OutputType.ONLY_TEXT_NUMBER -> InputFilter { source, _, _, _, _, _ ->
                source.filter { it.isLetterOrDigit() }
            }
        }
        this.filters = this.filters?.toMutableList()?.apply { add(filter) }?.toTypedArray()
            ?: arrayOf(filter)
    }

    fun List<String?>.toGravity(): Int {
        var result = 0
        forEach {
            result = result or (when (it) {
                "NO_GRAVITY" -> Gravity.NO_GRAVITY
                "AXIS_SPECIFIED" -> Gravity.AXIS_SPECIFIED
                "AXIS_PULL_BEFORE" -> Gravity.AXIS_PULL_BEFORE
                "AXIS_PULL_AFTER" -> Gravity.AXIS_PULL_AFTER
                "AXIS_X_SHIFT" -> Gravity.AXIS_X_SHIFT
                "AXIS_Y_SHIFT" -> Gravity.AXIS_Y_SHIFT
                "AXIS_CLIP" -> Gravity.AXIS_CLIP
                "TOP" -> Gravity.TOP
                "BOTTOM" -> Gravity.BOTTOM
                "LEFT" -> Gravity.START
                "RIGHT" -> Gravity.END
                "CENTER_VERTICAL" -> Gravity.CENTER_VERTICAL
                "FILL_VERTICAL" -> Gravity.FILL_VERTICAL
                "CENTER_HORIZONTAL" -> Gravity.CENTER_HORIZONTAL
                "FILL_HORIZONTAL" -> Gravity.FILL_HORIZONTAL
                "CENTER" -> Gravity.CENTER
                "FILL" -> Gravity.FILL
                "CLIP_VERTICAL" -> Gravity.CLIP_VERTICAL
                "CLIP_HORIZONTAL" -> Gravity.CLIP_HORIZONTAL
                "START" -> Gravity.START
                "END" -> Gravity.END

                "VERTICAL_GRAVITY_MASK" -> Gravity.VERTICAL_GRAVITY_MASK
                "HORIZONTAL_GRAVITY_MASK" -> Gravity.HORIZONTAL_GRAVITY_MASK
                "RELATIVE_LAYOUT_DIRECTION" -> Gravity.RELATIVE_LAYOUT_DIRECTION
                "RELATIVE_HORIZONTAL_GRAVITY_MASK" -> Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK
                "DISPLAY_CLIP_VERTICAL" -> Gravity.DISPLAY_CLIP_VERTICAL
                "DISPLAY_CLIP_HORIZONTAL" -> Gravity.DISPLAY_CLIP_HORIZONTAL
                else -> {
                    null
                }
            } ?: 0)
        }
        return result
    }

    fun LayoutManagerParam.toLayoutParam(): LinearLayoutCompat.LayoutParams {
        return LinearLayoutCompat.LayoutParams(
            (wrapWidth ?: false).toLp(), (wrapHeight ?: true).toLp(), weight ?: 1f
        ).apply {
            gravity = this@toLayoutParam.gravity.toGravity()
        }
    }

    fun String?.toColor(): Int? {
        val colorString = this.NOE() ?: return null
        return try {
            Color.parseColor("#$colorString")
        } catch (ex: Exception) {
            null
        }
    }

    fun String?.toTintList(): ColorStateList? {
        val color = this.toColor()
        return if (color == null) null else ColorStateList.valueOf(color)
    }

    fun MaterialRadioButton.setRadioColorStateList(
        selectedColor: Int, notSelectedColor: Int?
    ) {
        val states = arrayOf(
            intArrayOf(android.R.attr.state_checked), intArrayOf(-android.R.attr.state_checked)
        )

        val colors = intArrayOf(
            selectedColor, notSelectedColor ?: selectedColor
        )
        val colorStateList = ColorStateList(states, colors)

        this.buttonTintList = colorStateList
    }

    fun MaterialCheckBox.setCheckBoxColorStateList(
        selectedColor: Int, notSelectedColor: Int?
    ) {
        val states = arrayOf(
            intArrayOf(android.R.attr.state_checked), intArrayOf(-android.R.attr.state_checked)
        )

        val colors = intArrayOf(
            selectedColor, notSelectedColor ?: selectedColor
        )
        val colorStateList = ColorStateList(states, colors)

        this.buttonTintList = colorStateList
    }

    fun <T> Collection<T>.findWithIndex(predicate: (T) -> Boolean): Pair<T, Int>? {
        forEachIndexed { index, item ->
            if (predicate(item)) {
                return item to index
            }
        }
        return null
    }


    fun <T> Collection<T>?.NOE(): List<T>? {
        return this?.takeIf { it.isNotEmpty() }?.toMutableList()
    }

    fun List<ChildQuestion>.findFirstNotInMap(answerKeys: Set<String>): Int? {
        forEachIndexed { index, item ->
            if (!answerKeys.contains(item.childQuestionId)) {
                return index
            }
        }
        return null
    }

    private fun findRecursively(
        parentQuestionList: List<ParentQuestion>,
        helpersList: MutableList<String>,
        finalList: MutableList<Pair<List<String>, ChildQuestion>>,
        childQuestionId: String
    ) {
        parentQuestionList.forEach { parentQuestion ->
            parentQuestion.childQuestions.forEach { childItem ->
                if (childItem.childHelperQuestionIds?.contains(childQuestionId) == true
                    && !helpersList.contains(childItem.childQuestionId)
                ) {
                    finalList.add(Pair(parentQuestion.childQuestionIds, childItem))
                    helpersList.add(childItem.childQuestionId)
                    findRecursively(
                        parentQuestionList,
                        helpersList,
                        finalList,
                        childItem.childQuestionId
                    )
                }
            }
        }
    }

    /**
     * recursively check if the question is in list of helpers or not, if yes than add the parent of that helper question
     */
    fun getAllDependentQuestionData(
        parentQuestionList: List<ParentQuestion>, childQuestionId: String
    ): List<Pair<List<String>, ChildQuestion>> {
        val helpersList = mutableListOf(childQuestionId)
        val finalList = mutableListOf<Pair<List<String>, ChildQuestion>>()
        findRecursively(
            parentQuestionList,
            helpersList,
            finalList,
            childQuestionId
        )
        return finalList.distinct()
    }

    fun List<QuestionHistory>.updatePriorityAndShowCount(remoteList: List<QuestionMetaData>): List<QuestionHistory> {
        val existingDataMap = this.associateBy { it.questionId }
        val currentTime = Date().time
        return remoteList.map { remote ->
            existingDataMap[remote.questionId]?.let { history ->
                val isTimeForNewSession = remote.resetQuestionAfter?.let { resetTime ->
                    history.shownTime + resetTime < currentTime
                } == true
                history.copy(
                    priority = remote.priority,
                    repeatTime = remote.repeatTime,
                    shownCount = if (isTimeForNewSession) 0 else history.shownCount,
                    shownTime = if (isTimeForNewSession) 0 else history.shownTime,
                    minimumTimeDifference = remote.minimumTimeDifference,
                    showTill = remote.showTill
                )
            } ?: run {
                QuestionHistory(
                    questionId = remote.questionId,
                    priority = remote.priority,
                    repeatTime = remote.repeatTime,
                    shownCount = 0,
                    shownTime = 0L,
                    minimumTimeDifference = remote.minimumTimeDifference,
                    showTill = remote.showTill
                )
            }
        }
    }

    fun DataPointsPreference.updateSession(reset: Boolean = false) {
        val newSession = if (reset) 0 else getInt(SESSION).plus(1)
        saveInt(SESSION, newSession)
    }

    private fun Int?.getOrientation(): Int = when (this) {
        1 -> LinearLayout.VERTICAL
        else -> LinearLayout.HORIZONTAL
    }

    fun RecyclerView.setLayoutManager(
        layoutManager: LayoutManagerType?,
        orientation: Int?,
        gridCount: Int?,
        context: Context
    ) {
        this.layoutManager = when (layoutManager ?: LayoutManagerType.LINEAR) {
            LayoutManagerType.LINEAR -> LinearLayoutManager(
                context, orientation.getOrientation(), false
            ).apply { this.orientation = orientation.getOrientation() }

            LayoutManagerType.GRID -> GridLayoutManager(
                context, gridCount ?: 3, orientation.getOrientation(), false
            )
        }
    }

    fun TextInputEditText.showKeyboard(context: Context) {
        postDelayed({
            requestFocus()
            // Show the keyboard
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            imm?.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
        }, 200)
    }

    fun RadioGroup.uncheckAllRadio() {
        for (i in 0 until this.childCount) {
            val child = getChildAt(i)
            if (child is MaterialRadioButton && child.isChecked) {
                child.isChecked = false
            }
        }
    }

    fun LinearLayout.uncheckCheckBox(index: Int?) {
        if (index == null) {
            for (i in 0 until this.childCount) {
                val child = getChildAt(i)
                if (child is MaterialCheckBox && child.isChecked) {
                    child.isChecked = false
                }
            }
        } else {
            (getChildAt(index) as? MaterialCheckBox)?.apply {
                if (isChecked) {
                    isChecked = false
                }
            } ?: run {
                for (i in 0 until this.childCount) {
                    val child = getChildAt(i)
                    if (child is MaterialCheckBox && child.isChecked) {
                        child.isChecked = false
                    }
                }
            }
        }
    }


    fun convertLongToDateString(time: Long?, endTime: Long? = null, isRange: Boolean = false): String? {
        return try {
            val dateFormat = SimpleDateFormat("dd/MM/yyyy")
            if (!isRange) {
                dateFormat.format(time!!)
            } else {
                val startDate: String = dateFormat.format(time!!)
                val endDate: String = dateFormat.format(endTime!!)
                "$startDate - $endDate"
            }
        } catch (ex: Exception) {
            null
        }
    }

    fun DateConstraintData.buildConstraint(): CalendarConstraints {
        val constraintsBuilder = CalendarConstraints.Builder()
        val validators = mutableListOf<CalendarConstraints.DateValidator>()

        // a non-positive time falls back to the current time
        val max = maxTime?.let { if (it > 0L) it else getTimeMillis() }
        val min = minTime?.let { if (it > 0L) it else getTimeMillis() }

        min?.let {
            constraintsBuilder.setStart(it)
            validators += DateValidatorPointForward.from(it)
        }

        max?.let {
            constraintsBuilder.setEnd(it)
            validators += DateValidatorPointBackward.before(it)
        }

        openAt?.let {
            constraintsBuilder.setOpenAt(it)
        }

        constraintsBuilder.setValidator(CompositeDateValidator.allOf(validators))
        return constraintsBuilder.build()
    }


    private fun deserializeSecondaryData(
        jsonString: String?,
        secondaryInput: SecondaryInput
    ): SecondaryInputModels? {
        "secondary input json :- $jsonString".vlog()
        return when (secondaryInput) {
            SecondaryInput.DATE_PICKER -> {
                jsonString.decode<SecondaryInputModels.DatePicker>()
            }

            SecondaryInput.DATE_RANGE_PICKER -> {
                jsonString.decode<SecondaryInputModels.DateRangePicker>()
            }

            SecondaryInput.TIME_PICKER -> {
                jsonString.decode<SecondaryInputModels.TimePicker>()
            }

            SecondaryInput.IMAGE_PICKER -> {
                jsonString.decode<SecondaryInputModels.ImagePicker>()
            }
        }
    }

    fun formatTimeWithAmPm(hours: Int, minutes: Int): String? {
        if (hours !in 0..23 || minutes !in 0..59)
            return null

        // Determine AM/PM
        val amPm = if (hours >= 12) "PM" else "AM"

        // Convert hours to 12-hour format
        val hours12 = when {
            hours > 12 -> hours - 12
            hours == 0 || hours == 12 -> 12
            else -> hours
        }

        // Format the time string
        return when {
            hours > 0 && minutes > 0 -> String.format(
                "%02d:%02d %s", hours12, minutes, amPm
            )

            hours > 0 -> String.format("%02d:00 %s", hours12, amPm)
            minutes > 0 -> String.format("12:%02d %s", minutes, amPm)
            else -> "12:00 AM" // Default for 0:00
        }
    }

    @OptIn(ExperimentalSerializationApi::class)
    inline fun <reified T> String?.decode(): T? {
        return try {
            this?.let { json.decodeFromString<T>(it) }
        } catch (e: Exception) {
            ("string failed to decode " + this).vlog(Log.ERROR)
            null
        }
    }

    // Unlike decode, decoding failures are not caught here.
    inline fun <reified T> String.decodeTest(): T {
        return json.decodeFromString<T>(this)
    }

    fun List<QuestionUi>.toDataInputs(): MutableList<UserDataInputs> {
        val listData = mutableListOf<UserDataInputs>()
        filter { it.viewType != null }.forEach { item ->
            val data: UserDataInputs? = when (item.viewType!!) {
                DataPointViewType.TEXT_INPUT -> item.data.toString().decode<UserDataInputs.TextInput>()
                DataPointViewType.TEXT_VIEW -> item.data.toString().decode<UserDataInputs.TextView>()
                DataPointViewType.RADIO -> item.data.toString().decode<UserDataInputs.Radio>()
                DataPointViewType.CHECK_BOX -> item.data.toString().decode<UserDataInputs.CheckBox>()
                DataPointViewType.DROPDOWN -> item.data.toString().decode<UserDataInputs.DropDown>()
                DataPointViewType.IMAGE_TEXT_LIST -> item.data.toString().decode<UserDataInputs.ImageTextList>()
                DataPointViewType.IMAGE_LIST -> item.data.toString().decode<UserDataInputs.ImageList>()
                DataPointViewType.TEXT_LIST -> item.data.toString().decode<UserDataInputs.TextList>()
                DataPointViewType.ANIMATION -> item.data.toString().decode<UserDataInputs.Animation>()
                DataPointViewType.IMAGE -> item.data.toString().decode<UserDataInputs.Image>()
                DataPointViewType.BUTTON -> item.data.toString().decode<UserDataInputs.Button>()
            }
            data?.let {
                listData += it
            }
        }
        return listData
    }

    fun View.setMarginPaddingAndHeight(
        height: Int?,
        margin: Margin?,
        padding: Padding?,
        dimensionRatio: DimensionRatio? = null,
        layoutParamType: LayoutParamType = LayoutParamType.RECYCLER,
    ) {
        when (layoutParamType) {
            LayoutParamType.RECYCLER -> {
                val defaultLpForRecycler = layoutParams as? RecyclerView.LayoutParams
                defaultLpForRecycler?.apply {
                    margin?.let {
                        setMargins(
                            margin.start ?: 0,
                            margin.top ?: 0,
                            margin.end ?: 0,
                            margin.bottom ?: 0
                        )
                    }
                    this.height = height ?: RecyclerView.LayoutParams.WRAP_CONTENT
                }
            }

            LayoutParamType.LINEAR -> {
                val defaultLpForLinear = layoutParams as? LinearLayout.LayoutParams
                defaultLpForLinear?.apply {
                    margin?.let {
                        setMargins(
                            margin.start ?: 0,
                            margin.top ?: 0,
                            margin.end ?: 0,
                            margin.bottom ?: 0
                        )
                    }
                    this.height = height ?: LinearLayout.LayoutParams.WRAP_CONTENT
                }
            }

            LayoutParamType.CONSTRAINT -> {
                val defaultLpForConstraint = layoutParams as? ConstraintLayout.LayoutParams
                defaultLpForConstraint?.apply {
                    margin?.let {
                        setMargins(
                            margin.start ?: 0,
                            margin.top ?: 0,
                            margin.end ?: 0,
                            margin.bottom ?: 0
                        )
                    }
                    var isDimenSet = false
                    if (dimensionRatio != null) {
                        this.height = 0
                        this.dimensionRatio = "${dimensionRatio.widthRatio}:${dimensionRatio.heightRatio}"
                        isDimenSet = true
                    }
                    if (!isDimenSet) {
                        this.height = height ?: ConstraintLayout.LayoutParams.WRAP_CONTENT
                    }
                }
            }

            else -> Unit
        }
        padding?.let {
            setPadding(
                padding.start ?: 0,
                padding.top ?: 0,
                padding.end ?: 0,
                padding.bottom ?: 0
            )
        }
    }

    fun Gradient.generateGradientDrawable(): GradientDrawable? {
        return try {
            val gradientDrawable = GradientDrawable()
            gradientColors.NOE()?.let { color ->
                val colors = IntArray(color.size)
                color.forEachIndexed { index, colorString ->
                    colorString.toColor()?.let { colors[index] = it }
                }
                gradientDrawable.colors = colors

            }

            gradientShape?.let {
                val shapeId = when (it) {
                    "LINE" -> GradientDrawable.LINE
                    "OVAL" -> GradientDrawable.OVAL
                    "RING" -> GradientDrawable.RING
                    "RECTANGLE" -> GradientDrawable.RECTANGLE
                    else -> GradientDrawable.RECTANGLE
                }
                gradientDrawable.shape = shapeId
            }

            gradientType?.let {
                val drawableType = when (it) {
                    "RADIAL_GRADIENT" -> GradientDrawable.RADIAL_GRADIENT
                    "LINEAR_GRADIENT" -> GradientDrawable.LINEAR_GRADIENT
                    "SWEEP_GRADIENT" -> GradientDrawable.SWEEP_GRADIENT
                    else -> GradientDrawable.LINEAR_GRADIENT
                }
                gradientDrawable.gradientType = drawableType
            }

            gradientOrientation?.let {
                val orientation = GradientDrawable.Orientation.values()[it]
                gradientDrawable.orientation = orientation
            }
            gradientCornerRadius?.let {
                gradientDrawable.cornerRadius = it
            }

            gradientDrawable
        } catch (e: Exception) {
            "Exception while generating gradient".vlog(Log.ERROR)
            null
        }
    }

    fun getRandomColor(): Int {
        return android.graphics.Color.rgb(
            Random.nextInt(256), Random.nextInt(256), Random.nextInt(256)
        )
    }

    fun Map<SecondaryInput?, JsonElement>?.toSecondaryInput(): SecondaryInputModels? {
        if (this == null) return null
        forEach { (key, value) ->
            if (key != null) {
                deserializeSecondaryData(value.toString(), key)?.let {
                    return it
                }
            }
        }
        return null
    }

    @Suppress("KDocMissingDocumentation")
    fun LottieAnimationView.showAnimation(animation: UserDataInputs.Animation) {
        animation.url?.let { this.setAnimationFromUrl(it) }
        animation.repeatCount?.let { this.repeatCount = it }
        animation.reverseOnRepeat?.let {
            this.repeatMode = when (it) {
                false -> LottieDrawable.RESTART
                true -> LottieDrawable.REVERSE
            }
        }
        animation.speed?.let { this.speed = it }
        animation.progress?.let { this.progress = it }
        this.playAnimation()
    }

    fun HttpRequestBuilder.addBodyAndHeader(body: Any?, headers: Map<String, Any?>?) {
        headers?.forEach { (key, value) -> header(key, value) }
        body?.let {
            if (it is OutgoingContent) {
                setBody(it)
            } else {
                setBody(it)
            }
        }
    }

    @Suppress("KDocMissingDocumentation")
    suspend inline fun <reified T> HttpClient.safeApiCallTesting(
        apiEndpoint: String, method: ApiMethod
    ): Resource<T> {
        val call = when (method) {
            is ApiMethod.DELETE -> HttpRequestBuilder().apply {
                url(apiEndpoint)
                method.params?.forEach { (key, value) ->
                    parameter(key, value)
                }
                this.addBodyAndHeader(method.body, method.headers)
                this.method = HttpMethod.Delete
            }

            is ApiMethod.GET -> HttpRequestBuilder().apply {
                url(apiEndpoint)
                method.params?.forEach { (key, value) ->
                    parameter(key, value)
                }
                this.addBodyAndHeader(method.body, method.headers)
                this.method = HttpMethod.Get
            }

            is ApiMethod.PATCH -> HttpRequestBuilder().apply {
                url(apiEndpoint)
                this.addBodyAndHeader(method.body, method.headers)
                this.method = HttpMethod.Patch
            }

            is ApiMethod.POST -> HttpRequestBuilder().apply {
                url(apiEndpoint)
                this.addBodyAndHeader(method.body, method.headers)
                method.uploadUri?.let {
                    this.addImageUriAsBody(it)
                }
                this.method = HttpMethod.Post
            }
        }
        val statement: HttpStatement = HttpStatement(call, this)
        val response = statement.execute()
        return Resource.Success(response.body<T>())
    }

    @Suppress("KDocMissingDocumentation")
    suspend inline fun <reified T> HttpClient.safeApiCall(
        apiEndpoint: String, method: ApiMethod
    ): Resource<T> {
        return try {
            safeApiCallTesting(apiEndpoint, method)
        } catch (e: UnknownHostException) {
            val errorMessage =
                e.message?.substringBefore("\n") ?: ("Unable to resolve host: No address associated with hostname")
            "api error noInternetException $apiEndpoint $errorMessage".vlog(Log.ERROR)
            Resource.Failure(NetworkException.NoInternetConnection(errorMessage))
        } catch (e: NetworkException.ServerException) {
            val errorMessage = e.message?.substringBefore("\n")
            "api error serverException $apiEndpoint $errorMessage".vlog(Log.ERROR)
            Resource.Failure(e)
        } catch (e: NetworkException.UnAuthorisedException) {
            val errorMessage = e.message?.substringBefore("\n")
            "api error unAuthorisedException $apiEndpoint $errorMessage".vlog(Log.ERROR)
            Resource.Failure(e)
        } catch (e: NetworkException.SerializationException) {
            val errorMessage = e.message?.substringBefore("\n")
            "api error serializationException $apiEndpoint $errorMessage".vlog(Log.ERROR)
            Resource.Failure(NetworkException.SerializationException())
        } catch (e: Exception) {
            val errorMessage = e.message?.substringBefore("\n")
            "api error unKnownException $apiEndpoint $errorMessage".vlog(Log.ERROR)
            Resource.Failure(NetworkException.UnKnownException())
        }
    }

    fun HttpRequestBuilder.addImageUriAsBody(imageUri: String) {
        val imageFile = File(imageUri)
        this.contentType(ContentType.MultiPart.FormData)
        this.setBody(MultiPartFormDataContent(formData {
            append("image", imageFile.readBytes(), Headers.build {
                append(HttpHeaders.ContentDisposition, "filename=\"${imageFile.name}\"")
            })
        }))
    }

    fun Context.toast(message: String) {
        MainScope().launch(Dispatchers.Main) {
            Toast.makeText(this@toast, message, Toast.LENGTH_SHORT).show()
        }
    }

    fun Context.getRealPathFromUri(uri: Uri?): String? {
        var result: String? = null
        if (uri != null) {
            val cursor: Cursor? = contentResolver.query(uri, null, null, null, null)
            if (cursor != null) {
                cursor.use {
                    val columnIndex = it.getColumnIndex(MediaStore.Images.Media.DATA)
                    if (it.moveToFirst() && columnIndex != -1) result = it.getString(columnIndex)
                }
            }
        }
        return result
    }

    fun isValidInput(start: Int, offset: Int, total: Int, input: Int): Boolean {
        if (input <= start) return input == start
        return (((input - start) % offset == 0) && (((input - start) / offset) < total))
    }

    fun findMatchingExitAnimIndividual(
        answers: List<String>,
        exitAnimData: ExitAnimData,
        context: Context
    ): Pair<Boolean, String>? {
        val individualAnimData = exitAnimData.variations
        if (answers.isNotEmpty() && individualAnimData != null) {
            individualAnimData.forEach {
                val expectedAnswerIds = it.expectedAnswer
                // check if given list of answer ids is null or empty or not
                if (!expectedAnswerIds.isNullOrEmpty()) {
                    // let's check if expectedAnswerIds is equal to answers or not
                    if (expectedAnswerIds == answers) {
                        // was only local files supposed?
                        if (it.isFromFile) {
                            // check if a file exists in the assets with the given name
                            it.fileName.NOE()?.let { name ->
                                if (isAssetFileExists(context, name)) {
                                    return true to name
                                } else {
                                    "Exit anim from file is needed but no file exist with the name $name".vlog(Log.ERROR)
                                }
                            } ?: "Exit anim from file is needed but file name is null or empty".vlog(Log.ERROR)
                        } else {
                            // validate the url before using it
                            it.url.NOE()?.isValidUrl()?.let { url ->
                                return false to url
                            } ?: "Exit anim from url is needed but url is null or not valid : url (${it.url})".vlog(Log.ERROR)
                        }
                    }
                }
            }
        }
        return null
    }
    @Suppress("KDocMissingDocumentation")
    fun TabLayout.Tab.initTabIcon(indicatorPadding : Int?) {
        val padding = indicatorPadding ?: 2
        setIcon(R.drawable.tab_icon)
        view.apply {
            setPadding(padding, padding, padding, padding)
            isClickable = false
            isFocusable = false
            isFocusableInTouchMode = false
        }
    }
    @Suppress("KDocMissingDocumentation")
    fun TabLayout.initTab(indicator: Indicator, res : Resources) {
        visibility = View.VISIBLE
        indicator.indicatorMargin?.let { margin ->
            val constraintLayoutParams = layoutParams as ConstraintLayout.LayoutParams?
            if (constraintLayoutParams != null) {
                constraintLayoutParams.bottomMargin = margin
                layoutParams = constraintLayoutParams
            }
        }
        val selectedColor = indicator.tabSelectedColor.toColor() ?: res.getColor(R.color.tab_selected)
        val unselectedColor = indicator.tabUnselectedColor.toColor() ?: res.getColor(R.color.tab_unselected)

        tabIconTint = ColorStateList(
            arrayOf(
                intArrayOf(android.R.attr.state_selected),  // selected state
                intArrayOf() // default state
            ), intArrayOf(
                selectedColor, // selected color
                unselectedColor // default color
            )
        )
    }

    fun String.isValidUrl(): String? {
        return try {
            URL(this).toString()
        } catch (e: Exception) {
            null
        }
    }

    @Suppress("KDocMissingDocumentation")
    fun processRedirectionData(
        view: View,
        mRedirection: Redirection?,
        startActivity: (intent: Intent) -> Unit,
        exportData: (data: ExportData) -> Unit
    ) {
        mRedirection?.let {
            var mIntent: Intent? = null
            var mExportData: ExportData? = null

            // let's check if wants to navigate inside the app either to open a web or export data to parents app?
            if (it.openWeb) {
                // it wants to open default web browser
                it.exportData?.get("url")?.isValidUrl()?.let { url ->
                    "when clicked Open Default web browser for url:- $url".vlog()
                    mIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                } ?: "when clicked Wants to open default web browser but url is missing or corrupted url :- ${it.exportData?.get("url")}".vlog(Log.ERROR)
            } else {
                // so its export data section?
                if (!it.exportData.isNullOrEmpty() && !it.exportType.isNullOrBlank()) {
                    "when clicked Export data to parent app to redirect".vlog()
                    mExportData = ExportData(it.exportType, it.exportData)
                } else {
                    "when clicked Wants to export data to parent app but mandatory key 'type' is missing".vlog(Log.ERROR)
                }
            }
            view.setOnClickListener {
                mIntent?.let {
                    startActivity(it)
                } ?: mExportData?.let {
                    exportData(it)
                }
            }
        }
    }

    fun processReplaceUi(replaceUiData: ReplaceUiData, answerRemote: AnswerRemote?) : String {
        val replaceString = if (answerRemote == null) {
            replaceUiData.defaultValue
        } else {
            val helperString = if (replaceUiData.answerIndices.isEmpty()) {
                answerRemote.answerIds
            } else {
                getStringsAtIndex(answerRemote.answerIds, replaceUiData.answerIndices)
            }

            helperString?.let { data ->
                combineStrings(data, replaceUiData.combineHelper)
            } ?: run {
                replaceUiData.defaultValue
            }
        }
        val processedText = replaceUiData.originalString.replace("\$\$\$\$", replaceString)
        "processed replace ui string is ::- $processedText -::".vlog()
        return processedText
    }

    private fun getStringsAtIndex(strings: List<String>, indices: List<Int>): List<String> {
        return indices.mapNotNull { index ->
            if (index in strings.indices) strings[index] else null
        }
    }

    private fun combineStrings(strings: List<String>, combineString: String?): String {
        return strings.joinToString(combineString ?: "")
    }

    private fun isAssetFileExists(context: Context, fileName: String): Boolean {
        return try {
            context.assets.open(fileName).close()
            true
        } catch (e: IOException) {
            false
        }
    }
}
