/*
 * A checked exception holding just a message string.
 */
package com.quareto.sociax.thinksnsbase.exception;

public class ApiException extends Exception {

    public ApiException(String message) {
        super(message);
    }
}
