package com.mm.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.mm.gui.cellrenderer.DurationCellRenderer;

/** The three stand-alone tools, each run through its main. */
public class ToolsTest {

    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @Test
    public void toolsRunOnTheirInput() throws Exception {
        File input = new File(dir.getRoot(), "keys.properties");
        try (InputStream in = getClass().getResourceAsStream("/tools/keys.properties")) {
            Files.copy(in, input.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        String printed = run(() -> PropertiesTreeWriter.main(new String[] {input.getPath()}));
        String tree = new String(Files.readAllBytes(new File(dir.getRoot(), "keys").toPath()));
        for (String key : new String[] {"menu.file.open", "menu.file.close", "menu.edit.copy", "status.ready"}) {
            assertTrue(key, printed.contains(key));
            assertTrue(key, tree.contains(key));
        }

        // eleven locale sections, each compared with the main list
        String listing = run(() -> PropertyListing.main(new String[0]));
        assertTrue(listing, listing.split("\n", -1).length > 11);

        String durations = run(() -> DurationCellRenderer.main(new String[0]));
        assertEquals(5, durations.split("\n").length);
    }

    private static String run(Runnable main) {
        PrintStream out = System.out;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        System.setOut(new PrintStream(bytes, true));
        try {
            main.run();
        } finally {
            System.setOut(out);
        }
        return bytes.toString();
    }
}
