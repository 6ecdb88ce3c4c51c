/*
 * Holds the form for entering a word with its meaning, description, favourite flag and category,
 * and saves it to the word database under Start.uid. The static editing fields are filled in by
 * SearchFragment when a result is long-pressed. The next refreshView then loads that word into the
 * form and swaps the add button for update and delete buttons. Add and update run the same checks
 * for blank input, and every outcome is reported by speaking through SearchFragment's shared tts
 * engine when Setting.soundEnabled is on, or by a toast otherwise. Each time the tab becomes
 * visible, the form is refreshed and the category list is reloaded.
 */
package com.obsavik.keepinmind;

import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.obsavik.keepinmind.dictionary.Word;
import com.obsavik.keepinmind.dictionary.WordDatabase;

import java.util.ArrayList;

public class AddFragment extends Fragment {


    /**
     * These four fields are static, so they are shared with SearchFragment, whose long-click
     * handler sets editingId, isEditing and editingWord before opening this tab. editingId is the
     * row that update and delete act on.
     */
    public static int editingId = 0;
    /**
     * Stays empty until the spinner reports a selection, and both add and update refuse to save
     * while it is blank.
     */
    public static String selectedCategory = "";
    /**
     * A one-shot request: refreshView copies editingWord into the form once and then resets this
     * flag to false.
     */
    public static boolean isEditing = false;
    public static Word editingWord = null;
    EditText wordInput;
    EditText meanInput;
    EditText descriptionInput;
    CheckBox favoriteCheckBox;
    WordDatabase wordDatabase;
    ImageButton addButton;
    ImageButton editButton;
    ImageButton deleteButton;
    Spinner categorySpinner;
    ArrayAdapter<String> categoryAdapter;
    /**
     * Replaced in onCreateView by the list from the database. The adapter and the selection
     * listener then work on that same object, so later reloads must change it in place rather than
     * assign a new list.
     */
    ArrayList<String> categories = new ArrayList<>();

    /**
     * All three checks run before the result is used, so an empty word and an empty meaning are
     * both marked red in a single click. A blank category sets the error without highlighting
     * anything.
     */
    View.OnClickListener addClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            String wordText = wordInput.getText().toString();
            String meanText = meanInput.getText().toString();
            String descriptionText = descriptionInput.getText().toString();
            boolean inputEmptyError = false;
            if (meanText.trim().length() == 0) {
                meanInput.setBackgroundColor(Color.RED);
                inputEmptyError = true;
            }
            if (wordText.trim().length() == 0) {
                wordInput.setBackgroundColor(Color.RED);
                inputEmptyError = true;

            }
            if (selectedCategory.trim().length() == 0) {
                inputEmptyError = true;
            }

            // The red backgrounds are reset only when a save succeeds, so a field marked after a
            // failed attempt stays red until the next successful add or update.
            if (!inputEmptyError) {
                wordInput.setBackgroundColor(getResources().getColor(R.color.windowBackground));
                meanInput.setBackgroundColor(getResources().getColor(R.color.windowBackground));


                // The checkbox is stored as an int, 1 when checked and 0 otherwise.
                int favoriteInt=0;
                if(favoriteCheckBox.isChecked())
                    favoriteInt=1;
                else
                    favoriteInt=0;

                Word word = new Word();
                word.setWord(wordText);
                word.setMean(meanText);
                word.setCategory(selectedCategory);
                word.setDescription(descriptionText);
                word.setExternalValue(favoriteInt);
                wordDatabase.insertWord(Start.uid, word);

                clearInputs();

                // Speaking depends on SearchFragment having already created its static tts engine.
                if (Setting.soundEnabled) {
                    SearchFragment.tts.speak("added", TextToSpeech.QUEUE_FLUSH, null);
                } else
                    Toast.makeText(getContext(), "added", Toast.LENGTH_SHORT).show();
                return;
            }
            if (Setting.soundEnabled)
                SearchFragment.tts.speak("Please enter a word and  mean and select category ", TextToSpeech.QUEUE_FLUSH, null);

