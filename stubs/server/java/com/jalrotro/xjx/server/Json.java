// Part of the stand-in for the app's backend server, which can't be had (see BackendServer).
package com.jalrotro.xjx.server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Small builders for answer data: maps and lists that Gson writes as JSON. */
final class Json {

    private Json() {
    }

    /** obj("a", 1, "b", "x") -> {"a":1,"b":"x"}; null values are left out. */
    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            if (kv[i + 1] != null) {
                m.put(String.valueOf(kv[i]), kv[i + 1]);
            }
        }
        return m;
    }

    static List<Object> list(Object... items) {
        return new ArrayList<>(Arrays.asList(items));
    }

    /** A page of items as the app's PageBean reads it: {hasMore, items}. */
    static Map<String, Object> page(List<?> all, long pageNum, long pageSize) {
        List<?> items = slice(all, pageNum, pageSize);
        return obj("hasMore", pageNum * pageSize < all.size(), "items", items,
                "pageNum", pageNum, "pageSize", pageSize, "total", all.size());
    }

    /** Page pageNum (from 1) of pageSize items. */
    static <T> List<T> slice(List<T> all, long pageNum, long pageSize) {
        int from = (int) Math.max(0, (Math.max(pageNum, 1) - 1) * pageSize);
        int to = (int) Math.min(all.size(), from + pageSize);
        return from >= to ? new ArrayList<T>() : new ArrayList<>(all.subList(from, to));
    }

    /** Money with two decimals, as text. */
    static String money(double v) {
        return String.format(java.util.Locale.US, "%.2f", v);
    }

    /** A number as short text: 0 -> "0", 10.5 -> "10.5". */
    static String plain(double v) {
        return v == Math.rint(v) ? String.valueOf((long) v) : String.valueOf(v);
    }

    static double round2(double v) {
        return Math.round(v * 100) / 100.0;
    }
}
