/*
 * An abstract ViewPager.OnPageChangeListener implementation with empty onPageScrollStateChanged
 * and onPageScrolled, leaving onPageSelected for subclasses to supply.
 */
package com.lorvelix.crashreporter.utils;

import android.support.v4.view.ViewPager;

public abstract class SimplePageChangeListener implements ViewPager.OnPageChangeListener {
    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }
}
