/*
 * Callback that CancelAction invokes when the progress panel's cancel control fires.
 */
package com.mm.gui.layout2;

public interface Cancellable {
    void cancel();
}
