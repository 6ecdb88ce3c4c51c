/*
 * A page of the report screen listing the crash reports, newest first, through a.a. Z() reads the
 * folder again and hands the new list to the adapter.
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
import com.lorvelix.crashreporter.a_2;
import com.lorvelix.crashreporter.b.e;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public class a extends Fragment {
    private com.lorvelix.crashreporter.a.a a;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView view = (RecyclerView) inflater.inflate(R.layout.crash_log_fragment, container, false);
        view.setLayoutManager(new LinearLayoutManager(getContext()));
        a = new com.lorvelix.crashreporter.a.a(getContext(), b());
        view.setAdapter(a);
        return view;
    }

    /**
     * The folder that b.e writes crash reports to: a_2.b() when it is a folder, else the default.
     */
    File c() {
        String path = a_2.b();
        if (path != null && new File(path).isDirectory()) {
            return new File(path);
        }
        return new File(e.a());
    }

    private ArrayList<File> b() {
        ArrayList<File> files = new ArrayList<>();
        File[] found = c().listFiles();
        if (found != null) {
            files.addAll(Arrays.asList(found));
        }
        // The names begin with the time of the report, so the reverse order puts the newest first.
        Collections.sort(files, Collections.<File>reverseOrder());
        return files;
    }

    public void Z() {
        if (a != null) {
            a.a(b());
        }
    }
}
