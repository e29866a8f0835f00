/*
 * Compares keys with String.compareTo, which orders by UTF-16 code units; a null key throws
 * NullPointerException.
 */
package com.jalrotro.xjx.util;

import java.util.Comparator;

/**
 * Orders map keys alphabetically (for a TreeMap).
 */
public class MapKeyComparatorUtil implements Comparator<String> {

    @Override
    public int compare(String key1, String key2) {
        return key1.compareTo(key2);
    }
}
