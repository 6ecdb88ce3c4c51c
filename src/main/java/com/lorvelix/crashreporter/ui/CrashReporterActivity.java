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
import com.lorvelix.crashreporter.adapter.MainPagerAdapter;
import com.lorvelix.crashreporter.utils.SimplePageChangeListener;

public class CrashReporterActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.crash_reporter_activity);
        final MainPagerAdapter adapter = new MainPagerAdapter(getSupportFragmentManager(),
                getResources().getStringArray(R.array.crash_reporter_tabs));
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewPager);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(getIntent().getBooleanExtra("landing", true) ? 0 : 1);
        // Registered after the first page is set: adapter.refreshLogs() needs both pages created,
        // and a selection by the user comes only after the pager has made them.
        viewPager.addOnPageChangeListener(new SimplePageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                adapter.refreshLogs();
            }
        });
        ((TabLayout) findViewById(R.id.tabs)).setupWithViewPager(viewPager);
    }
}
