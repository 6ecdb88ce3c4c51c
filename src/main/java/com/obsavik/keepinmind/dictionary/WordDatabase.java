/*
 * SQLite store in "Words.db" with two tables: words, one row per entry with an autoincrement id,
 * owner uid and an external flag, and cataloge, one row per category name and user. Most queries
 * filter by user id, but updateWord and deleteWord match on the row id alone. Read methods turn
 * rows into Word objects and return whatever was collected, an empty list when the query fails,
 * and most write methods print exceptions and return -1 instead. syncCategories fills cataloge
 * from the distinct categories in words, while the two delete-by-category methods each clear only
 * their own table. Upgrade and downgrade both drop and rebuild the tables.
 */
package com.obsavik.keepinmind.dictionary;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class WordDatabase extends SQLiteOpenHelper {
    Context context;

    public WordDatabase(Context context) {
        // Schema version 1; changing it makes SQLiteOpenHelper call onUpgrade or onDowngrade, both
        // of which erase all stored data.
        super(context, "Words.db", null, 1);
        this.context = context;
    }

    /**
     * Matches on id only, so uid is neither checked nor changed. Returns the changed row count, 1
     * for an existing id and 0 otherwise, or -1 if update threw.
     */
    public int updateWord(Word word) {
        SQLiteDatabase db = getWritableDatabase();
        String where = "id =?";
        String args[] = {String.valueOf(word.getId())};
        ContentValues contentValues = new ContentValues();

        contentValues.put("word", word.getWord());
        contentValues.put("mean", word.getMean());
        contentValues.put("category", word.getCategory());
        contentValues.put("description", word.getDescription());
        contentValues.put("external", word.getExternalValue());
        int row = -1;
        try {
            row = db.update("words", contentValues, where, args);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return row;
    }

    /**
     * Returns the new row id, or -1 on failure. The external value is always written, so the
     * column default of 0 never applies here.
     */
    public long insertWord(int uid, Word word) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues contentValues = new ContentValues();

        contentValues.put("uid", uid);

        contentValues.put("word", word.getWord());
        contentValues.put("mean", word.getMean());
        contentValues.put("category", word.getCategory());
        contentValues.put("description", word.getDescription());
        contentValues.put("external", word.getExternalValue());
        // Stays -1 if insert throws, the same value SQLite gives for a rejected row.
        long result = -1;
        try {
            result = db.insert("words", null, contentValues);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * The (cat_name, cat_uid) primary key rejects a second copy of a name for the same user;
     * SQLiteDatabase.insert then returns -1 instead of throwing, so callers can add names
     * repeatedly.
     */
    public long insertCategory(String category, int uid) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("cat_name", category);
        contentValues.put("cat_uid", uid);
        return db.insert("cataloge", null, contentValues);
    }

    /**
     * A word that is blank after trimming lists the whole category; otherwise word and category
     * must both match exactly. A null word throws inside the try, which leaves an empty list.
     */
    public ArrayList<Word> findWords(int uid, String word, String category) {
        ArrayList<Word> wordsArrayList = new ArrayList<>();
        SQLiteDatabase sqLiteDatabase = getReadableDatabase();
        try {
            Cursor cursor;
            if (word.trim().length() > 0) {
                String query = "SELECT * FROM words WHERE uid =?  and word=? and category =? ";
                // The untrimmed word is bound, so " cat" finds no row stored as "cat" even though
                // it passed the blank check.
                String arg[] = {String.valueOf(uid), word, category};
                cursor = sqLiteDatabase.rawQuery(query, arg);

            } else {
                String query = "SELECT * FROM words WHERE uid =? and category =? ";
                String arg[] = {String.valueOf(uid), category};
                cursor = sqLiteDatabase.rawQuery(query, arg);
            }
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    Word newWord = new Word();
                    // Columns are looked up by name, which works because SELECT * returns every
                    // column of words.
                    newWord.setId(cursor.getInt(cursor.getColumnIndex("id")));
                    newWord.setUid(cursor.getInt(cursor.getColumnIndex("uid")));
                    newWord.setWord(cursor.getString(cursor.getColumnIndex("word")));
                    newWord.setMean(cursor.getString(cursor.getColumnIndex("mean")));
                    newWord.setCategory(cursor.getString(cursor.getColumnIndex("category")));
                    newWord.setDescription(cursor.getString(cursor.getColumnIndex("description")));
                    newWord.setExternalValue(cursor.getInt(cursor.getColumnIndex("external")));
                    wordsArrayList.add(newWord);
                }
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return wordsArrayList;
    }

    /**
     * Each distinct category of the user's words is inserted into cataloge; pairs already there
     * are rejected by the primary key, so repeated calls add only missing names and never remove
     * any.
     */
    public void syncCategories(int uid) {
        SQLiteDatabase sqLiteDatabase = getReadableDatabase();
        try {
            String query = "SELECT distinct category FROM words where uid =? ";
            String arg[] = {String.valueOf(uid)};
            Cursor cursor = sqLiteDatabase.rawQuery(query, arg);
            while (cursor.moveToNext()) {
                String category = cursor.getString(cursor.getColumnIndex("category"));
                insertCategory(category, uid);
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes the name for this user only; another user's category of the same name stays.
     */
    public void deleteCategory(String category, int uid) {
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        try {
            String where = "cat_name =? and cat_uid =? ";
            String arg[] = {category, String.valueOf(uid)};
            // Only the cataloge row goes; words still tagged with this category stay until
            // deleteWordsInCategory removes them.
            sqLiteDatabase.delete("cataloge", where, arg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ArrayList<String> getCategoryNames(int uid) {
        ArrayList<String> categories = new ArrayList<>();
        SQLiteDatabase sqLiteDatabase = getReadableDatabase();
        Cursor cursor = null;
        try {
            // No ORDER BY, so names come back in whatever order SQLite returns them.
            String query = "SELECT * FROM cataloge where cat_uid =? ";
            String arg[] = {String.valueOf(uid)};
            cursor = sqLiteDatabase.rawQuery(query, arg);
            while (cursor.moveToNext()) {
                categories.add(cursor.getString(cursor.getColumnIndex("cat_name")));
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return categories;
    }

    /**
     * Substring match: "ab" becomes "%ab%" and finds "cab" or "Abby", since SQLite's LIKE ignores
     * ASCII case. An empty searchText gives "%%", which lists all of the user's words with a
     * non-null word, and a % or _ typed by the user also acts as a wildcard.
     */
    public ArrayList<Word> searchWords(String searchText, int uid) {
        ArrayList<Word> result = new ArrayList<>();
        SQLiteDatabase sqLiteDatabase = getReadableDatabase();
        try {
            String query = "SELECT * FROM words WHERE uid =?  and  word like ? ";
            String arg[] = {String.valueOf(uid), "%" + searchText + "%"};
            Cursor cursor = sqLiteDatabase.rawQuery(query, arg);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    Word newWord = new Word();
                    newWord.setId(cursor.getInt(cursor.getColumnIndex("id")));
                    newWord.setUid(cursor.getInt(cursor.getColumnIndex("uid")));
                    newWord.setWord(cursor.getString(cursor.getColumnIndex("word")));
                    newWord.setMean(cursor.getString(cursor.getColumnIndex("mean")));
                    newWord.setCategory(cursor.getString(cursor.getColumnIndex("category")));
                    newWord.setDescription(cursor.getString(cursor.getColumnIndex("description")));
                    newWord.setExternalValue(cursor.getInt(cursor.getColumnIndex("external")));
                    result.add(newWord);
                }
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Removes this user's words of the category; other users' words are kept.
     */
    public void deleteWordsInCategory(String category, int uid) {
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        try {
            String where = "category =? and uid =? ";
            String arg[] = {category, String.valueOf(uid)};
            sqLiteDatabase.delete("words", where, arg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ArrayList<Word> getWords(int uid) {
        ArrayList<Word> words = new ArrayList<Word>();
        SQLiteDatabase sqLiteDatabase = getReadableDatabase();
        Cursor cursor = null;
        try {
            // Sorted by category descending; order within one category is not set by the query.
            String query = "SELECT *  FROM words where  uid =?  order by  category desc ; ";
            String selectionArgs[] = {String.valueOf(uid)};
            cursor = sqLiteDatabase.rawQuery(query, selectionArgs);
            if (cursor == null)
                return words;
            while (cursor.moveToNext()) {
                Word newWord = new Word();
                newWord.setId(cursor.getInt(cursor.getColumnIndex("id")));
                newWord.setUid(cursor.getInt(cursor.getColumnIndex("uid")));
                newWord.setWord(cursor.getString(cursor.getColumnIndex("word")));
                newWord.setMean(cursor.getString(cursor.getColumnIndex("mean")));
                newWord.setCategory(cursor.getString(cursor.getColumnIndex("category")));
                newWord.setDescription(cursor.getString(cursor.getColumnIndex("description")));
                newWord.setExternalValue(cursor.getInt(cursor.getColumnIndex("external")));
                words.add(newWord);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs even after an early return; if rawQuery threw, cursor is still null here.
            if (cursor != null)
                cursor.close();
        }


        return words;
    }

    /**
     * Deletes by row id for any user; returns 1 or 0 since id is the primary key, or -1 if delete
     * threw.
     */
    public int deleteWord(int id) {
        SQLiteDatabase database = getWritableDatabase();
        String wherClause = "id=?";
        String selectionArgs[] = {String.valueOf(id)};
        int result = -1;
        try {
            result = database.delete("words", wherClause, selectionArgs);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        try {
            String createTableQuery = "CREATE TABLE  IF NOT EXISTS words(" +
                    "id INTEGER  PRIMARY KEY AUTOINCREMENT  ," +
                    "uid INTEGER  ,"+
                    "word TEXT ," +
                    "mean TEXT ," +
                    "category TEXT ," +
                    "description TEXT ," +
                    "external INTEGER   DEFAULT 0 );";

            db.execSQL(createTableQuery);
            // The composite key lets different users share a category name but allows each name
            // once per user.
            String createCattable = "CREATE TABLE  IF NOT EXISTS cataloge(" +
                    "cat_name TEXT ,"+
                    "cat_uid INTEGER  "+
                    ",PRIMARY KEY (cat_name,cat_uid) );";
            db.execSQL(createCattable);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        try {
            // Drops both tables before recreating them, so every user's words and categories are
            // lost.
            String query = "DROP TABLE IF EXISTS words";
            db.execSQL(query);
            query = "DROP TABLE IF EXISTS cataloge;";
            db.execSQL(query);


            onCreate(db);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        try {
            // Same drop-and-recreate as onDowngrade; it runs only when the version number in the
            // constructor is raised.
            String query = "DROP TABLE IF EXISTS words";
            db.execSQL(query);
            query = "DROP TABLE IF EXISTS cataloge;";
            db.execSQL(query);


            onCreate(db);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
