/*
 * Drives the Setting screen that Start's settings menu opens. Its check boxes write public static
 * flags on Setting, and its category buttons add to and delete from WordDatabase. Its upload and
 * download buttons post to a BackendStub server. The flags outlive a single activity, so @Before
 * clears them. Each test seeds rows through db, opens the screen with open(uid), and then checks
 * both the widgets and the database. Distinct user ids show that every change stays with one user.
 */
package com.obsavik.keepinmind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import com.obsavik.keepinmind.dictionary.Word;
import com.obsavik.keepinmind.dictionary.WordDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import backend.BackendStub;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Used both to seed rows before the screen opens and to read back what the screen wrote.
     */
    private WordDatabase db;

    @Before
    public void resetSharedState() {
        // Chained assignment sets all four flags to false; a new activity does not reset them, so
        // clicks from an earlier test would otherwise flip the expected states.
        Setting.copyWordWithMean = Setting.saveSecondEnabled = Setting.soundEnabled = Setting.deleteWordsEnabled = false;
        db = new WordDatabase(Flow.context());
    }

    /**
     * Signs in as uid, taps the settings menu item and casts whatever activity Flow.next reports;
     * anything other than Setting fails with ClassCastException.
     */
    private Setting open(int uid) throws Exception {
        Start start = Flow.launchSignedIn(uid);
        shadowOf(start).clickMenuItem(R.id.action_settings);
        return (Setting) Flow.next(start);
    }

    /**
     * The meaning is always the word plus " means", e.g. "sun" gives "sun means", which the
     * download test checks. The category row is inserted too so the screen lists it.
     */
    private void store(int uid, String word, String category) {
        Word w = new Word();
        w.setWord(word);
        w.setMean(word + " means");
        w.setCategory(category);
        db.insertWord(uid, w);
        db.insertCategory(category, uid);
    }

    /**
     * index is a position in the list dialog that the click on the spinner shows, i.e. in the
     * order of the category list.
     */
    private void pick(Setting setting, int index) {
        setting.categorySpinner.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Passes a null view and id 0; the item-click path only needs the position to pick the
        // item.
        dialog.getListView().performItemClick(null, index, 0);
        Flow.idle();
    }

    @Test
    public void optionBoxesSetTheFlagsShowThemAgainAndBackOpensStart() throws Exception {
        Setting setting = open(5);
        setting.saveCheckBox.performClick();
        setting.soundCheckBox.performClick();
        assertTrue(Setting.copyWordWithMean && Setting.soundEnabled);
        assertFalse(Setting.saveSecondEnabled || Setting.deleteWordsEnabled);
        setting.saveSecondCheckBox.performClick();
        setting.deleteWordsCheckBox.performClick();
        setting.soundCheckBox.performClick();
        assertTrue(Setting.saveSecondEnabled && Setting.deleteWordsEnabled && !Setting.soundEnabled);

        setting.findViewById(R.id.button).performClick();
        Start start = (Start) Flow.next(setting);
        shadowOf(start).clickMenuItem(R.id.action_settings);
        Setting again = (Setting) Flow.next(start);
        assertTrue(again.saveCheckBox.isChecked() && again.saveSecondCheckBox.isChecked());
        assertTrue(again.deleteWordsCheckBox.isChecked() && !again.soundCheckBox.isChecked());
    }

    @Test
    public void addCategoryRefusesABlankNameAndListsANewOne() throws Exception {
        Setting setting = open(5);
        setting.newCatNameInput.setText("   ");
        setting.addCatButton.performClick();
        assertEquals("Please enter Category Name", ShadowToast.getTextOfLatestToast());
        assertTrue(db.getCategoryNames(5).isEmpty());
        setting.newCatNameInput.setText("verbs");
        setting.addCatButton.performClick();
        assertEquals(Arrays.asList("verbs"), db.getCategoryNames(5));
        assertEquals("", setting.newCatNameInput.getText().toString());
        assertEquals("verbs", setting.categoryAdapter.getItem(0));
        pick(setting, 0);
        assertEquals("verbs", setting.categorySpinner.getSelectedItem());
    }

    @Test
    public void deleteRemovesTheWordsAndTheCategoryOnlyWithItsBox() throws Exception {
        store(5, "apple", "food");
        store(5, "run", "verbs");
        store(6, "pear", "food");
        Setting setting = open(5);
        pick(setting, 0);
        setting.deleteCatButton.performClick();
        assertEquals("[run]", words(5));
        assertEquals(Arrays.asList("food", "verbs"), setting.categories);

        // After the first delete the list is still food, verbs, so index 1 below is "verbs".
        setting.deleteWordsCheckBox.performClick();
        pick(setting, 1);
        setting.deleteCatButton.performClick();
        assertEquals("[]", words(5));
        assertEquals(Arrays.asList("food"), setting.categories);
        assertEquals("[pear]", words(6));
        assertEquals(Arrays.asList("food"), db.getCategoryNames(6));
    }

    /**
     * Joins the user's words with ", " in database order, e.g. "[apple, run]"; no rows gives "[]".
     */
    private String words(int uid) {
        StringBuilder text = new StringBuilder();
        for (Word w : db.getWords(uid)) {
            text.append(text.length() == 0 ? "" : ", ").append(w.getWord());
        }
        return "[" + text + "]";
    }

    @Test
    public void uploadedWordsComeBackWithADownload() throws Exception {
        BackendStub server = Flow.server();
        store(55, "sun", "nature");
        Setting setting = open(55);
        // The server's insertWords.php appends the posted JSON array to that id's words, and
        // allWords.php returns the array.
        setting.insertWordsUrl = server.url("insertWords.php");
        setting.allWordsUrl = server.url("allWords.php");
        setting.findViewById(R.id.btnUploadData).performClick();
        Flow.awaitToast("uploaded ");
        // Emptying the local copy means the later rows can only come from the server.
        db.deleteWordsInCategory("nature", 55);
        db.deleteCategory("nature", 55);

        setting.findViewById(R.id.btnGetData).performClick();
        Flow.awaitToast("insert 1new words ");
        // The progress dialog must be dismissed once the download ends.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        Word back = db.getWords(55).get(0);
        assertEquals("sun|sun means|nature", back.getWord() + "|" + back.getMean() + "|" + back.getCategory());
        assertEquals(Arrays.asList("nature"), db.getCategoryNames(55));
    }

    @Test
    public void syncShowsOtherServerReplies() throws Exception {
        BackendStub server = Flow.server();
        Setting setting = open(56);
        setting.insertWordsUrl = server.url("signin.php");
        setting.findViewById(R.id.btnUploadData).performClick();
        Flow.awaitToast("E.  No");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        setting.allWordsUrl = server.url("signin.php");
        setting.findViewById(R.id.btnGetData).performClick();
        Flow.awaitToast("error with inseting/do ");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(db.getWords(56).isEmpty());
    }
}
