package com.mm.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.mm.gui.cellrenderer.DurationCellRenderer;

/** The three stand-alone tools, each run through its main. */
public class ToolsTest {

    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @Test
    public void treeWriterPrintsAndWritesTheKeysOfItsFileInTheirOrder() throws Exception {
        File input = new File(dir.getRoot(), "keys.properties");
        try (InputStream in = getClass().getResourceAsStream("/tools/keys.properties")) {
            Files.copy(in, input.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        // the key separator is hidden, so each line after the comment is a key as a whole, alpha.beta=1 too
        List<String> keys = Files.readAllLines(input.toPath());
        keys = keys.subList(1, keys.size());
        String printed = run(() -> PropertiesTreeWriter.main(new String[] {input.getPath()}));
        assertEquals(keys, Arrays.asList(printed.split(System.lineSeparator())));
        String tree = new String(Files.readAllBytes(new File(dir.getRoot(), "keys").toPath()));
        int at = 0;
        for (String key : keys)
            assertTrue(key, (at = tree.indexOf(key, at)) >= 0); // after the key before it
    }

    @Test
    public void toolsRunOnTheirInput() throws Exception {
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
