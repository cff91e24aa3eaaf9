/*
 * Unchecked exception that only this package can create, with an optional message.
 */
package com.mm.gui.field;

public class LoadException extends RuntimeException {

    LoadException() {
    }

    LoadException(String msg) {
        super(msg);
    }
}
