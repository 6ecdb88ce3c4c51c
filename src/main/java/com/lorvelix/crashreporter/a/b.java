/*
 * A two-page fragment pager: page 0 gets a new ui.a and page 1 gets a new ui.b, and the titles
 * come from the array passed in. The most recently created fragment of each kind is kept so that
 * c() can call Z() on both.
 */
package com.lorvelix.crashreporter.a;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class b extends FragmentPagerAdapter {

    private String[] c;
    private com.lorvelix.crashreporter.ui.a a;
    private com.lorvelix.crashreporter.ui.b b;

    public b(FragmentManager fragmentManager, String[] titles) {
        super(fragmentManager);
        this.c = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // Each call builds a fresh fragment and replaces the reference stored for that position.
        Fragment fragment = null;
        if (position == 0) {
            a = new com.lorvelix.crashreporter.ui.a();
            fragment = a;
        } else if (position == 1) {
            b = new com.lorvelix.crashreporter.ui.b();
            fragment = b;
        } else {
            fragment = new com.lorvelix.crashreporter.ui.a();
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
        return c[position];
    }

    public void c() {
        // Both fields are assigned only inside a(int), so this must run after pages 0 and 1 have
        // each been created at least once.
        a.Z();
        b.Z();
    }
}
