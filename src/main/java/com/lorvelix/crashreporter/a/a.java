/*
 * Adapts a list of log files for a RecyclerView, one row per file. Each row inflates custom_item
 * and holds two text views: one shows the file name with its letters, underscores and dots
 * removed, the other shows f.c for that file. Tapping the text opens LogMessageActivity with the
 * file's absolute path. a(ArrayList) swaps in a new list and then calls the inherited notifyDataSetChanged().
 */
package com.lorvelix.crashreporter.a;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvelix.crashreporter.crash.f;
import com.lorvelix.crashreporter.R;
import com.lorvelix.crashreporter.ui.LogMessageActivity;

import java.io.File;
import java.util.ArrayList;

public class a extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context a;
    private ArrayList<File> b;

    public a(Context context, ArrayList<File> logFiles) {
        this.a = context;
        this.b = logFiles;
    }

    @Override
    public int getItemCount() {
        // The count is the size of whatever list is current, so the list must never be null.
        return b.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        // No parent is passed to inflate, so layout params declared on the item's root view are
        // not applied.
        View view = LayoutInflater.from(a).
                inflate(R.layout.custom_item, null);
        return new a_2(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        a_2 logViewHolder = (a_2) holder;
        // position indexes the list directly and must lie in 0..size-1 of the current list.
        logViewHolder.a(a, b.get(position));
    }

    public void a(ArrayList<File> logFiles) {
        // The adapter keeps the given reference rather than a copy, so later changes made by the
        // caller show up in the rows.
        this.b = logFiles;
        notifyDataSetChanged();
    }

    private class a_2 extends RecyclerView.ViewHolder {
        private TextView p;
        private TextView o;

        a_2(View itemView) {
            super(itemView);
            p = (TextView) itemView.findViewById(R.id.messageLogTime);
            o = (TextView) itemView.findViewById(R.id.textViewMsg);
        }

        void a(final Context context, File file) {
            final String path = file.getAbsolutePath();

            // Only characters outside a-z, A-Z, underscore and dot remain. For example,
            // "crash_7.txt" becomes "7", while digits, dashes, spaces and colons are kept.
            p.setText(file.getName().replaceAll("[a-zA-Z_.]", ""));
            o.setText(f.c(new File(path)));
            o.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent mIntent = new Intent(context, LogMessageActivity.class);
                    // Only the path string travels in the extra, never the file's contents.
                    mIntent.putExtra("LogMessage", path);
                    context.startActivity(mIntent);
                }
            });
        }
    }
}
