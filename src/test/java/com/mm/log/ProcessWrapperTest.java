package com.mm.log;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ProcessWrapperTest {
  @Test
  public void startsACommandAndWaitsForItsExit() throws Exception {
    ProcessWrapper process = new ProcessWrapper(new String[] { "sh", "-c", "exit 3" });
    assertEquals(3, process.waitFor());
  }
}
