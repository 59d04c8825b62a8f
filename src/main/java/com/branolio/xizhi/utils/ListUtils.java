package com.branolio.xizhi.utils;

import java.util.List;

public class ListUtils {
    /**
     * Joins the elements of the provided {@code list} into a single
     * comma-separated string; returns an empty string for a null or empty list.
     */
    public static String join(List<String> list) {
        if (list == null || list.size() == 0) {
            return "";
        }
        // toString gives "[a, b]". Dropping the brackets and replacing ", " with "," gives "a,b".
        // A ", " inside an element is also collapsed.
        String listString = list.toString();
        listString = listString.substring(1, listString.length() - 1);
        listString = listString.replace(", ", ",");
        return listString;
    }
}
