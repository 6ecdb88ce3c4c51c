/*
 * Adapts a list of log files for a RecyclerView, one row per file. Each row inflates custom_item
 * and holds two text views: one shows the file name with its letters, underscores and dots
 * removed, the other shows FileUtils.readFromFile for that file. Tapping the text opens
 * LogMessageActivity with the file's absolute path. updateList(ArrayList) swaps in a new list and
 * then calls the inherited notifyDataSetChanged().
 */
package com.lorvelix.crashreporter.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvelix.crashreporter.crash.FileUtils;
import com.lorvelix.crashreporter.R;
import com.lorvelix.crashreporter.ui.LogMessageActivity;

import java.io.File;
import java.util.ArrayList;

public class CrashLogAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private ArrayList<File> crashFileList;

    public CrashLogAdapter(Context context, ArrayList<File> logFiles) {
        this.context = context;
        this.crashFileList = logFiles;
    }

    @Override
    public int getItemCount() {
        // The count is the size of whatever list is current, so the list must never be null.
        return crashFileList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        // No parent is passed to inflate, so layout params declared on the item's root view are
        // not applied.
        View view = LayoutInflater.from(context).
                inflate(R.layout.custom_item, null);
        return new LogViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LogViewHolder logViewHolder = (LogViewHolder) holder;
        // position indexes the list directly and must lie in 0..size-1 of the current list.
        logViewHolder.bind(context, crashFileList.get(position));
    }

    public void updateList(ArrayList<File> logFiles) {
        // The adapter keeps the given reference rather than a copy, so later changes made by the
        // caller show up in the rows.
        this.crashFileList = logFiles;
        notifyDataSetChanged();
    }

    private class LogViewHolder extends RecyclerView.ViewHolder {
        private TextView messageLogTime;
        private TextView textViewMsg;

        LogViewHolder(View itemView) {
            super(itemView);
            messageLogTime = (TextView) itemView.findViewById(R.id.messageLogTime);
            textViewMsg = (TextView) itemView.findViewById(R.id.textViewMsg);
        }

        void bind(final Context context, File file) {
            final String path = file.getAbsolutePath();

            // Only characters outside a-z, A-Z, underscore and dot remain. For example,
            // "crash_7.txt" becomes "7", while digits, dashes, spaces and colons are kept.
            messageLogTime.setText(file.getName().replaceAll("[a-zA-Z_.]", ""));
            textViewMsg.setText(FileUtils.readFromFile(new File(path)));
            textViewMsg.setOnClickListener(new View.OnClickListener() {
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
