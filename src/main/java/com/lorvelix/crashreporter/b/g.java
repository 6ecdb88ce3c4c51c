/*
 * An abstract ViewPager.f implementation with empty a(int) and a(int, float, int), leaving any
 * other methods of that interface for subclasses to supply.
 */
package com.lorvelix.crashreporter.b;

import android.support.v4.view.ViewPager;

public abstract class g implements ViewPager.f {
    @Override
    public void a(int state) {
    }

    @Override
    public void a(int position, float positionOffset, int positionOffsetPixels) {
    }
}
