/*
 * A two-page fragment pager: page 0 gets a new CrashLogFragment and page 1 gets a new
 * ExceptionLogFragment, and the titles come from the array passed in. The most recently created
 * fragment of each kind is kept so that refreshLogs() can call loadData() on both.
 */
package com.lorvelix.crashreporter.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.lorvelix.crashreporter.ui.CrashLogFragment;
import com.lorvelix.crashreporter.ui.ExceptionLogFragment;

public class MainPagerAdapter extends FragmentPagerAdapter {

    private String[] titles;
    private CrashLogFragment crashLogFragment;
    private ExceptionLogFragment exceptionLogFragment;

    public MainPagerAdapter(FragmentManager fragmentManager, String[] titles) {
        super(fragmentManager);
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // Each call builds a fresh fragment and replaces the reference stored for that position.
        Fragment fragment = null;
        if (position == 0) {
            crashLogFragment = new CrashLogFragment();
            fragment = crashLogFragment;
        } else if (position == 1) {
            exceptionLogFragment = new ExceptionLogFragment();
            fragment = exceptionLogFragment;
        } else {
            fragment = new CrashLogFragment();
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titles must hold at least two entries, because positions 0 and 1 index it directly.
        return titles[position];
    }

    public void refreshLogs() {
        // Both fields are assigned only inside getItem(int), so this must run after pages 0 and 1
        // have each been created at least once.
        crashLogFragment.loadData();
        exceptionLogFragment.loadData();
    }
}
