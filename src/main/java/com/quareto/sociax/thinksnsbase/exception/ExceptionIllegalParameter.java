/*
 * A checked exception built from a message alone.
 */
package com.quareto.sociax.thinksnsbase.exception;

public class ExceptionIllegalParameter extends Exception {

    public ExceptionIllegalParameter(String message) {
        super(message);
    }
}
