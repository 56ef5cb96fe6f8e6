/*
 * Hosts the stories screen: a ViewPager with a trending page and a new-stories page tied to a
 * TabLayout, plus a toolbar language button. onCreateView inflates the binding, wires the language
 * button and switches the Dashboard's bottom navigation theme. onActivityCreated then builds the
 * pager adapter with child fragments and links the tabs. Reselecting a tab scrolls that page's
 * list to the top, and the language button opens UpdateLanguageActivity. The language icon comes
 * from the locale stored in AppPreferences.
 */
package app.com.brochill.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import app.com.brochill.R;
import app.com.brochill.databinding.FragmentStoriesBinding;
import app.com.brochill.helpers.AppPreferences;
import app.com.brochill.helpers.LanguagesHelper;
import app.com.brochill.ui.activity.Dashboard;
import app.com.brochill.ui.activity.UpdateLanguageActivity;
import app.com.brochill.ui.adapter.StoriesPagerAdapter;

import com.google.android.material.tabs.TabLayout;

public class StoriesFragment extends CustomBaseFragment implements View.OnClickListener {
    private static final String TAG = "StoriesFragment";
    private FragmentStoriesBinding binding;
    StoriesPagerAdapter adapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Declares that this fragment takes part in the options menu.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_stories, container, false);

        bindViews();
        // Keeps up to two pages on each side of the current one alive, so both story pages stay
        // created while switching tabs.
        binding.storiesFrame.setOffscreenPageLimit(2);

        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        binding.fragmentStoriesTabs.addTab(binding.fragmentStoriesTabs.newTab().setText("Tab1"));
        binding.fragmentStoriesTabs.addTab(binding.fragmentStoriesTabs.newTab().setText("Tab2"));
        binding.fragmentStoriesTabs.setTabGravity(TabLayout.GRAVITY_FILL);

        // The child fragment manager is used because the story pages are nested inside this
        // fragment.
        adapter = new StoriesPagerAdapter(getChildFragmentManager());
        // The addFragment order sets the positions, 0 for trending and 1 for new, which
        // onTabReselected relies on.
        adapter.addFragment(new StoriesTrendingFragment(), getResources().getString(R.string.trending));
        adapter.addFragment(new StoriesNewFragment(), getResources().getString(R.string.stories_new));
        binding.storiesFrame.setAdapter(adapter);

        binding.fragmentStoriesTabs.setupWithViewPager(binding.storiesFrame);
        binding.fragmentStoriesTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            // Positions map to the pages in addFragment order, so each cast matches the fragment
            // added at that index; a reselect asks that page to scroll to the top.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                switch (tab.getPosition()) {
                    case 0:
                        try {
                            StoriesTrendingFragment fragment = ((StoriesTrendingFragment) adapter.getItem(tab.getPosition()));
                            if (fragment != null) {
                                fragment.scrollToTop();
                            }
                        } catch (NullPointerException e) {

                        }
                        break;
                    case 1:
                        try {
                            StoriesNewFragment newFragment = ((StoriesNewFragment) adapter.getItem(tab.getPosition()));
                            if (newFragment != null) {
                                newFragment.scrollToTop();
                            } else Log.e(TAG, "onTabReselected: ");
                        } catch (NullPointerException e) {

                        }
                        break;
                }
            }
        });

        // The saved locale string under key "locale" is mapped to a drawable by LanguagesHelper
        // and used as the button background.
        binding.storiesLanguage.setBackgroundResource(new LanguagesHelper().getIcon(
                AppPreferences.getInstance().getString("locale")
        ));

    }

    /**
     * Requires the host activity to be a Dashboard; false is passed to its bottom navigation theme
     * switch.
     */
    private void bindViews() {
        binding.storiesToolbarLanguage.setOnClickListener(this);
        ((Dashboard) getActivity()).changeBottomNavigationTheme(false);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.stories_toolbar_language) {
            startActivity(new Intent(getContext(), UpdateLanguageActivity.class));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Released so the fragment does not keep the destroyed view hierarchy.
        binding = null;
    }
}
