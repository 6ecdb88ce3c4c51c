/*
 * The settings screen: four option checkboxes, category management, and sync with a server. The
 * checkboxes write to static flags that live for the whole process, and onResume copies those
 * flags back onto the boxes. The category spinner wraps the categories list, which is refilled
 * from WordDatabase for Start.uid after every add or delete. The download button posts the
 * user id and stores the words returned. The upload button posts every local word of that id
 * as JSON. Volley delivers both server replies on the main thread.
 */
package com.obsavik.keepinmind;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.isapanah.awesomespinner.AwesomeSpinner;
import com.obsavik.keepinmind.dictionary.Word;
import com.obsavik.keepinmind.dictionary.WordDatabase;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

public class Setting extends Activity {

    CheckBox saveCheckBox, soundCheckBox, saveSecondCheckBox, deleteWordsCheckBox;
    /**
     * These flags are static, so every instance of this screen and any other class reading them
     * share one value. Nothing here saves them, so they reset to false when the process restarts.
     */
    public static boolean copyWordWithMean = false;
    public static boolean saveSecondEnabled = false;
    public static boolean soundEnabled = false;
    public static boolean deleteWordsEnabled = false;
    // for deleteing tab
    EditText newCatNameInput;
    ImageButton addCatButton;
    ImageButton deleteCatButton;
    WordDatabase wordDatabase;
    AwesomeSpinner categorySpinner;
    ArrayAdapter<String> categoryAdapter;
    /**
     * Empty means no pick has been made since the last onResume.
     */
    String selectedCategory = "";

    // for getData
    String allWordsUrl = "https://wordsync.example/allWords.php";
    String insertWordsUrl = "https://wordsync.example/insertWords.php";

    /**
     * The same object the ArrayAdapter wraps; it must be changed in place, because assigning a new
     * list after the adapter exists would leave the spinner showing the old one.
     */
    ArrayList<String> categories = new ArrayList<>(); // just from category table sync with DB
    /**
     * Overwritten with a fresh read from the database on each upload click.
     */
    ArrayList<Word> words = new ArrayList<>();
    /**
     * One queue serves both sync buttons; it is stopped when the screen is destroyed.
     */
    RequestQueue requestQueue;

