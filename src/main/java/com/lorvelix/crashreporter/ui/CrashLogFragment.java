/*
 * A page of the report screen listing the crash reports, newest first, through CrashLogAdapter.
 * loadData() reads the folder again and hands the new list to the adapter.
 */
package com.lorvelix.crashreporter.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorvelix.crashreporter.R;
import com.lorvelix.crashreporter.CrashReporter;
import com.lorvelix.crashreporter.adapter.CrashLogAdapter;
import com.lorvelix.crashreporter.utils.CrashUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public class CrashLogFragment extends Fragment {
    private CrashLogAdapter logAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView view = (RecyclerView) inflater.inflate(R.layout.crash_log_fragment, container, false);
        view.setLayoutManager(new LinearLayoutManager(getContext()));
        logAdapter = new CrashLogAdapter(getContext(), getLogFiles());
        view.setAdapter(logAdapter);
        return view;
    }

    /**
     * The folder that CrashUtil writes crash reports to: CrashReporter.getCrashReportPath() when it
     * is a folder, else the default.
     */
    File getReportFolder() {
        String path = CrashReporter.getCrashReportPath();
        if (path != null && new File(path).isDirectory()) {
            return new File(path);
        }
        return new File(CrashUtil.getDefaultPath());
    }

    private ArrayList<File> getLogFiles() {
        ArrayList<File> files = new ArrayList<>();
        File[] found = getReportFolder().listFiles();
        if (found != null) {
            files.addAll(Arrays.asList(found));
        }
        // The names begin with the time of the report, so the reverse order puts the newest first.
        Collections.sort(files, Collections.<File>reverseOrder());
        return files;
    }

    public void loadData() {
        if (logAdapter != null) {
            logAdapter.updateList(getLogFiles());
        }
    }
}
