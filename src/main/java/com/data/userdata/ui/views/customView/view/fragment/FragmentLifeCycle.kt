package com.data.userdata.ui.views.customView.view.fragment

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/** Reports each resumed fragment, by its simple class name, as a screen visit. */
class FragmentLifeCycle(
    private val onFragmentVisited: (String, Fragment) -> Unit
) : FragmentManager.FragmentLifecycleCallbacks() {
    override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
        onFragmentVisited(f.javaClass.simpleName, f)
    }
}
