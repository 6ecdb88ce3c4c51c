/*
 * The main screen: a toolbar, a TabLayout, and a ViewPager holding the Search, Add and Store
 * fragments in that order. wordDatabase, pagerAdapter, viewPager and uid are static, so
 * other classes reach them without holding this activity, and openTab works only after
 * onCreate has set pagerAdapter and viewPager. The options menu opens Setting or About, or stores
 * -1 as the login id and opens SignIn.
 */
package com.obsavik.keepinmind;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import com.obsavik.keepinmind.LogOperation.SignIn;
import com.obsavik.keepinmind.dictionary.FragmentTabsAdapter;
import com.obsavik.keepinmind.dictionary.WordDatabase;

public class Start extends AppCompatActivity {

    /**
     * Static, so the database helper and pager adapter outlive the activity instance; each
     * onCreate replaces them.
     */
    static WordDatabase wordDatabase;

    static FragmentTabsAdapter pagerAdapter;
    // tabs
    private static ViewPager viewPager;
    private TabLayout tabLayout;
    private Toolbar toolbar;
    /**
     * The signed-in user's id. The tabs and Setting use it to scope database reads and server
     * requests; it keeps the int default of 0 until SignIn sets it.
     */
    public static int uid;


    private void setupViewPager(ViewPager viewPager) {
        pagerAdapter = new FragmentTabsAdapter(getSupportFragmentManager());
        // The order of addFragment calls fixes the page indices: Search is 0, Add is 1 and Store
        // is 2.
        pagerAdapter.addFragment(new SearchFragment(), "Search");
        pagerAdapter.addFragment(new AddFragment(), "Add");
        pagerAdapter.addFragment(new ShowAllFragment(), "Store");
        viewPager.setAdapter(pagerAdapter);
    }

    public static void openTab(String title) {
        int index = pagerAdapter.indexOfTitle(title);

        // A negative index leaves the current page as it is, so an unknown title is ignored.
        if (index >= 0) viewPager.setCurrentItem(index);

    }

    private void reserved() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start);
        try {
            // If construction throws, the error is printed and the field keeps its previous value,
            // which is null on the first launch.
            wordDatabase = new WordDatabase(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        viewPager = (ViewPager) findViewById(R.id.viewPager);
        setupViewPager(viewPager);

        tabLayout = (TabLayout) findViewById(R.id.tabs);
        // The adapter is attached in setupViewPager before this call, so TabLayout can build its
        // tabs from the adapter's titles.
        tabLayout.setupWithViewPager(viewPager);

        reserved();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.action_settings:
                Intent setting = new Intent(this, Setting.class);
                startActivity(setting);
                break;
            case R.id.action_about:
                Intent about = new Intent(this, About.class);
                startActivity(about);
                break;
            case R.id.action_log_out:
                // -1 is stored as the login id before the sign-in screen opens.
                SignIn.saveLoginId(-1);
                Intent i = new Intent(this, SignIn.class);
                startActivity(i);
                break;
        }
        // Even for handled items, the result comes from the superclass rather than being a plain
        // true.
        return super.onOptionsItemSelected(item);
    }
}
