/*
 * Holds two strings fixed at construction and returns them unchanged through its two getters;
 * there are no setters.
 */
package com.cyrenex.stringer.database.contentprovider.pair;

public class StringPair {

    private String first;
    private String second;

    public StringPair(String first, String second) {

        this.first = first;
        this.second = second;
    }

    public String getFirst() {
        return first;
    }

    public String getSecond() {
        return second;
    }
}
