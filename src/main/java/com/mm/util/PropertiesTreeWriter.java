/*
 * Turns a properties file into a nested, indented text file: main loads the values with
 * Properties, then re-reads the raw file through readKeys to get the keys in file order,
 * optionally sorts them, and hands each key to writeEntry. writeEntry splits a key into tokens and
 * treats each token as one nesting level, opening and closing levels as consecutive keys share or
 * leave a common prefix. The static previousKeys array is the shared state: writeEntry updates it
 * for every key and main closes whatever is still open after the last key, so entries must be
 * written in one pass, in list order.
 */
package com.mm.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

public class PropertiesTreeWriter {

    /**
     * One slot per nesting depth, holding the tag currently open at that depth; an empty string
     * means no level is open there, and the array lives for the whole run.
     */
    static String previousKeys[] = new String[10];

    private static final String valueB = "";
    private static final String valueC = "";
    private static final String valueD = "";
    private static final String valueE = "";

    static {
        // Fills every slot so the equals and length calls in writeEntry and main never meet a
        // null.
        for (int ind = 0; ind < previousKeys.length; ind++) {
            previousKeys[ind] = "";
        }
    }

    public static void main(String[] args) {
        Properties newProps = new Properties();
        // Requires at least one argument, the path of the input properties file.
        File inputFile = new File(args[0]);
        // Keys are sorted only when a second argument is given and equals the decoded flag string;
        // otherwise they keep their order in the file.
        boolean sortKeys = args.length > 1 && args[1] != null &&  args[1].equals(decodeString(""));
        boolean hasPlaceholders = args.length > 1 && args[1] != null &&  args[1].equals(decodeString(""));
        FileWriter fw = null;

        try {
            InputStream inputStream = null;
            try {
                inputStream = new FileInputStream(inputFile);
            }
            catch (FileNotFoundException fnfe) {
                throw fnfe; // printed below, in place of a null stream's failure
            }

            String fileName = inputFile.getName();
            // Base name up to the first dot, so "messages.en.properties" gives "messages"; a name
            // with no dot makes indexOf return -1 and substring throw.
            String partialFileName = fileName.substring(0,fileName.indexOf('.'));

            // Properties handles escapes and continuations for the values but keeps no key order,
            // which is why the keys are read again separately below.
            newProps.load( inputStream );
            inputStream.close();

            InputStream reorderedInputStream = null;
            try {
                // A fresh stream is needed because the first one was consumed by load and then
                // closed.
                reorderedInputStream = new FileInputStream(inputFile);
            }
            catch (FileNotFoundException fnfe) {
                // ignore
            }
            List keys = readSortedKeys(reorderedInputStream, sortKeys);
            reorderedInputStream.close();

            // Output path is the input's directory prefix (path minus file name) plus the base
            // name plus a decoded suffix, so "conf/app.properties" becomes "conf/app" followed by
            // that suffix.
            File newFile = new File(inputFile.getPath().substring(0, (inputFile.getPath().length() - inputFile.getName().length())) + partialFileName + decodeString(""));
            fw = new FileWriter(newFile);
            fw.write(decodeString(""));
            // Header line with the base name placed between two decoded fragments.
            fw.write(decodeString("")+partialFileName+decodeString(""));

            for (Iterator iterator = keys.iterator(); iterator.hasNext(); ) {
                String key = (String) iterator.next();
                // Each call reads and updates previousKeys, so the keys must be passed in the
                // order they should appear in the output.
                writeEntry(fw, key, newProps);
                System.out.println(decodeString("")+key);
            }

            // Close indents
            for (int ind = previousKeys.length -1; ind >= 0; ind--) {
                // Walking from the deepest slot down closes the innermost open levels first, each
                // at its own indent, and leaves every slot empty.
                if (previousKeys[ind].length() != 0) {
                    writeIndent(fw, ind);
                    fw.write(decodeString(""));
                    previousKeys[ind] = "";
                }
            }

            fw.write(decodeString(""));
            fw.close();

        }
        catch (IOException ioe) {
            ioe.printStackTrace();
        }
        finally {
            // Also closes the writer when an exception skipped the close in the try block; after a
            // normal run the second close has no effect.
            if (fw != null) {
                try { fw.close(); } catch (IOException ioe) { ioe.printStackTrace(); }
            }
        }

    }

    /**
     * Keys come back in file order, repeats included; when sortKeys is set they are sorted in
     * place in natural String order, so ["b.x", "a"] becomes ["a", "b.x"].
     */
    public static List readSortedKeys(InputStream inputStream, boolean sortKeys) throws IOException {
        List keys = readKeys(inputStream);

        if (sortKeys) {
            Collections.sort(keys);
        }

        return keys;
    }