    /**
     * A single listener serves all four boxes and re-reads every box on each click, so after any
     * click all four flags match what is on screen.
     */
    View.OnClickListener optionListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (saveCheckBox.isChecked()) {
                copyWordWithMean = true;
            } else {
                copyWordWithMean = false;
            }
            if (soundCheckBox.isChecked()) {
                soundEnabled = true;
            } else {
                soundEnabled = false;
            }
            if (saveSecondCheckBox.isChecked()) {
                saveSecondEnabled = true;
            } else {
                saveSecondEnabled = false;
            }
            if (deleteWordsCheckBox.isChecked()) {
                deleteWordsEnabled = true;
            } else {
                deleteWordsEnabled = false;
            }
        }
    };

    View.OnClickListener addCategoryListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String catName = newCatNameInput.getText().toString();
            // A name made only of spaces is rejected, but the stored name keeps any leading or
            // trailing spaces.
            if (catName.trim().length() > 0) {
                // The new category is stored under the current Start.uid, the same id used
                // to read the list back.
                wordDatabase.insertCategory(catName, Start.uid);
                newCatNameInput.setText("");
                updateCategories(wordDatabase.getCategoryNames(Start.uid));
                Toast.makeText(Setting.this, "Added", Toast.LENGTH_SHORT).show();
                updateCategories(wordDatabase.getCategoryNames(Start.uid));
            } else {
                Toast.makeText(Setting.this, "Please enter Category Name", Toast.LENGTH_SHORT).show();
            }
        }
    };

    private boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) this.getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo() is null when no network is active, which counts as offline.
        return networkInfo != null && networkInfo.isConnected();
    }

    // to sync with new comming data
    public void updateCategories(ArrayList<String> catNames) {
        // Clearing and refilling keeps the list object the adapter holds; notifyDataSetChanged
        // then makes the spinner redraw from it.
        categories.clear();
        categories.addAll(catNames);
        categoryAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById below, or those lookups return null.
        setContentView(R.layout.setting);
        wordDatabase = new WordDatabase(this);
        requestQueue = Volley.newRequestQueue(this);

        // admob
        AdView mAdView = (AdView) findViewById(R.id.adViewSetting);
        AdRequest adRequest = new AdRequest.Builder().build();
        // The ad is requested only if a network is up when the screen is created; nothing retries
        // later.
        if (isNetworkAvailable()) mAdView.loadAd(adRequest);

        //checkboxes for options
        saveCheckBox = (CheckBox) findViewById(R.id.cbSave);
        saveCheckBox.setOnClickListener(optionListener);
        saveSecondCheckBox = (CheckBox) findViewById(R.id.cbSave2);
        saveSecondCheckBox.setOnClickListener(optionListener);
        soundCheckBox = (CheckBox) findViewById(R.id.cbSound);
        soundCheckBox.setOnClickListener(optionListener);
        deleteWordsCheckBox = (CheckBox) findViewById(R.id.cbDelteWords);
        deleteWordsCheckBox.setOnClickListener(optionListener);

        // for deleting category

        newCatNameInput = (EditText) findViewById(R.id.newCatName);
        addCatButton = (ImageButton) findViewById(R.id.btn_add_cat);
        addCatButton.setOnClickListener(addCategoryListener);
        categorySpinner = (AwesomeSpinner) findViewById(R.id.catgoryTodeleted);
        categorySpinner.setGravity(Gravity.NO_GRAVITY);
        // Assigned before the adapter is built, so the adapter wraps this exact list and later
        // updateCategories calls reach it.
        categories = wordDatabase.getCategoryNames(Start.uid);
        categoryAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, categories);
        categorySpinner.setAdapter(categoryAdapter);
        categorySpinner.setOnSpinnerItemClickListener(new AwesomeSpinner.a<String>() {
            @Override
            public void a(int itemIndex, String itemAtPosition) {
                // Reads the spinner's current selection instead of using the itemAtPosition
                // argument.
                selectedCategory = categorySpinner.getSelectedItem();
            }
        });
        deleteCatButton = (ImageButton) findViewById(R.id.btn_del_cat);
        deleteCatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With the flag set, both the words and the category itself are deleted; otherwise
                // only the words go and the name stays in the spinner. If nothing was picked since
                // onResume, both calls receive "".
                if (deleteWordsEnabled) {
                    wordDatabase.deleteWordsInCategory(selectedCategory, Start.uid);
                    wordDatabase.deleteCategory(selectedCategory, Start.uid);
                } else {
                    wordDatabase.deleteWordsInCategory(selectedCategory, Start.uid);
                }
                updateCategories(wordDatabase.getCategoryNames(Start.uid));
            }
        });

        // back to home
        Button btn = (Button) findViewById(R.id.button);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Setting.this, Start.class);
                startActivity(intent);
            }
        });

        // get all data from server
        Button btnGetData = (Button) findViewById(R.id.btnGetData);
        btnGetData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    final Gson gson = new Gson();
                    // The anonymous TypeToken subclass keeps the full ArrayList<Word> type, which
                    // erasure would otherwise hide, so Gson builds Word objects instead of maps.
                    final Type type = new TypeToken<ArrayList<Word>>() {
                    }.getType();
                    final ProgressDialog dialog = new ProgressDialog(Setting.this);
                    dialog.setIndeterminate(true);
                    dialog.setMessage("Downloading ... ^_^");
                    dialog.show();

                    // The form body carries only id, supplied by getParams below.
                    StringRequest rq = new StringRequest(Request.Method.POST, allWordsUrl, new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            dialog.dismiss();
                            try {
                                // The exact reply "No Parameter" is treated as a server-side
                                // failure, and nothing is inserted.
                                if (response.equals("No Parameter")) {
                                    Toast.makeText(Setting.this, "error , we are sorry ", Toast.LENGTH_SHORT).show();
                                } else {
                                    // Parsing with JSONArray first means a reply that is not a
                                    // JSON array ends in the JSONException branch; the array is
                                    // then re-serialized for Gson.
                                    JSONArray data = new JSONArray(response);
                                    ArrayList<Word> words = gson.fromJson(data.toString(), type);
                                    // data and words come from the same JSON, so data.length()
                                    // equals words.size() and every get(i) is in range.
                                    for (int i = 0; i < data.length(); i++) {
                                        wordDatabase.insertWord(Start.uid, words.get(i));
                                    }
                                    // Runs once, after all the inserts, so categories are brought
                                    // in line with the full set of new words.
                                    wordDatabase.syncCategories(Start.uid);
                                    // With three words the toast reads "insert 3new words ".
                                    Toast.makeText(Setting.this, "insert " + words.size() + "new words ", Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                Toast.makeText(Setting.this, "error with inseting/do ", Toast.LENGTH_SHORT).show();
                            }

                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            dialog.dismiss();
                            Toast.makeText(Setting.this, "error", Toast.LENGTH_SHORT).show();
                        }
                    }) {
                        // Volley calls getParams while building the request body, so
                        // Start.uid is read when the request is sent, not when this button
                        // is clicked.
                        @Override
                        protected Map<String, String> getParams() {
                            Map<String, String> params = new HashMap<>();
                            params.put("id", "" + Start.uid);
                            return params;
                        }
                    };
                    requestQueue.add(rq);
                } catch (Exception e) {
                    Toast.makeText(Setting.this, "Exception we are sorry !! ", Toast.LENGTH_SHORT).show();
                }
            }
        });

        Button btnUpload = (Button) findViewById(R.id.btnUploadData);
        btnUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Gson gson = new Gson();
                // The word list and its JSON are captured at click time; the final json is what
                // getParams sends, even if the database changes before the request goes out.
                words = wordDatabase.getWords(Start.uid);
                final String json = gson.toJson(words);
                final ProgressDialog dialog = new ProgressDialog(Setting.this);
                dialog.setIndeterminate(true);
                dialog.setMessage("Uploading ... ^_^");
                dialog.show();
                final StringRequest request = new StringRequest(Request.Method.POST, insertWordsUrl, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        dialog.dismiss();
                        // Only an exact "OK" reply counts as success; any other text is shown
                        // after an "E.  " prefix.
                        if (response.equals("OK")) {
                            Toast.makeText(Setting.this, "uploaded ", Toast.LENGTH_SHORT).show();
                        } else
                            Toast.makeText(Setting.this, "E.  " + response, Toast.LENGTH_SHORT).show();
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // A network or HTTP failure closes the progress dialog before showing the
                        // error toast.
                        dialog.dismiss();
                        Toast.makeText(Setting.this, "error", Toast.LENGTH_SHORT).show();
                    }
                }) {


                    @Override
                    protected Map<String, String> getParams() {
                        Map<String, String> params = new HashMap<>();
                        params.put("id", "" + Start.uid);
                        try {
                            params.put("words", java.net.URLDecoder.decode(java.net.URLEncoder.encode(json, "UTF-8"), "UTF-8"));
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        // Map.put replaces any earlier value for the same key, so the words field
                        // Volley sends is exactly this json text.
                        params.put("words", json);
                        return params;
                    }
                };
                requestQueue.add(request);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new instance starts with the layout's default box states, so the shared flags are
        // copied back onto them every time the screen resumes.
        if (copyWordWithMean) {
            saveCheckBox.setChecked(true);
        } else {
            saveCheckBox.setChecked(false);
        }
        if (saveSecondEnabled) {
            saveSecondCheckBox.setChecked(true);
        } else {
            saveSecondCheckBox.setChecked(false);
        }
        if (soundEnabled) {
            soundCheckBox.setChecked(true);
        } else {
            soundCheckBox.setChecked(false);
        }
        if (deleteWordsEnabled) {
            deleteWordsCheckBox.setChecked(true);
        } else {
            deleteWordsCheckBox.setChecked(false);
        }

        // Clearing the pick on every resume means a delete needs a fresh selection from the
        // spinner after returning to this screen.
        selectedCategory = "";
    }

    @Override
    protected void onDestroy() {
        requestQueue.stop();
        super.onDestroy();
    }
}
