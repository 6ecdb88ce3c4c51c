/*
 * Shows the whole text of one report, the file whose path comes in the extra "LogMessage".
 */
package com.lorvelix.crashreporter.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.lorvelix.crashreporter.R;
import com.lorvelix.crashreporter.crash.FileUtils;

import java.io.File;

public class LogMessageActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.log_message_activity);
        TextView message = (TextView) findViewById(R.id.logMessage);
        message.setText(FileUtils.readFromFile(new File(getIntent().getStringExtra("LogMessage"))));
    }
}
