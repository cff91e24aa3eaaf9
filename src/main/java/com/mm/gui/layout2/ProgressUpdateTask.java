/*
 * Runnable that sets a ProgressPanel's bar to a stored value and refreshes it. Values above 100
 * are ignored, and outside debug mode negative values are ignored too, so only 0 through 100 reach
 * the bar.
 */
package com.mm.gui.layout2;

class ProgressUpdateTask implements Runnable {
    private final int value;
    private final ProgressPanel owner;

    ProgressUpdateTask(ProgressPanel panel, int progress) {
        owner = panel;
        value = progress;
    }

    public void run() {
        boolean debug = ConsolePane.debugMode;
        int current = value;
        if(!debug) {
            if(current < 0) return;
            current = value;
        }

        if(current > 100)
            return;

        ProgressPanel.progressBarOf(owner).setValue(value);
        ProgressPanel.progressBarOf(owner).updateUI();
    }
}
