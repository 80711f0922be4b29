/*
 * Unchecked exception that carries an integer error id beside its message and optional cause, so
 * callers can branch on getErrorId instead of parsing the message text.
 */
package com.obberel.kdyapp.exception;

public class KdyAppException extends RuntimeException {

    private int errorId;

    public KdyAppException(int errorId, String errorMessage) {
        super(errorMessage);
        this.errorId = errorId;
    }

    public KdyAppException(int errorId, String errorMessage, Throwable throwable) {
        super(errorMessage, throwable);
        this.errorId = errorId;
    }

    public int getErrorId() {
        return errorId;
    }
}
