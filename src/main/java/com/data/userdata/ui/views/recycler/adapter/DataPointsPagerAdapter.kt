/*
 * A ViewPager2 adapter with one page per embedded question id. Each page is a new
 * DataPointsPagerFragment whose argument Bundle carries that position's child id, the shared
 * parent id and the container type, so the fragment reads everything it needs from its arguments.
 */
package com.data.userdata.ui.views.recycler.adapter

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.data.userdata.ui.views.customView.view.ContainerType
import com.data.userdata.ui.views.customView.view.fragment.DataPointsPagerFragment

class DataPointsPagerAdapter(
    private val containerType: ContainerType,
    private val parentQuestionId: String,
    private val embeddedQuestionsId: List<String>,

    fragmentActivity: FragmentActivity
) : FragmentStateAdapter(fragmentActivity) {

    override fun getItemCount(): Int = embeddedQuestionsId.size

    override fun createFragment(position: Int): Fragment {
        val fragment = DataPointsPagerFragment()
        fragment.arguments = Bundle().apply {
            putString("child_question_id", embeddedQuestionsId[position])
            putString("parent_question_id", parentQuestionId)
            // Passed as toString text, so the fragment must turn that string back into a
            // ContainerType.
            putString("container_type", containerType.toString())

        }
        return fragment
    }
}
