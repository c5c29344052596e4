/*
 * Checked exception whose message is the non-OK status of a directions response.
 */
package com.brarivel.googledirections;

public class DirectionException extends Exception {
    public DirectionException(String text) {
        super(text);
    }
}
