/*
 * Mutable holder for one row of the words table, filled by WordDatabase from query results and
 * read by its insert and update methods and by the list adapter.
 */
package com.obsavik.keepinmind.dictionary;

public class Word {
    private int id;// unique for each word in  system
    private int uid;//unique for each user
    private String word;
    private String mean;
    private String category;
    private String description;
    /**
     * Read and written by two pairs of accessors, getExternal/setExternal and
     * getExternalValue/setExternalValue, which touch the same field.
     */
    private int external;

    public int getExternal() {
        return external;
    }

    public void setExternal(int external) {
        this.external = external;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public int getExternalValue() {
        return external;
    }

    public void setExternalValue(int external) {

        this.external = external;
    }

    public void setMean(String mean) {
        this.mean = mean;
    }

    public String getWord() {

        return word;
    }


    /**
     * There is no getter for uid; WordDatabase.insertWord takes the user id as a separate
     * argument.
     */
    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getMean() {
        return mean;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCategory() {

        return category;
    }

    public int getId() {
        return id;
    }

    public String getDescription() {
        return description;
    }
}
