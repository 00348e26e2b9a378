/*
 * A checked exception whose only content is its message.
 */
package com.quareto.sociax.thinksnsbase.exception;

public class DataInvalidException extends Exception {

    public DataInvalidException(String message) {
        super(message);
    }
}
