/*
 * A checked exception that carries only a message.
 */
package com.quareto.sociax.t4.exception;

public class VerifyErrorException extends Exception {

    public VerifyErrorException(String message) {
        super(message);
    }
}
