/*
 * Holds one keyword as a single String, null until set.
 */
package com.xy.jdd.models;

public class KeywordBean {

    private String word;

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }
}
