/*
 * Initializes MobileAds once per process, in Application.onCreate, using the app id held in
 * adMobAppId, so the ads library is ready before any activity loads an ad; then starts the crash
 * reporter.
 */
package com.obsavik.keepinmind;

import android.app.Application;

import com.google.android.gms.ads.MobileAds;
import com.lorvelix.crashreporter.CrashReporter;

public class App extends Application {
    private String adMobAppId = "YOUR_ADMOB_APP_ID";

    @Override
    public void onCreate() {
        super.onCreate();
        MobileAds.initialize(this, adMobAppId);
        CrashReporter.initialize(this);
    }
}
