/*
 * Supplies a ViewPager with fragments and tab titles from two parallel lists, one index per page.
 * It also remembers the fragment the pager last made primary, so callers can reach the page on
 * screen.
 */
package app.com.brochill.ui.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment pages with their tab titles, matched by index; getCurrentItem is the page the pager
 * shows.
 */
public class StoriesPagerAdapter extends FragmentStatePagerAdapter {

    private final List<Fragment> mFragmentList = new ArrayList<>();
    private final List<String> mFragmentTitleList = new ArrayList<>();
    private Fragment currentItem;

    public StoriesPagerAdapter(FragmentManager fragmentManager) {
        // With this behaviour only the primary fragment is moved to RESUMED, and the other live
        // pages stop at STARTED.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    public void addFragment(Fragment fragment, String title) {
        // Both lists grow together so a fragment and its title keep the same index; nothing here
        // notifies the pager of the new page.
        mFragmentList.add(fragment);
        mFragmentTitleList.add(title);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        currentItem = (Fragment) object;
        super.setPrimaryItem(container, position, object);
    }

    public Fragment getCurrentItem() {
        return currentItem;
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
