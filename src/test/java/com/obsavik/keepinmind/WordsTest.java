/*
 * Exercises Start's three tabs, Search, Add and Store, by finding views by id in the start
 * activity and acting on them. Each helper that acts on a view calls Flow.idle before checks.
 * State lives in statics: the Setting flags, AddFragment's selected category and edit mode, and
 * SearchFragment's TextToSpeech, so @Before resets what tests change. Each test must assign start
 * before any helper runs. Words are seeded through db under several user ids, so every list and
 * clipboard check also proves that other users' words stay out.
 */
package com.obsavik.keepinmind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.speech.tts.TextToSpeech;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.obsavik.keepinmind.dictionary.Word;
import com.obsavik.keepinmind.dictionary.WordDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class WordsTest {
    private WordDatabase db;
    /**
     * Assigned by each test from Flow.launchSignedIn; view() and every helper built on it need it
     * set first.
     */
    private Start start;

    @Before
    public void resetSharedState() {
        // An earlier long press leaves AddFragment in edit mode with a category, and earlier
        // toggles leave sound or copy-with-meaning on; this resets them so the Add tab starts in
        // add mode.
        Setting.soundEnabled = false;
        Setting.copyWordWithMean = false;
        AddFragment.selectedCategory = "";
        AddFragment.isEditing = false;
        db = new WordDatabase(Flow.context());
    }

    /**
     * Also inserts the category row so the Add and Store tabs can offer it.
     */
    private void store(int uid, String word, String mean, String category) {
        Word w = new Word();
        w.setWord(word);
        w.setMean(mean);
        w.setCategory(category);
        db.insertWord(uid, w);
        db.insertCategory(category, uid);
    }

    /**
     * The return type is inferred at the call, so asking for the wrong view type fails with
     * ClassCastException there, not here.
     */
    private <T extends View> T view(int id) {
        return start.findViewById(id);
    }

    /**
     * Index 0 is Search, 1 Add, 2 Store; smooth scrolling is off so the page switches at once.
     */
    private void showTab(int index) {
        ((ViewPager) view(R.id.viewPager)).setCurrentItem(index, false);
        Flow.idle();
    }

    private void fill(String word, String mean) {
        ((EditText) view(R.id.input_word)).setText(word);
        ((EditText) view(R.id.input_mean)).setText(mean);
    }

    private void click(int id) {
        view(id).performClick();
        Flow.idle();
    }

    /**
     * The query is not submitted; the results and the clipboard copy already follow from the text
     * change.
     */
    private void search(String query) {
        ((SearchView) view(R.id.searchView)).setQuery(query, false);
        Flow.idle();
    }

    /**
     * Calls the listener directly with a null view, position 0 and id 0, so only the first row
     * matters.
     */
    private void longPressFirstResult() {
        ListView list = view(R.id.listViewFragment);
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        Flow.idle();
    }

    /**
     * Reads the text of the first clip item; getPrimaryClip is null when nothing was copied.
     */
    private String clipboard() {
        ClipboardManager clipboard = (ClipboardManager) Flow.context().getSystemService(Context.CLIPBOARD_SERVICE);
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    /**
     * Casts each adapter item to Word and keeps just the word, in adapter order.
     */
    private ArrayList<String> shown(int listId) {
        ListView list = view(listId);
        ArrayList<String> words = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            words.add(((Word) list.getAdapter().getItem(i)).getWord());
        }
        return words;
    }

    @Test
    public void startShowsTabsAndItsMenuOpensSettingsAndAbout() throws Exception {
        start = Flow.launchSignedIn(5);
        assertTrue(start.getSupportActionBar() != null);
        TabLayout tabs = view(R.id.tabs);
        assertEquals(3, tabs.getTabCount());
        String[] titles = {"Search", "Add", "Store"};
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], tabs.getTabAt(i).getText());
        }
        shadowOf(start).clickMenuItem(R.id.action_settings);
        assertTrue(Flow.next(start) instanceof Setting);
        shadowOf(start).clickMenuItem(R.id.action_about);
        About about = (About) Flow.next(start);
        View root = about.findViewById(android.R.id.content);
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, about.getString(R.string.about_text), View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());
    }

    @Test
    public void addStoresTheWordForTheUserAndSpeaksWithSoundOn() throws Exception {
        db.insertCategory("verbs", 5);
        start = Flow.launchSignedIn(5);
        showTab(1);
        fill("run", "move fast");
        ((EditText) view(R.id.description)).setText("often");
        click(R.id.checkBox);
        click(R.id.btnAdd);
        assertEquals("added", ShadowToast.getTextOfLatestToast());
        Word stored = db.getWords(5).get(0);
        assertEquals("run|move fast|verbs|often|1", stored.getWord() + "|" + stored.getMean() + "|"
                + stored.getCategory() + "|" + stored.getDescription() + "|" + stored.getExternal());
        assertEquals("", ((EditText) view(R.id.input_word)).getText().toString());

        // With sound on, adding speaks "added" through the shared SearchFragment.tts.
        Setting.soundEnabled = true;
        fill("walk", "move");
        click(R.id.btnAdd);
        assertEquals("added", shadowOf(SearchFragment.tts).getLastSpokenText());
        assertEquals(2, db.getWords(5).size());
    }

    @Test
    public void addRefusesEmptyFieldsAndAMissingCategory() throws Exception {
        start = Flow.launchSignedIn(6);
        showTab(1);
        click(R.id.btnAdd);
        assertEquals(Color.RED, ((ColorDrawable) view(R.id.input_word).getBackground()).getColor());
        assertEquals(Color.RED, ((ColorDrawable) view(R.id.input_mean).getBackground()).getColor());
        fill("run", "move fast");
        click(R.id.btnAdd);
        assertEquals("Please enter a word and  mean  and select category ", ShadowToast.getTextOfLatestToast());
        assertTrue(db.getWords(6).isEmpty());
    }

    @Test
    public void searchListsAndCopiesOnlyTheUsersMatchesAndATapSpeaks() throws Exception {
        store(5, "water", "aqua", "nouns");
        store(5, "cat", "feline", "nouns");
        store(9, "catalog", "list", "nouns");
        start = Flow.launchSignedIn(5);
        search("at");
        assertEquals("[water, cat]", shown(R.id.listViewFragment).toString());
        assertEquals("water\tcat\t", clipboard());
        Setting.copyWordWithMean = true;
        search("cat");
        assertEquals("cat\tfeline\n", clipboard());
        ListView list = view(R.id.listViewFragment);
        list.performItemClick(null, 0, 0);
        assertEquals("cat", shadowOf(SearchFragment.tts).getLastSpokenText());
        // Kept before leaving the tab; returning to Search must shut this engine down.
        TextToSpeech first = SearchFragment.tts;
        showTab(2);
        showTab(0);
        assertTrue(shadowOf(first).isShutdown());
    }

    @Test
    public void longPressEditsThenDeletesAWord() throws Exception {
        store(5, "cat", "feline", "nouns");
        start = Flow.launchSignedIn(5);
        search("cat");
        longPressFirstResult();
        assertEquals(1, ((ViewPager) view(R.id.viewPager)).getCurrentItem());
        assertEquals("feline", ((EditText) view(R.id.input_mean)).getText().toString());
        assertEquals(View.GONE, view(R.id.btnAdd).getVisibility());
        fill("cat", "a small feline");
        click(R.id.btnEdit);
        assertEquals("updated", ShadowToast.getTextOfLatestToast());
        assertEquals("a small feline", db.getWords(5).get(0).getMean());
        assertEquals(View.VISIBLE, view(R.id.btnAdd).getVisibility());

        showTab(0);
        search("cat");
        longPressFirstResult();
        click(R.id.btnDelete);
        assertEquals("deleted", ShadowToast.getTextOfLatestToast());
        assertTrue(db.getWords(5).isEmpty());
        assertEquals(View.GONE, view(R.id.btnDelete).getVisibility());
    }

    @Test
    public void storeListsAllOrOneCategoryCopiesThemAndShowsNewCategories() throws Exception {
        store(5, "apple", "fruit", "food");
        store(5, "run", "move", "verbs");
        store(8, "other", "user", "food");
        start = Flow.launchSignedIn(5);
        showTab(2);
        Spinner categories = view(R.id.spCategoryShowAll);
        categories.setSelection(2);
        Flow.idle();
        assertEquals("All", categories.getSelectedItem());
        assertEquals("[run, apple]", shown(R.id.listViewShowAll).toString());
        assertEquals("run\tapple\t\nCopied by KeepInMind", clipboard());
        categories.setSelection(0);
        Flow.idle();
        assertEquals("[apple]", shown(R.id.listViewShowAll).toString());
        assertEquals("apple\t\nCopied by KeepInMind", clipboard());

        // The new category appears after leaving and reopening the Store tab: colours, food, verbs
        // and All make 4.
        db.insertCategory("colours", 5);
        showTab(0);
        showTab(2);
        assertEquals(4, categories.getAdapter().getCount());
    }
}
