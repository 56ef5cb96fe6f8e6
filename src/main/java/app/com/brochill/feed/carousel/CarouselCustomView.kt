/*
 * Shows a ViewPager2 image carousel with a TabLayout page indicator and advances it on a timer.
 * initCarousel must be called with the image ids before anything moves: it sets the adapter,
 * peek-and-scale page transforms, a page-change callback, and starts auto-scroll. A Handler runs
 * slideRunnable 3 seconds after each page selection, and each run selects the next page, so the
 * loop keeps itself going. Attaching to a window restarts the timer and detaching cancels it.
 */
package app.com.brochill.feed.carousel

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2

import app.com.brochill.R

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class CarouselCustomView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {


    private lateinit var viewPager: ViewPager2
    private val indicatorView: TabLayout

    /**
     * Stops startAutoScroll from posting a second copy of the runnable. Only onDetachedFromWindow
     * sets it back to false.
     */
    private var isSliderHandlerStarted = false
    private var nextItem = 0
    private var lastIndex: Int = 0
    private var numberOfItems: Int = 0

    /**
     * Tied to the looper of the thread that builds the view, so the runnable changes pages on that
     * thread.
     */
    private val slideHandler = Handler()

    // Moves to the next page, wrapping back to the first after the last one.
    private val slideRunnable = Runnable {
        numberOfItems = viewPager.adapter?.itemCount ?: 0
        lastIndex = if (numberOfItems > 0) {
            numberOfItems - 1
        } else {
            0
        }
        // With 4 pages lastIndex is 3. From page 3 the pager wraps to 0, and from page 1 it moves
        // to 2. With no pages both values stay 0.
        nextItem = if (viewPager.currentItem == lastIndex) {
            0
        } else {
            viewPager.currentItem + 1
        }
        // A smooth scroll to a new page fires onPageSelected, which posts this runnable again.
        viewPager.setCurrentItem(nextItem, true)
    }

    init {
        val view = inflate(context, R.layout.centralized_carousel_view, this)
        viewPager = view.findViewById(R.id.carouselViewPager2)
        indicatorView = view.findViewById(R.id.carouselIndicatorView)

    }

    fun initCarousel(images: List<Int>) {
        val adapter = CarouselAdapter(context, images)
        viewPager.adapter = adapter

        TabLayoutMediator(indicatorView, viewPager, TabLayoutMediator.TabConfigurationStrategy { tab, position ->

        }).attach()
        // With clipping off and 3 offscreen pages kept laid out, neighbouring pages stay drawn and
        // can peek in beside the current one.
        viewPager.clipToPadding = false
        viewPager.clipChildren = false
        viewPager.offscreenPageLimit = 3
        // The pager's first child is its inner RecyclerView. This turns off the overscroll glow at
        // either end.
        viewPager.getChildAt(0).overScrollMode = View.OVER_SCROLL_NEVER

        val compositePageTransformer = CompositePageTransformer()
        compositePageTransformer.addTransformer(MarginPageTransformer(40))
        // r is 1 for the centred page and 0 one page away. So scaleY is 1.0 in the centre, 0.925
        // at pos 0.5 and 0.85 for a neighbour.
        compositePageTransformer.addTransformer { page, pos ->
            val r: Float = 1 - kotlin.math.abs(pos)
            page.scaleY = 0.85f + r * 0.15f
        }
        viewPager.setPageTransformer(compositePageTransformer)
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Clearing first means a manual swipe restarts the 3 second countdown instead of
                // adding a second pending slide.
                slideHandler.removeCallbacks(slideRunnable)
                slideHandler.postDelayed(slideRunnable, 3000L)
            }
        })

        TabLayoutMediator(indicatorView, viewPager) { _, _ ->

        }.attach()
        startAutoScroll()
    }

    private fun startAutoScroll() {
        if (!isSliderHandlerStarted) {
            slideHandler.postDelayed(slideRunnable, 3000)
            isSliderHandlerStarted = true
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Before initCarousel there is no adapter, so nothing is scheduled.
        if (viewPager.adapter != null) {
            startAutoScroll()
        }
    }

    override fun onDetachedFromWindow() {
        // Drops the pending slide so the handler does not keep moving a detached view.
        slideHandler.removeCallbacks(slideRunnable)
        isSliderHandlerStarted = false
        super.onDetachedFromWindow()
    }


}
