/*
 * Stand-in for the ad service's MobileAds (stubs/, not the real library): it starts nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    private MobileAds() {
    }

    public static void initialize(Context context, String applicationCode) {
    }
}
