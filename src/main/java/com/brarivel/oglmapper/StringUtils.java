package com.brarivel.oglmapper;

/**
 * String helpers for the names the mapper builds from Orchard paths.
 */
public class StringUtils {

    public static String stringWithFirstLetterUppercase(String string) {
        if (string == null || string.isEmpty())
            return string;
        return Character.toUpperCase(string.charAt(0)) + string.substring(1);
    }

    public static String stringWithFirstLetterLowercase(String string) {
        if (string == null || string.isEmpty())
            return string;
        return Character.toLowerCase(string.charAt(0)) + string.substring(1);
    }
}
