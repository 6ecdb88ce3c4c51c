/*
 * Searches the user's saved words as the query text changes and shows the matches in a list. Each
 * new set of results is also copied to the clipboard as plain text. Tapping a row speaks the word
 * aloud, and long-pressing a row hands it to AddFragment for editing through that class's static
 * fields and opens the "Add" tab. The TextToSpeech engine is created here and stored in a static
 * field that AddFragment also speaks through.
 */
package com.obsavik.keepinmind;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.support.v4.app.Fragment;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.obsavik.keepinmind.dictionary.Word;
import com.obsavik.keepinmind.dictionary.WordDatabase;
import com.obsavik.keepinmind.dictionary.WordListAdapter;

import java.util.ArrayList;
import java.util.Locale;

public class SearchFragment extends Fragment {


    /**
     * Shared with AddFragment and recreated on every onCreateView, so it is null until this
     * fragment's view has been built at least once.
     */
    static TextToSpeech tts;
    ArrayList<Word> words = new ArrayList<>();
    WordListAdapter adapter;
    ListView listView;
    WordDatabase wordDatabase;
    SearchView searchView;
    private ClipboardManager clipboardManager;

    /**
     * Refills the existing list in place because the adapter holds this exact object. It then
     * overwrites the clipboard, so an empty result set copies an empty string.
     */
    private void showResults(ArrayList<Word> mWords) {
        words.clear();
        words.addAll(mWords);
        adapter.notifyDataSetChanged();
        copyToClipboard();
    }

    public void copyToClipboard() {
        StringBuilder stringBuilder = new StringBuilder();
        if (Setting.copyWordWithMean) {
            for (Word w : words) {
                // With word and mean, each result is one line of the form "word\tmean\n".
                // Otherwise only the words are copied, each followed by a tab, for example
                // "a\tb\t".
                stringBuilder.append(w.getWord() + "\t" + w.getMean() + "\n");
            }
        } else {
            for (Word w : words) {
                stringBuilder.append(w.getWord() + "\t");
            }
        }
        ClipData clip = ClipData.newPlainText("saved", stringBuilder.toString());

        clipboardManager.setPrimaryClip(clip);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_search, container, false);

        wordDatabase = new WordDatabase(getContext());
        listView = (ListView) view.findViewById(R.id.listViewFragment);
        adapter = new WordListAdapter(getActivity(), words);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Speaking flushes any speech still queued, so tapping rows quickly always plays
                // only the latest word.
                Word word = words.get(i);
                tts.speak(word.getWord(), TextToSpeech.QUEUE_FLUSH, null);
            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The word is handed over through AddFragment's static fields for its refreshView
                // to use. Any exception thrown while opening the tab is caught and only reported
                // with a toast.
                Word word = words.get(i);
                AddFragment.editingId = word.getId();
                AddFragment.isEditing = true;
                AddFragment.editingWord = word;
                try {
                    Start.openTab("Add");
                    Toast.makeText(getContext(), "success ", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    Toast.makeText(getContext(), "ddd", Toast.LENGTH_SHORT).show();
                }
                // Returning true consumes the long click, so the tap handler does not speak too.
                return true;
            }
        });
        searchView = (SearchView) view.findViewById(R.id.searchView);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // Blank or whitespace-only submissions are ignored and leave the current results
                // as they are.
                if (s.trim().length() > 0) {
                    showResults(wordDatabase.searchWords(s, Start.uid));
                }
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {

                // Queries the database on every keystroke. A blank query shows an empty list
                // instead of searching.
                if (s.trim().length() > 0) {
                    showResults(wordDatabase.searchWords(s, Start.uid));
                } else {
                    showResults(new ArrayList<Word>());
                }

                return false;
            }
        });
        // The engine of an earlier view is shut down before it is replaced.
        if (tts != null)
            tts.shutdown();
        // The language is set to US English only when initialisation did not report ERROR; on
        // error a toast is shown and the engine's default language is left as it is.
        tts = new TextToSpeech(getContext(), new TextToSpeech.OnInitListener() {

            @Override
            public void onInit(int status) {
                if (status != TextToSpeech.ERROR)
                    tts.setLanguage(Locale.US);

                else
                    Toast.makeText(getContext(), "Error", Toast.LENGTH_SHORT).show();
            }
        });
        clipboardManager = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        return view;
    }

    /**
     * Each time the tab becomes visible, the query is reset to empty, which the change listener
     * answers by clearing the results. searchView is null before onCreateView, so that case is
     * skipped.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (searchView != null) {
                searchView.setQuery("", true);
            }
        }

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


}
