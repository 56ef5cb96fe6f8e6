package app.com.brochill.ui.fragments.creatorProfileFragment

import android.widget.TextView
import androidx.fragment.app.Fragment
import app.com.brochill.ui.fragments.StudioVideoFragment

/**
 * A profile tab whose list the profile's language filter bar narrows: the bar shows this tab's
 * [counter] in [counterTextView] and offers its [listOfLangModel].
 */
abstract class FilterBaseFragment : Fragment() {
    var counter = 0
    var counterTextView: TextView? = null
    var listOfLangModel: ArrayList<StudioVideoFragment.LangModel> = ArrayList()

    abstract fun onBaseFragmentFilter(languages: String, counter: Int)

    abstract fun onInItTab()
}
