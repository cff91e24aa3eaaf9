/*
 * Callback that receives a string of text input.
 */
package com.mm.gui.layout2;

public interface TextListener {
    void accept(String textInput);
}