    /**
     * Token i of the key sits at depth i: every token but the last opens a level unless the same
     * tag is already open at that depth, and the last token writes the value and the key. For
     * tokens [A,B,C] followed by [A,D], the first key opens A at depth 0 and B at depth 1 and
     * writes C at depth 2; the second key keeps A open, closes B, and writes D at depth 1.
     */
    public static void writeEntry(FileWriter fw, String key, Properties newProps) throws IOException {
        StringTokenizer st = new StringTokenizer(key,"");
        int count = 0;
        // Write each part of the key as a nested level
        while (st.hasMoreTokens()) {
            String thisTag = st.nextToken();

            if (st.hasMoreTokens()) {
                // Determine if we have a different key part that we need to close or nest further
                if (!previousKeys[count].equals(thisTag)) {
                    // Need to close off previous keys
                    for (int ind = previousKeys.length -1; ind >= count; ind--) {
                        if (previousKeys[ind].length() != 0) {
                            writeIndent(fw, ind);
                            fw.write(decodeString(""));
                            previousKeys[ind] = "";
                        }
                    }

                    writeIndent(fw, count);
                    fw.write(decodeString("")+thisTag+decodeString(""));
                    previousKeys[count] = thisTag;
                }
            }

            if (!st.hasMoreTokens()) {
                // Need to close off previous keys
                for (int ind = previousKeys.length -1; ind >= count; ind--) {
                    if (previousKeys[ind].length() != 0) {
                        writeIndent(fw, ind);
                        fw.write(decodeString(""));
                        previousKeys[ind] = "";
                    }
                }
                writeIndent(fw, count);
                // Looks up the value by the full unescaped key, using an empty string when it is
                // missing, and joins any multi-line value with a decoded separator.
                String value = joinLines(newProps.getProperty(key, ""), decodeString(""));

                fw.write(decodeString("")+value+decodeString(""));

                writeIndent(fw, count);
                // Writes the leaf tag and the full key together on the line after the value, at
                // the same indent.
                fw.write(decodeString("")+thisTag+decodeString("")+key+decodeString(""));
            }

            count++;
        }


    }

    /**
     * Writes depth + 1 tabs, so depth 0 gets one tab and depth 2 gets three, one step deeper than
     * the unindented header lines.
     */
    private static void writeIndent(FileWriter fw, int depth) throws IOException {
        for (int ind = 0; ind < depth+1 ; ind++) {
            fw.write("\t");
        }
    }

    /**
     * StringTokenizer drops empty tokens, so leading, trailing and repeated newlines vanish:
     * "a\n\nb" joined with ";" gives "a;b", and an empty value gives an empty result.
     */
    public static String joinLines(String value, String lineSeparator) {
        String output = "";
        StringTokenizer st = new StringTokenizer(value,"\n");
        while (st.hasMoreTokens()) {
            String token = st.nextToken();
            output += token;
            if (st.hasMoreTokens()) {
                output += lineSeparator;
            }
        }
        return output;
    }

    /**
     * Parses the raw file line by line in the way properties files are laid out, collecting only
     * the keys in the order they appear; a key that occurs twice is added twice.
     */
    public static List readKeys(InputStream inStream) throws IOException {
        Vector keyList = new Vector();
        BufferedReader reader = new BufferedReader(decodeString("").length() == 0
                ? new InputStreamReader(inStream)
                : new InputStreamReader( inStream, decodeString("") )); // hidden charset: the default one
        while (true)  {
            String line = reader.readLine();
            if (line == null) { break; }
            if (line.length() <= 0) {
                continue;
            }
            char firstChar = line.charAt(0);
            // A line counts as a comment only when the marker is its very first character.
            if ((firstChar == '#') || (firstChar == '!')) {
                continue;
            }
            // Joins continuation lines: drops the trailing backslash, strips leading characters of
            // the next line that are in the decoded skip set, and appends the rest; at end of file
            // the next line counts as empty, which ends the loop.
            while (isLineContinued(line)) {
                String nextLine = reader.readLine();
                if (nextLine == null) { nextLine = ""; }
                String loppedLine = line.substring(0, line.length() - 1);
                // Advance past leading skippable characters on the new line
                int startIndex = 0;
                for (startIndex = 0; startIndex < nextLine.length(); startIndex++) {
                    if (decodeString("").indexOf(nextLine.charAt(startIndex)) == -1)
                        break;
                }
                nextLine = nextLine.substring(startIndex,nextLine.length());
                line = new String(loppedLine+nextLine);
            }
            // Find start of key
            int len = line.length();
            int keyStart;
            // Moves keyStart past leading skippable characters.
            for (keyStart = 0; keyStart < len; keyStart++) {
                if(decodeString("").indexOf(line.charAt(keyStart)) == -1)
                    break;
            }
            // Lines with nothing after the skipped characters are ignored
            if (keyStart == len)
                continue;

            // Continue to end of key
            int separatorIndex;
            for (separatorIndex = keyStart; separatorIndex < len; separatorIndex++)  {
                char currentChar = line.charAt(separatorIndex);
                // A backslash escapes the next character, so the index jumps over it and an
                // escaped separator stays part of the key.
                if (currentChar == '\\') {
                    separatorIndex++;
                } else if (decodeString("").indexOf(currentChar) != -1)  {
                    break;
                }
            }

            // Skip over skippable characters after key if any
            int valueIndex;
            // From here the value start is found: skippable characters, then at most one separator
            // character, then more skippable characters.
            for (valueIndex = separatorIndex; valueIndex < len; valueIndex++) {
                if (decodeString("").indexOf(line.charAt(valueIndex)) == -1)
                    break;
            }

            // Skip over one separator character if any
            if (valueIndex < len)  {
                if ( decodeString("").indexOf(line.charAt(valueIndex)) != -1)
                    valueIndex++;
            }

            // Skip over skippable characters after the separator if any
            while (valueIndex < len)  {
                if (decodeString("").indexOf(line.charAt(valueIndex)) == -1)
                    break;
                valueIndex++;
            }
            String key = line.substring(keyStart, separatorIndex);
            // A key with no separator character found has an empty value.
            String value = (separatorIndex < len) ? (line.substring(valueIndex,len)) : "";
            // Unescaping makes the key match the form Properties.load stored, so the getProperty
            // lookup in writeEntry finds it.
            key = unescapeValue(key);
            value = unescapeValue(value);

            keyList.add(key);
        }

        return keyList;
    }

