/*
 * The report screen that a crash notification opens: two tabs, crash reports and exception
 * reports, starting on the page that the "landing" extra names (true: crash reports).
 */
package com.lorvelix.crashreporter.ui;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.lorvelix.crashreporter.R;
import com.lorvelix.crashreporter.b.g;

public class CrashReporterActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.crash_reporter_activity);
        final com.lorvelix.crashreporter.a.b adapter = new com.lorvelix.crashreporter.a.b(
                getSupportFragmentManager(), getResources().getStringArray(R.array.crash_reporter_tabs));
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewPager);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(getIntent().getBooleanExtra("landing", true) ? 0 : 1);
        // Registered after the first page is set: adapter.c() needs both pages created, and a
        // selection by the user comes only after the pager has made them.
        viewPager.addOnPageChangeListener(new g() {
            @Override
            public void onPageSelected(int position) {
                adapter.c();
            }
        });
        ((TabLayout) findViewById(R.id.tabs)).setupWithViewPager(viewPager);
    }
}
