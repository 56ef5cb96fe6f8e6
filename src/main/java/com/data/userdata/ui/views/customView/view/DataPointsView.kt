/*
 * Drives the screen for one parent question through a shared view model. Construction registers
 * the question with the view model. initViews then fills a ViewPager with the child questions and
 * sets up an optional tab indicator, an optional auto-close timer, the background and the
 * foreground exit animation. A page request that arrives before initViews is held in openAtPage
 * and applied once the adapter exists; later requests scroll the pager directly.
 * containerDismissed moves the view model to a new parent question and posts CLOSED.
 */
package com.data.userdata.ui.views.customView.view

import android.graphics.Color
import android.util.Log
import android.view.View
import android.widget.ImageView

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import coil.load

import com.airbnb.lottie.LottieDrawable
import com.data.userdata.data.model.ParentQuestion
import com.data.userdata.data.model.UserDataEvent
import com.data.userdata.databinding.DataPointsViewBinding
import com.data.userdata.ui.views.customView.viewModel.DataPointsViewModel
import com.data.userdata.ui.views.recycler.adapter.DataPointsPagerAdapter
import com.data.userdata.util.Utils.NOE
import com.data.userdata.util.Utils.getProperParentUi
import com.data.userdata.util.Utils.initTab
import com.data.userdata.util.Utils.initTabIcon
import com.data.userdata.util.Utils.vlog
import com.google.android.material.tabs.TabLayoutMediator

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.viewModel

