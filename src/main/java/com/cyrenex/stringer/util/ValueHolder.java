package com.cyrenex.stringer.util;

/**
 * Returns and sets the current value of integer.
 */
public class ValueHolder {
    /**
     * Mutable int holder that starts at 0 until setValue is called.
     */
    private int value;

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
