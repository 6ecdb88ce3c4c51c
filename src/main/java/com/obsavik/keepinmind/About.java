package com.obsavik.keepinmind;

import android.app.Activity;
import android.os.Bundle;

/**
 * The about screen that Start's menu opens: the app's name and a line on what it does.
 */
public class About extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about);
    }
}
