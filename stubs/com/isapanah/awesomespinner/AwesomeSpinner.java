/*
 * Stand-in for the AwesomeSpinner library (stubs/, not the real one), under the names its caller
 * uses: a field that shows the picked item, or a hint; a tap lists the adapter's items, and a pick
 * is kept and reported to the listener.
 */
package com.isapanah.awesomespinner;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AwesomeSpinner extends LinearLayout {

    /** Told of each pick: its position and its item. */
    public interface a<T> {
        void a(int position, T item);
    }

    private final TextView selected;
    private ArrayAdapter<String> adapter;
    private a<String> listener;
    private String selectedItem;

    public AwesomeSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        selected = new TextView(context);
        selected.setPadding(16, 24, 16, 24);
        selected.setHint("Select a category");
        addView(selected, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(getContext()).setAdapter(adapter, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        selectedItem = adapter.getItem(which);
                        selected.setText(selectedItem);
                        if (listener != null) {
                            listener.a(which, selectedItem);
                        }
                    }
                }).show();
            }
        });
    }

    public void setAdapter(ArrayAdapter<String> adapter) {
        this.adapter = adapter;
        selectedItem = null;
        selected.setText("");
    }

    public void setOnSpinnerItemClickListener(a<String> listener) {
        this.listener = listener;
    }

    /** The last item picked, or null before any pick. */
    public String getSelectedItem() {
        return selectedItem;
    }
}