            else
                Toast.makeText(getContext(), "Please enter a word and  mean  and select category ", Toast.LENGTH_SHORT).show();

        }
    };
    /**
     * Runs the same validation as add, but writes to the row editingId. The category saved is
     * whatever the spinner currently has selected, because refreshView fills the text fields and
     * checkbox but never moves the spinner to editingWord's category.
     */
    View.OnClickListener updateClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int favoriteInt=0;
            if(favoriteCheckBox.isChecked())
                favoriteInt=1;
            else
                favoriteInt=0;
            String wordText = wordInput.getText().toString();
            String meanText = meanInput.getText().toString();
            String descriptionText = descriptionInput.getText().toString();
            boolean inputEmptyError = false;
            if (meanText.trim().length() == 0) {
                meanInput.setBackgroundColor(Color.RED);
                inputEmptyError = true;
            }
            if (wordText.trim().length() == 0) {
                wordInput.setBackgroundColor(Color.RED);
                inputEmptyError = true;

            }
            if (selectedCategory.trim().length() == 0) {
                inputEmptyError = true;
            }

            if (!inputEmptyError) {
                wordInput.setBackgroundColor(getResources().getColor(R.color.windowBackground));
                meanInput.setBackgroundColor(getResources().getColor(R.color.windowBackground));

                Word word = new Word();
                word.setId(editingId);
                word.setWord(wordText);
                word.setMean(meanText);
                word.setCategory(selectedCategory);
                word.setDescription(descriptionText);
                word.setExternal(favoriteInt);
                wordDatabase.updateWord(word);
                clearInputs();
                // By this point refreshView has already reset isEditing, so this call clears the
                // form again and brings back the add button while hiding update and delete.
                refreshView();

                if (Setting.soundEnabled) {
                    SearchFragment.tts.speak("updated", TextToSpeech.QUEUE_FLUSH, null);
                } else
                    Toast.makeText(getContext(), "updated", Toast.LENGTH_SHORT).show();
                return;
            }
            if (Setting.soundEnabled)
                SearchFragment.tts.speak("Please enter a word and  mean and select category ", TextToSpeech.QUEUE_FLUSH, null);

            else
                Toast.makeText(getContext(), "Please enter a word and  mean  and select category ", Toast.LENGTH_SHORT).show();


        }
    };
    /**
     * Deletes by editingId without any confirmation or input check. Clearing isEditing before
     * refreshView makes the view return to add mode.
     */
    View.OnClickListener deleteClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            wordDatabase.deleteWord(editingId);
            clearInputs();
            isEditing = false;
            if (Setting.soundEnabled) {
                SearchFragment.tts.speak("deleted", TextToSpeech.QUEUE_FLUSH, null);
            } else
                Toast.makeText(getContext(), "deleted", Toast.LENGTH_SHORT).show();


            refreshView();
        }
    };

    /**
     * True only when an active network exists and reports itself as connected; onCreateView uses
     * it to skip loading the ad when offline.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    private void clearInputs() {
        wordInput.setText("");
        meanInput.setText("");
        descriptionInput.setText("");
        favoriteCheckBox.setChecked(false);
    }

    /**
     * In edit mode with editingWord set, it loads the word into the form and shows update and
     * delete. If isEditing is true but editingWord is null, nothing changes and the flag stays
     * set. Otherwise the form is cleared and only the add button is shown.
     */
    public void refreshView() {
        if (isEditing) {// show update and delete buttons

            if (editingWord != null) {
                wordInput.setText(editingWord.getWord());
                meanInput.setText(editingWord.getMean());
                descriptionInput.setText(editingWord.getDescription());

                if(editingWord.getExternal()==1)
                    favoriteCheckBox.setChecked(true);
                else
                    favoriteCheckBox.setChecked(false);

                addButton.setVisibility(View.GONE);
                deleteButton.setVisibility(View.VISIBLE);
                editButton.setVisibility(View.VISIBLE);
                isEditing = false;
            }
        } else {
            clearInputs();
            addButton.setVisibility(View.VISIBLE);
            deleteButton.setVisibility(View.GONE);
            editButton.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a fresh WordDatabase and binds the views and listeners each time the view is created.
     * The category list is read here before the adapter is built on it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.add_fragment, container, false);
        wordDatabase = new WordDatabase(getContext());

        AdView mAdView = (AdView) view.findViewById(R.id.adViewAdd);
        AdRequest adRequest = new AdRequest.Builder().build();
        if (isNetworkAvailable()) {
            mAdView.loadAd(adRequest);
        }
        wordInput = (EditText) view.findViewById(R.id.input_word);
        meanInput = (EditText) view.findViewById(R.id.input_mean);
        descriptionInput = (EditText) view.findViewById(R.id.description);
        addButton = (ImageButton) view.findViewById(R.id.btnAdd);
        editButton = (ImageButton) view.findViewById(R.id.btnEdit);
        deleteButton = (ImageButton) view.findViewById(R.id.btnDelete);
        addButton.setOnClickListener(addClickListener);
        deleteButton.setOnClickListener(deleteClickListener);
        editButton.setOnClickListener(updateClickListener);

        categorySpinner = (Spinner) view.findViewById(R.id.input_catgory);
        categorySpinner.setPrompt("Select an Category ");
        categorySpinner.setGravity(Gravity.CENTER_HORIZONTAL);
        categories = wordDatabase.getCategoryNames(Start.uid);

        categoryAdapter = new ArrayAdapter<String>(getContext(),
                android.R.layout.simple_dropdown_item_1line, categories);
        categorySpinner.setAdapter(categoryAdapter);
        categorySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                // The position indexes the same categories list the adapter displays, so the
                // selected name always matches the row shown.
                selectedCategory = categories.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        favoriteCheckBox=(CheckBox)view.findViewById(R.id.checkBox);
        return view;
    }

    @Override
    public void onInflate(Context context, AttributeSet attrs, Bundle savedInstanceState) {
        super.onInflate(context, attrs, savedInstanceState);
    }

    /**
     * Does nothing until onCreateView has set both wordDatabase and categoryAdapter. It runs
     * refreshView first, so an edit requested from SearchFragment appears as soon as this tab is
     * shown. It then reloads the categories in place and notifies the adapter.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (wordDatabase != null)
                if (categoryAdapter != null) {
                    refreshView();
                    categories.clear();
                    categories.addAll(wordDatabase.getCategoryNames(Start.uid));
                    categoryAdapter.notifyDataSetChanged();
                }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onResume() {
        super.onResume();

    }
}
