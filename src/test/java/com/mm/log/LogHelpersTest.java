package com.mm.log;

import static com.app.gui.TestWindow.await;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The helpers the window's jobs run on: the process wrapper and the shell runner. */
public class LogHelpersTest {

    @Test
    public void aStringWrittenToTheProcessReachesIt() throws Exception {
        ProcessWrapper cat = new ProcessWrapper("cat");
        try {
            cat.write("hello\n");
            StringBuffer out = new StringBuffer();
            await(() -> out.append(cat.readOutput()).toString().equals("hello\n"));
        } finally {
            cat.destroy();
        }
    }

    @Test(timeout = 30000)
    public void aCommandThatWritesMuchOutputEnds() throws Exception {
        ShellRunner.runCommand("seq 1 200000"); // the shell's name is hidden: the command runs by itself
    }
}
