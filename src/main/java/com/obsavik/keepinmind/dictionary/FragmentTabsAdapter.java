package com.obsavik.keepinmind.dictionary;

import android.support.v4.a.h;
import android.support.v4.a.m;
import android.support.v4.a.q;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager adapter keeping fragments and their tab titles in two parallel lists, so index i of each
 * belongs together.
 */
public class FragmentTabsAdapter extends q {

    private final List<h> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    public FragmentTabsAdapter(m fragmentManager) {
        super(fragmentManager);
    }
    /**
     * Returns -1 when no tab has the title; with duplicate titles the first match wins.
     */
    public int indexOfTitle(String title) {
        return titles.indexOf(title);
    }


    @Override
    public h a(int position) {
        return fragments.get(position);
    }

    /**
     * Both lists must grow together; adding only through here keeps their indexes aligned.
     */
    public void addFragment(h fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }

    @Override
    public int b() {
        return fragments.size();
    }

    @Override
    public CharSequence c(int position) {
        return titles.get(position);
    }


}
