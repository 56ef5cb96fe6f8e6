/*
 * Shows one page of a question flow inside a fragment, driven by an activity-scoped
 * DataPointsViewModel. The page is identified by the child and parent question ids and the
 * container type from the arguments. onCreate resolves the question and its ui config, and
 * onViewCreated builds a DataPointsAdapter whose callbacks all route back into the view model. The
 * page then either submits the question's input list at once or waits on helper data LiveData
 * first. Last, it styles the recycler margins, the call-to-action button and the background image
 * from that config.
 */
package com.data.userdata.ui.views.customView.view.fragment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import coil.load
import com.data.userdata.R
import com.data.userdata.data.model.ChildQuestion
import com.data.userdata.data.model.ChildUi
import com.data.userdata.data.model.HelperDataStatus
import com.data.userdata.data.model.Resource
import com.data.userdata.databinding.FragmentDataPointsPagerBinding
import com.data.userdata.ui.views.customView.view.ContainerType
import com.data.userdata.ui.views.customView.viewModel.DataPointsViewModel
import com.data.userdata.ui.views.recycler.adapter.DataPointsAdapter
import com.data.userdata.ui.views.recycler.model.LayoutParamType
import com.data.userdata.ui.views.recycler.model.UserDataInputs
import com.data.userdata.util.Utils
import com.data.userdata.util.Utils.NOE
import com.data.userdata.util.Utils.generateGradientDrawable
import com.data.userdata.util.Utils.setMarginPaddingAndHeight
import com.data.userdata.util.Utils.toColor
import com.data.userdata.util.Utils.toTintList
import com.data.userdata.util.Utils.vlog
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class DataPointsPagerFragment : Fragment() {

    private var _binding: FragmentDataPointsPagerBinding? = null
    /**
     * Throws if read outside the window between onCreateView and onDestroyView, so every binding
     * access, including showErrorLayout, must happen while the view exists.
     */
    private val binding: FragmentDataPointsPagerBinding get() = _binding!!

    private lateinit var childQuestionId: String
    private lateinit var parentQuestionId: String
    private lateinit var containerType: ContainerType

    private var childUi: ChildUi? = null
    private var childQuestion: ChildQuestion? = null
    private lateinit var adapter: DataPointsAdapter

    /**
     * Scoped to the activity, so every page fragment in the same activity shares one view model
     * and its maps of questions, answers and helper data.
     */
    internal val viewModel: DataPointsViewModel by activityViewModel()

    /**
     * Registered as a property initializer so it is in place before the fragment starts, as the
     * result API requires. The callback only runs after onCreate, so childQuestionId and
     * parentQuestionId are already set. A null uri or an unresolvable file path only produces a
     * toast, and no upload starts.
     */
    private val imagePicker =
        registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
            if (uri != null) {
                val filePath =
                    Utils.getRealPathFromUri(requireContext().applicationContext, uri)
                if (filePath != null) {
                    viewModel.uploadImage(
                        filePath,
                        childQuestionId,
                        parentQuestionId
                    ) { message ->
                        Utils.toast(requireContext(), message)
                    }
                } else {
                    "image selected but format is wrong".vlog(Log.ERROR)
                    Utils.toast(requireContext(), "Wrong Image Format")
                }
            } else {
                "no image selected from imagePicker".vlog(Log.ERROR)
                Utils.toast(requireContext(), "No Image Selected")
            }
        }

    /**
     * Created lazily on first use and handed to the adapter. The name includes this instance's
     * hashCode, so scopes from different page instances can be told apart.
     */
    private val dataPagerFragmentScope by lazy { CoroutineScope(CoroutineName("IndividualDataPage" + this.hashCode())) }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments become empty strings, so the lateinit ids are always initialized and a
        // missing id simply finds nothing in the view model maps.
        childQuestionId = arguments?.getString("child_question_id") ?: ""
        parentQuestionId = arguments?.getString("parent_question_id") ?: ""
        val containerTypeName = arguments?.getString("container_type") ?: ""
        // Matches the argument against enum names ignoring case, so "bottom_sheet" selects
        // BOTTOM_SHEET. An absent or unknown name also falls back to BOTTOM_SHEET.
        containerType = ContainerType.entries.firstOrNull { it.name.equals(containerTypeName, ignoreCase = true) }
            ?: ContainerType.BOTTOM_SHEET

        // Looked up once here. If the id is not in the map, childQuestion stays null and
        // onViewCreated shows the "not found" error.
        childQuestion = viewModel.childQuestionsMap[childQuestionId]
        childUi = Utils.getProperChildUi(childQuestion?.ui, containerType)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentDataPointsPagerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding is dropped here to release the view
        // tree.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // getAnswer reads answersMap on every call rather than capturing a value, so the adapter
        // always sees the latest answers. The trailing lambda receives the chosen answer ids and
        // stores them under this page's parent and child ids.
        adapter = DataPointsAdapter(
            context = requireActivity(),
            getAnswer = { viewModel.answersMap[childQuestionId]?.answerIds },
            getBitmapFromDB = { viewModel.getBitmap(it) },
            pickMedia = imagePicker,
            scope = dataPagerFragmentScope,
            startActivity = { startActivity(it) },
            exportData = { viewModel.exportData(it) },
            submitKeypadData = { viewModel.shouldMoveToNextPage(childQuestionId) },
            getOldAnswers = { viewModel.getOldAnswer(it) }
        ) { answerIds ->
            viewModel.updateAnswer(
                parentQuestionId = parentQuestionId,
                childQuestionId = childQuestionId,
                answer = answerIds
            )
        }
        binding.viewsRec.adapter = adapter


        if (childQuestion != null) {
            if (childQuestion?.helperNeeded == true) {
                // True only when the question has no child helper ids, no helper data and
                // fetchDirectHelper is not true, meaning none of the sources for helper data
                // exist.
                if (!(!childQuestion?.childHelperQuestionIds.isNullOrEmpty()
                            || (!childQuestion?.helperData.isNullOrEmpty() || childQuestion?.fetchDirectHelper == true)
                            )
                ) {
                    "helper data needed but not available on both answers and child ids too :- $childQuestionId".vlog(Log.ERROR)
                    showErrorLayout("helper data needed but not available on both answers and child ids too :- $childQuestionId")
                } else {
                    // Tied to viewLifecycleOwner so updates stop at onDestroyView. Each emission
                    // is a map keyed by question id, and only the entry for this page's id is
                    // handled.
                    viewModel.helperDataLiveData.observe(viewLifecycleOwner) {
                        it[childQuestionId]?.let { helperStatus ->
                            val list = viewModel.childQuestionsUiMap[childQuestionId]
                            if (list != null) {
                                // mark the first answer input with the latest helper status
                                val answerIndex = list.indexOfFirst { it.isAnswer == true }
                                if (answerIndex >= 0) {
                                    val answer = list[answerIndex]
                                    when (answer) {
                                        is UserDataInputs.Animation -> list[answerIndex] =
                                            answer.copy(helperData = helperStatus)

                                        is UserDataInputs.DropDown -> list[answerIndex] =
                                            answer.copy(helperData = helperStatus)

                                        is UserDataInputs.Radio -> list[answerIndex] =
                                            answer.copy(helperData = helperStatus)

                                        is UserDataInputs.CheckBox -> list[answerIndex] =
                                            answer.copy(helperData = helperStatus)

                                        is UserDataInputs.Image -> list[answerIndex] =
                                            answer.copy(helperData = helperStatus)

                                        is UserDataInputs.TextInput -> list[answerIndex] =
                                            answer.copy(helperData = helperStatus)

                                        is UserDataInputs.TextView -> list[answerIndex] =
                                            answer.copy(helperData = helperStatus)

                                        is UserDataInputs.Button -> list[answerIndex] =
                                            answer.copy(helperData = helperStatus)

                                        is UserDataInputs.ImageList -> list[answerIndex] =
                                            answer.copy(helperData = helperStatus)

                                        is UserDataInputs.ImageTextList -> list[answerIndex] =
                                            answer.copy(helperData = helperStatus)

                                        is UserDataInputs.TextList -> list[answerIndex] =
                                            answer.copy(helperData = helperStatus)

                                        else -> {}
                                    }
                                }

                                if (helperStatus is HelperDataStatus.Required) {
                                    when (val helperData = helperStatus.helperData) {
                                        is Resource.Success -> {
                                            // toMutableList passes a new list object to the
                                            // adapter instead of the one held in the view model
                                            // map.
                                            adapter.submitList(list.toMutableList())
                                            binding.progressBar.visibility = View.GONE
                                            binding.error.visibility = View.GONE

                                        }

                                        // While loading, only the progress bar is shown and
                                        // nothing is submitted, so the list stays as it was.
                                        Resource.Loading -> {
                                            binding.progressBar.visibility = View.VISIBLE
                                            binding.error.visibility = View.GONE
                                        }

                                        is Resource.Failure -> {
                                            showErrorLayout("helper data failed ,code :- ${helperData.exception.message}")
                                        }
                                    }
                                } else if (helperStatus == HelperDataStatus.NotRequired) {

                                    //helper data was expected but the live data says it is not required
                                    val message =
                                        "ERROR BUG :- viewmodel promised as helper required, but livedata says not required"
                                    // Unlike showErrorLayout, this path shows the error view but
                                    // does not post the message to the view model.
                                    message.vlog(Log.ERROR)
                                    binding.progressBar.visibility = View.GONE
                                    binding.error.visibility = View.VISIBLE
                                } else if (helperStatus == HelperDataStatus.PreviousNotAnswered) {
                                    //some previous page not answered , no need to load . set the list and move on

                                    adapter.submitList(list.toMutableList())
                                    binding.progressBar.visibility = View.GONE
                                    binding.error.visibility = View.GONE

                                }
                            } else {

                                "question ui missing for $childQuestionId in containerType :- $containerType , need to be proper from backend".vlog(Log.ERROR)

                                showErrorLayout("question ui missing for child question with helper data. Id :- $childQuestionId")
                            }
                        }

                    }

                }
            } else { //no helper data needed, show the question ui directly

                // With no helper data needed, the list is submitted once and nothing is observed.
                val list = viewModel.childQuestionsUiMap[childQuestionId]


                if (list != null) {

                    "no helper needed for question, it should be a input field related question".vlog()

                    adapter.submitList(list.toMutableList())
                } else {
                    showErrorLayout("question ui missing for child question with no helper data. Id :- $childQuestionId")
                }
            }
        } else {
            "child question $childQuestionId is empty inside fragment".vlog(Log.ERROR)
            showErrorLayout("child question not found , ID :- $childQuestionId")
        }


        // Only applied when the recycler sits in a ConstraintLayout. Any missing side becomes 0,
        // so a margin with only top=16 gives (0,16,0,0).
        childUi?.recyclerMargin?.let {
            (binding.viewsRec.layoutParams as? ConstraintLayout.LayoutParams)?.let { params ->
                params.setMargins(
                    it.start ?: 0,
                    it.top ?: 0,
                    it.end ?: 0,
                    it.bottom ?: 0
                )
            }
        }

        // Three outcomes. A hidden button gets no styling or listener. When childButtonData
        // exists, the button is styled and its listener uses the custom error text. Otherwise the
        // elvis branch attaches a default listener. The let block ends in setOnClickListener,
        // which returns Unit and never null, so the elvis branch runs only when childButtonData is
        // null.
        if (childQuestion?.hideSubmitButton == true) {
            binding.ctaButton.visibility = View.GONE
        } else
            childUi?.childButtonData?.let { cta ->
                binding.ctaButton.setMarginPaddingAndHeight(
                    margin = cta.margin,
                    height = cta.height,
                    padding = cta.padding,
                    layoutParamType = LayoutParamType.CONSTRAINT
                )
                binding.ctaButton.text = cta.text.NOE()
                cta.textColor?.toColor()?.let { binding.ctaButton.setTextColor(it) }
                cta.textSize?.let { binding.ctaButton.setTextSize(it.toFloat()) }
                cta.radius?.let { binding.ctaButton.cornerRadius = it }
                cta.backgroundTint?.toColor()?.let { binding.ctaButton.setBackgroundColor(it) }
                cta.rippleColor?.toTintList()?.let { binding.ctaButton.rippleColor = it }
                // The tint list is cleared first so it does not cover the gradient drawable. A
                // gradient therefore replaces any backgroundTint color set just above.
                cta.gradient?.generateGradientDrawable()?.let {
                    binding.ctaButton.backgroundTintList = null
                    binding.ctaButton.background = it
                }

                binding.ctaButton.setOnClickListener {
                    // A false result means the page cannot advance yet. The user then gets the
                    // configured error message, or the default string resource when none is set.
                    if (viewModel.shouldMoveToNextPage(childQuestionId).not())
                        Utils.toast(
                            requireContext(),
                            cta.errorMessage ?: getString(R.string.answer_this_question),
                        )
                }
            } ?: binding.ctaButton.setOnClickListener {
            if (viewModel.shouldMoveToNextPage(childQuestionId).not())
                Utils.toast(requireContext(), getString(R.string.answer_this_question))
        }


        // The scale type is only applied when a usable background url exists.
        childUi?.backGroundUrl.NOE()?.let { url ->
            binding.bgImage.load(url)
            childUi?.scaleType?.let {
                // scaleType is used as an ordinal into ImageView.ScaleType.values(). An
                // out-of-range index such as -1 or 99 throws, and runCatching turns that into
                // CENTER_CROP.
                binding.bgImage.scaleType =
                    runCatching { ImageView.ScaleType.values()[it] }.getOrDefault(ImageView.ScaleType.CENTER_CROP)
            }
        }


    }


    /**
     * Hides the spinner, shows the error view and forwards the message to the view model. Because
     * it touches binding, it must only be called while the view is alive, which holds for every
     * call site in onViewCreated and the observer.
     */
    private fun showErrorLayout(message: String) {
        binding.progressBar.visibility = View.GONE
        binding.error.visibility = View.VISIBLE
        viewModel.postError(message)
    }


}