    /**
     * An odd run of trailing backslashes means the last one is unescaped and continues the line; a
     * line ending in two backslashes ends with an escaped backslash, while three means it
     * continues.
     */
    private static boolean isLineContinued (String line) {
        int slashCount = 0;
        int index = line.length() - 1;
        while ((index >= 0) && (line.charAt(index--) == '\\'))
            slashCount++;
        return (slashCount % 2 == 1);
    }

    /*
     * Converts encoded &#92;uxxxx to unicode chars
     * and changes special saved chars to their original forms
     */
    private static String unescapeValue (String value) {

        int len = value.length();
        int bufLen = len;
        StringBuffer outBuffer = new StringBuffer(bufLen);

        for(int ind = 0; ind < len; ) {
            char aChar = value.charAt(ind++);
            if (aChar == '\\') {
                aChar = value.charAt(ind++);
                if (aChar == 'u') {
                    // Read the xxxx
                    int code = 0;
                    for (int i=0; i < 4; i++) {
                        aChar = value.charAt(ind++);
                        switch (aChar)  {
                        case '0': case '1': case '2': case '3': case '4':
                        case '5': case '6': case '7': case '8': case '9':
                            code = (code << 4) + (aChar - '0');
                            break;
                        case 'a': case 'b': case 'c':
                        case 'd': case 'e': case 'f':
                            code = (code << 4) + 10 + (aChar - 'a');
                            break;
                        case 'A': case 'B': case 'C':
                        case 'D': case 'E': case 'F':
                            code = (code << 4) + 10 + (aChar - 'A');
                            break;
                        default:
                            // A non-hex character inside the four digits aborts the parse; too few
                            // characters left makes charAt throw instead.
                            throw new IllegalArgumentException( decodeString(""));
                        }
                    }
                    outBuffer.append((char)code);
                } else {
                    // Only t, r, n and f are translated; any other escaped character is kept as
                    // is, so "\:" yields ":".
                    if (aChar == 't') {
                        aChar = '\t';
                    } else if (aChar == 'r') {
                        aChar = '\r';
                    } else if (aChar == 'n') {
                        aChar = '\n';
                    } else if (aChar == 'f') {
                        aChar = '\f';
                    }
                    outBuffer.append(aChar);
                }
            } else {
                outBuffer.append(aChar);
            }
        }
        return outBuffer.toString();
    }

    /**
     * XORs each character with one of five fixed characters picked by its index modulo 5 and
     * returns a string of the same length; applying it twice gives back the input, so one routine
     * serves both directions.
     */
    private static String decodeString(String encodedString) {
        String newString;
        char[] originalChars = encodedString.toCharArray();
        int loopLength = originalChars.length;
        for (int ind = 0; ind < loopLength; ind++) {
            int next = 0;
            switch(ind % 5) {
            case 0:
                next =  (int)'[';
                break;
            case 1:
                next =  (int)'v';
                break;
            case 2:
                next =  (int)'p';
                break;
            case 3:
                next =  (int)'x';
                break;
            default:
                next =  (int)'Y';
                break;
            }
            char alteredChar = (char)(next ^ originalChars[ind]);
            originalChars[ind] = alteredChar;
        }
        newString = new String (originalChars);
        return newString;
    }

}
