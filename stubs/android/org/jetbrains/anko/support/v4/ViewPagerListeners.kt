// Stand-in for Anko's ViewPager listener helper (org.jetbrains.anko.support.v4.onPageChangeListener).
package org.jetbrains.anko.support.v4

import androidx.viewpager.widget.ViewPager

class __ViewPager_OnPageChangeListener : ViewPager.OnPageChangeListener {
    private var pageSelected: ((Int) -> Unit)? = null

    fun onPageSelected(listener: (Int) -> Unit) {
        pageSelected = listener
    }

    override fun onPageSelected(position: Int) {
        pageSelected?.invoke(position)
    }

    /**
     * Scroll events are dropped here; Anko's helper also takes handlers for them through
     * onPageScrolled and onPageScrollStateChanged.
     */
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageScrollStateChanged(state: Int) {}
}

fun ViewPager.onPageChangeListener(init: __ViewPager_OnPageChangeListener.() -> Unit) {
    val listener = __ViewPager_OnPageChangeListener()
    listener.init()
    addOnPageChangeListener(listener)
}