internal class DataPointsView(
    private val containerType: ContainerType,
    parentQuestion: ParentQuestion,
    private val activity: FragmentActivity,
    internal val binding: DataPointsViewBinding,
    private val lifecycleCoroutineScope: LifecycleCoroutineScope? = null,
) {

    /**
     * Koin scopes this view model to the activity, so every view built for the same activity
     * shares one instance.
     */
    internal val viewModel: DataPointsViewModel by activity.viewModel()
    private val parentQuestionId: String = parentQuestion.parentQuestionId
    private val parentUi = parentQuestion.ui.getProperParentUi(containerType)
    /**
     * A non-null value means initViews has not run yet and holds the page to open at; initViews
     * sets it to null.
     */
    private var openAtPage: Int? = 0
    /**
     * Recomputed from the view model's map on every read. It throws if the map has no entry for
     * parentQuestionId.
     */
    internal val childQuestionIds
        get() = viewModel.parentQuestionsMap[parentQuestionId]?.childQuestions!!.map { it.childQuestionId }

    init {
        // The callback's page is kept while openAtPage is non-null; for example, page 2 arriving
        // before initViews makes the pager open at 2. After initViews, the pager scrolls to the
        // page at once.
        viewModel.initParentQuestion(containerType, parentQuestion) { page ->
            openAtPage.let {
                if (it == null) {
                    binding.viewPager.setCurrentItem(page, true)
                    vlog("show child question indexed on $page")
                } else {
                    openAtPage = page
                }
            }
        }
    }

    fun initViews(close: () -> Unit) {

        try {
            val viewPager = binding.viewPager

            viewPager.adapter = DataPointsPagerAdapter(
                containerType,
                parentQuestionId,
                childQuestionIds, activity
            )


            // Must run after the adapter is set; clearing openAtPage afterwards sends later
            // callbacks to setCurrentItem instead.
            viewPager.setCurrentItem(openAtPage ?: 0, true)
            openAtPage = null


            ((lifecycleCoroutineScope ?: activity.lifecycleScope).launch {
                // Collection runs only while the activity is RESUMED and restarts when it resumes
                // again; collectLatest cancels any unfinished handling when a new value arrives.
                activity.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                    viewPager.let { pager ->
                        viewModel.moveToNextPageFlow.collectLatest {
                            val currentItem = binding.viewPager.currentItem

                            // On the last child the widget closes instead of advancing. With three
                            // children, item 2 closes and posts ANSWERED, while item 1 moves to 2.
                            if (currentItem == (childQuestionIds.size - 1)) {
                                close()
                                viewModel.postEvent(UserDataEvent.ANSWERED)
                            } else {
                                pager.setCurrentItem(currentItem + 1, true)
                            }
                        }
                    }
                }
            })

            val indicator = parentUi?.indicator

            if (indicator?.showIndicator == true) {
                vlog("show Indicator for parent question id($parentQuestionId)")

                // The mediator creates one tab per adapter page and keeps the tab selection in
                // sync with the pager.
                TabLayoutMediator(binding.indicator, viewPager) { tab, _ ->
                    tab.initTabIcon(indicator.indicatorPadding)
                }.attach()

                binding.indicator.initTab(indicator, viewPager.resources)
            } else {
                binding.indicator.visibility = View.GONE
            }

            //Close widget
            parentUi?.waitTime?.let {

                // Only values from 2001 to 99999 are kept; for example, 1500 or 100000 become
                // 5000.
                val waitTime = if (it in 2001..<100000) it else 5000L

                binding.closeWidget.apply {
                    visibility = View.VISIBLE
                    startTimer(waitTime)

                    setOnWidgetCloseListener {
                        close()
                    }
                }
            } ?: run {
                // With no waitTime, the close widget stays hidden and nothing closes
                // automatically.
                binding.closeWidget.visibility = View.GONE
            }

            parentUi?.backGround?.let { bgInfo ->

                bgInfo.animationUrl?.NOE()?.let {
                    binding.parentAnimation.apply {
                        setAnimationFromUrl(it)
                        playAnimation()
                        // A missing loopAnimation counts as true; only an explicit false plays the
                        // animation once.
                        repeatCount = if (bgInfo.loopAnimation != false)
                            LottieDrawable.INFINITE
                        else 0
                    }
                }

                bgInfo.imageUrl.NOE()?.let {
                    binding.parentImage.apply {
                        load(it)
                        bgInfo.scaleType?.let { scaleType ->

                            setScaleType(
                                try {
                                    // scaleType is an ordinal into the ScaleType enum. An
                                    // out-of-range or negative index throws and falls back to
                                    // CENTER_CROP.
                                    ImageView.ScaleType.values()[scaleType]
                                } catch (e: Exception) {
                                    ImageView.ScaleType.CENTER_CROP
                                }
                            )
                        }
                    }
                }

                bgInfo.bgColor.NOE()?.let {
                    // bgColor is stored without the leading '#', so "FF0000" becomes "#FF0000". An
                    // unparsable value throws into the outer catch, which skips the exit-animation
                    // setup below.
                    binding.parentBg.setBackgroundColor(
                        Color.parseColor("#$it")
                    )
                }
            }
            (lifecycleCoroutineScope ?: activity.lifecycleScope).launch(
                CoroutineExceptionHandler { _, _ ->
                    "Exception in collectAndPlayExitAnimation".let {
                        vlog(it, Log.ERROR)
                        viewModel.postError(it)
                    }
                }
            ) {
                // The first callback plays a bundled animation by file name, the second loads one
                // from a URL. Failures go to the handler above, which logs them and posts an
                // error.
                activity.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                    viewModel.collectAndPlayExitAnimation(
                        { fileName ->
                            binding.foregroundAnim.apply {
                                setAnimation(fileName)
                                playAnimation()
                            }
                        },
                        { url ->
                            binding.foregroundAnim.apply {
                                setAnimationFromUrl(url)
                                playAnimation()
                            }
                        }
                    )
                }
            }
        } catch (e: Exception) {
            "Exception in init views parentId :- $parentQuestionId".let {
                // Any failure during setup leaves the remaining steps undone and is reported
                // through the view model.
                vlog(it, Log.ERROR)
                viewModel.postError(it)
            }
        }
    }

    fun containerDismissed(parentQuestionId: String) {
        // The parameter is used only in this log line; the view model's own state decides which
        // question follows.
        vlog("$parentQuestionId question is closed", Log.ERROR)
        viewModel.setNewParentQuestion()
        viewModel.postEvent(UserDataEvent.CLOSED)
    }
}
