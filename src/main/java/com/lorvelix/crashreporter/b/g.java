/*
 * An abstract ViewPager.OnPageChangeListener implementation with empty onPageScrollStateChanged
 * and onPageScrolled, leaving onPageSelected for subclasses to supply.
 */
package com.lorvelix.crashreporter.b;

import android.support.v4.view.ViewPager;

public abstract class g implements ViewPager.OnPageChangeListener {
    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }
}
