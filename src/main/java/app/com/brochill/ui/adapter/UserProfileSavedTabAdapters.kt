/*
 * Pager adapter whose pages and titles come from two parallel lists filled by addFragment and
 * indexed by position.
 */
package app.com.brochill.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import app.com.brochill.R

/**
 * A null FragmentManager throws at construction.
 */
class UserProfileSavedTabAdapters(context: Context, fm: FragmentManager?, totalTabs: Int) :
    FragmentPagerAdapter(fm!!) {
    var fragments = ArrayList<Fragment>()
    var tabNames = ArrayList<String>()
    override fun getCount(): Int {
        return fragments.size
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return tabNames[position]
    }

    /**
     * Adds to both lists together, so each fragment and its title share an index.
     */
    fun addFragment(tabName: String, fragment: Fragment) {
        fragments.add(fragment)
        tabNames.add(tabName)
    }

    /**
     * Inflates the custom tab layout with no parent and sets its text from tabNames.
     */
    fun getTabView(context: Context, position: Int): View {
        val v =
            LayoutInflater.from(context).inflate(R.layout.custom_tab_for_user_profile_saved_tabs, null)
        val tv = v.findViewById<View>(R.id.tabText) as TextView
        tv.text = tabNames[position]
        return tv
    }


}
