/*
 * Shows a list of Word objects, filling each row of list_item with the word, its meaning and its
 * category.
 */
package com.obsavik.keepinmind.dictionary;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.obsavik.keepinmind.R;

import java.util.ArrayList;

public class WordListAdapter extends ArrayAdapter<Word> {
    public WordListAdapter(Activity context, ArrayList<Word> words) {

        // Resource id 0 is passed because getView inflates list_item itself instead of using the
        // ArrayAdapter default.
        super(context, 0, words);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        Word currentWord = getItem(position);

        // A recycled row is reused as-is; only a new row is inflated, with attachToRoot false
        // since the list attaches it.
        if (convertView == null) {

            convertView = LayoutInflater.from(getContext()).inflate(R.layout.list_item, parent, false);

        }
        // Views are looked up on every call, so a recycled row gets all three texts overwritten.
        TextView word = (TextView) convertView.findViewById(R.id.word);
        word.setText(currentWord.getWord());
        TextView mean = (TextView) convertView.findViewById(R.id.mean);
        mean.setText(currentWord.getMean());
        TextView cat = (TextView) convertView.findViewById(R.id.cat);
        cat.setText(currentWord.getCategory());


        return convertView;

    }
}
