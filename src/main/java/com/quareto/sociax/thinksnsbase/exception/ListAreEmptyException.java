/*
 * A checked exception that takes a message and nothing else.
 */
package com.quareto.sociax.thinksnsbase.exception;

public class ListAreEmptyException extends Exception {

    public ListAreEmptyException(String message) {
        super(message);
    }
}
