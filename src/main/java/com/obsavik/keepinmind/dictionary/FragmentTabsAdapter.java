/*
 * Backs a paged tab view with two parallel lists, fragments and titles, which addFragment always
 * grows together, so position i pairs the i-th fragment with the i-th title. getItem and
 * getPageTitle throw for a position outside the lists.
 */
package com.obsavik.keepinmind.dictionary;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class FragmentTabsAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    public FragmentTabsAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }
    /**
     * First position with this exact title, or -1 if none.
     */
    public int indexOfTitle(String title) {
        return titles.indexOf(title);
    }


    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    public void addFragment(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }


}
