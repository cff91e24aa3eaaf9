package com.mm.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Properties;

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
    public void propertyListingPrintsElevenSectionsThatLackNoNameOfItsList() throws Exception {
        String listing = run(() -> PropertyListing.main(new String[0]));
        // the hidden resource names read as empty, so the main list and each locale's list are one list: each
        // section is its locale, the mark for no name missing and a blank line (hidden texts: empty lines)
        assertFalse(PropertyListing.readResourceList("").isEmpty()); // names to compare, none of them printed
        String n = System.lineSeparator();
        assertEquals(String.join("", Collections.nCopies(11, n + n + n)), listing);
        Properties props = new Properties();
        props.setProperty("b", "2");
        props.setProperty("c", "3");
        // a name only the locale's list holds: the main list's names after it are printed as missing
        List<String> main = Arrays.asList("a", "b", "c");
        listing = run(() -> PropertyListing.printComparison(props, main, Arrays.asList("a", "x")));
        assertEquals("b2" + n + "c3" + n + n, listing);
    }

    @Test
    public void durationsPrintEachOfTheirSecondsFormatted() throws Exception {
        String durations = run(() -> DurationCellRenderer.main(new String[0]));
        String expected = "";
        for (int seconds : new int[] {60, 52, 69, 120, 3600})
            expected += DurationCellRenderer.formatDuration(seconds) + System.lineSeparator();
        assertEquals(expected, durations);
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
