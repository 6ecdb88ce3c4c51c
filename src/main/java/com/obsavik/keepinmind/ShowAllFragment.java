/*
 * Lists all of the user's saved words and lets a spinner narrow them to one category. A final
 * "All" entry in the spinner brings back the full list. Each list shown through showWords is also
 * copied to the clipboard, followed by a fixed trailer line. Each time the tab becomes visible,
 * the category names are reloaded from the database.
 */
package com.obsavik.keepinmind;

import android.app.Service;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.obsavik.keepinmind.dictionary.Word;
import com.obsavik.keepinmind.dictionary.WordDatabase;
import com.obsavik.keepinmind.dictionary.WordListAdapter;

import java.util.ArrayList;

public class ShowAllFragment extends Fragment {

    /**
     * Holds the category names from the database with the pseudo-category "All" always added as
     * the last entry.
     */
    ArrayList<String> categories = new ArrayList<String>();
    ArrayList<Word> words = new ArrayList<Word>();

    Spinner categorySpinner;
    WordDatabase wordDatabase;
    ArrayAdapter<String> categoryAdapter;
    ListView listView;
    WordListAdapter wordAdapter;
    ClipData clip;
    ClipboardManager clipboardManager;

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * For words a (meaning x) and b (meaning y), copying with meanings gives "a\tx\nb\ty\n" and
     * then a newline and the trailer. Copying words only gives "a\tb\t" and then the same trailer.
     */
    public void copyToClipboard() {
        StringBuilder stringBuilder = new StringBuilder();
        if (Setting.copyWordWithMean) {
            for (Word w : words) {
                stringBuilder.append(w.getWord() + "\t" + w.getMean() + "\n");
            }

        } else {
            for (Word w : words) {
                stringBuilder.append(w.getWord() + "\t");
            }
        }

        stringBuilder.append("\nCopied by KeepInMind");
        clip = ClipData.newPlainText("saved", stringBuilder.toString());

        clipboardManager.setPrimaryClip(clip);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_showall, container, false);
        wordDatabase = new WordDatabase(getContext());
        AdView mAdView = (AdView) view.findViewById(R.id.adViewAll);
        AdRequest adRequest = new AdRequest.Builder().build();
        if (isNetworkAvailable()) {
            mAdView.loadAd(adRequest);
        }
        // This first full load is not copied to the clipboard; only lists passed through showWords
        // are copied.
        words.clear();
        words.addAll(wordDatabase.getWords(Start.uid));
        wordAdapter = new WordListAdapter(getActivity(), words);
        listView = (ListView) view.findViewById(R.id.listViewShowAll);
        listView.setAdapter(wordAdapter);


        categorySpinner = (Spinner) view.findViewById(R.id.spCategoryShowAll);


        categories.clear();
        categories.addAll(wordDatabase.getCategoryNames(Start.uid));
        // "All" is matched by its name, so a stored category that happens to be named "All" would
        // also show every word.
        categories.add("All");

        categoryAdapter = new ArrayAdapter<String>(getContext(),
                android.R.layout.simple_dropdown_item_1line, categories);
        categorySpinner.setAdapter(categoryAdapter);
        categorySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                String cateName = categories.get(position);
                if (cateName.equals("All"))
                    showWords(wordDatabase.getWords(Start.uid));

                else
                    showWords(wordDatabase.findWords(Start.uid, "", cateName));


            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


        clipboardManager = (ClipboardManager) getActivity().getSystemService(Service.CLIPBOARD_SERVICE);
        return view;
    }

    /**
     * Rebuilds the list in place and appends "All" again, so it must run after onCreateView has
     * created categoryAdapter.
     */
    public void setCategories(ArrayList<String> mCate) {
        categories.clear();
        categories.addAll(mCate);
        categories.add("All");
        categoryAdapter.notifyDataSetChanged();
    }

    /**
     * The list is changed in place because wordAdapter holds this object; then the clipboard is
     * overwritten with the new contents.
     */
    public void showWords(ArrayList<Word> mWords) {
        words.clear();
        words.addAll(mWords);
        wordAdapter.notifyDataSetChanged();
        copyToClipboard();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The wordDatabase check also guarantees that categoryAdapter exists, because onCreateView
        // sets both of them.
        if (isVisibleToUser && wordDatabase != null)
            setCategories(wordDatabase.getCategoryNames(Start.uid));

    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

}
