/*
 * Feeds a ViewPager with fragments and titles added in pairs through addFragment, so one position
 * indexes both lists. Built with BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so only the visible page's
 * fragment reaches the resumed state. It also builds a custom tab view for each title and finds
 * the first ImageStudioFragment among the pages.
 */
package app.com.brochill.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.com.brochill.R;
import app.com.brochill.ui.fragments.ImageStudioFragment;

import java.util.ArrayList;
import java.util.List;

public class QuizPagerAdapter extends FragmentStatePagerAdapter {

    private final List<Fragment> mFragmentList = new ArrayList<>();
    private final List<String> mFragmentTitleList = new ArrayList<>();
    private final int[] tabIcons = {
            R.drawable.selected_quiztab_dot,
            R.drawable.selected_quiztab_dot,
            R.drawable.selected_quiztab_dot,
            R.drawable.selected_quiztab_dot,
            R.drawable.selected_quiztab_dot
    };
    private String tab_count;

    public QuizPagerAdapter(FragmentManager fragmentManager, Context context) {
        // Only the page currently shown is resumed; the others stay started.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.context = context;
    }

    Context context;

    /**
     * Returns the most recently added fragment, not the page selected in the pager, and null when
     * nothing was added.
     */
    public Fragment getCurrentItem(){
        if (this.mFragmentList.size() > 0)
            return mFragmentList.get(this.mFragmentList.size()-1);
        else
            return null;
    }

    public View getTabView(int position) {
        // Inflated without a parent and cast directly, so custom_tab's root must be a TextView.
        TextView textView = (TextView) LayoutInflater.from(context).inflate(R.layout.custom_tab, null);
        textView.setText(mFragmentTitleList.get(position));
        return textView;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    /**
     * Returns the first ImageStudioFragment in the order pages were added, or null if there is
     * none.
     */
    public ImageStudioFragment getImageFragment() {
        for (Fragment frag : mFragmentList) {
            if (frag instanceof ImageStudioFragment) {
                return (ImageStudioFragment) frag;
            }
        }
        return null;
    }

    public void addFragment(Fragment fragment, String title, String tab_count) {
        mFragmentList.add(fragment);
        mFragmentTitleList.add(title);
        // Each call overwrites tab_count, so only the last value passed is kept.
        this.tab_count = tab_count;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mFragmentTitleList.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }

}
