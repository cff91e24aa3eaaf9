/*
 * Static text helpers: word wrapping with paragraph breaks, splitting and joining by delimiters,
 * an alphanumeric check, a short class name, extraction of pipe-delimited records from a larger
 * text, and a one-line rendering of a Message. Fixed marker strings come from xorString. The
 * methods share no state; only parseRecordList reads LogControl.flag, which switches it to
 * scanning markers without collecting anything.
 */
package com.mm.log;

import com.mm.model.Message;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * String display and formatting utilities.
 */
public final class StringUtils {
    private StringUtils() {
    }

    /**
     * Rebuilds the text token by token into lines of at most maxLength characters, counting one
     * space before each word that is not first on its line. A break is emitted only before a word
     * that would overflow, so a token longer than maxLength stands alone unbroken. For tokens
     * "hello" and "world" with maxLength 10, the second costs 5+1=6 and 5+6=11 > 10, giving
     * "hello\nworld". With maxLength 0 every word gets its own line and newline tokens are
     * dropped.
     */
    public static final String wrapText(String str, int maxLength) {
        int currentLineLength = 0;
        boolean startOfLine = true;
        boolean previousLineEndsWithBreak = false;
        StringTokenizer tokenizer = new StringTokenizer(str, xorString(""), true);
        StringBuffer builder = new StringBuffer(500);

        while (tokenizer.hasMoreTokens()) {

            String currentWord = tokenizer.nextToken();
            // A lone newline token emits nothing, so the next word joins the current line after
            // one space; two newline tokens in a row become a blank line and the next word starts
            // a fresh line.
            if (currentWord.equals("\n")) {

                if (maxLength == 0)
                    continue;

                if (previousLineEndsWithBreak) {
                    builder.append('\n');
                    builder.append('\n');
                    currentLineLength = 0;
                    previousLineEndsWithBreak = false;
                    startOfLine = true;
                } else
                    previousLineEndsWithBreak = true;

                continue;

            }

            // Whitespace tokens emit nothing but reset the pending newline, so newline, space,
            // newline tokens do not make a paragraph break.
            if (currentWord.equals(" ") || currentWord.equals("\t")
                    || currentWord.equals("\f")) {

                previousLineEndsWithBreak = false;
                continue;
            }

            previousLineEndsWithBreak = false;
            int wordLength = currentWord.length();
            if (!startOfLine)
                wordLength++;

            if (!startOfLine && currentLineLength + wordLength > maxLength) {
                builder.append('\n');
                startOfLine = true;
                currentLineLength = 0;
            }

            if (!startOfLine)
                builder.append(' ');

            builder.append(currentWord);
            currentLineLength += wordLength;
            startOfLine = false;

        }

        String result = builder.toString();
        builder = null;
        return result;
    }

    /**
     * An empty string returns true, since no character is checked; Unicode letters and digits
     * count, not only ASCII.
     */
    public static final boolean isAlphanumeric(String str) {

        for (int i = 0; i < str.length(); i++) {
            if (Character.isLetterOrDigit(str.charAt(i)) == false)
                return false;
        }

        return true;
    }

    /**
     * Each character of delimiters separates tokens and no empty tokens are produced, so "a,,b"
     * split on "," gives two entries, and an empty source gives an empty array.
     */
    public static final String[] split(String source, String delimiters) {
        Vector values = new Vector();
        StringTokenizer tokenizer = new StringTokenizer(source, delimiters);

        while (tokenizer.hasMoreTokens())
            values.addElement(tokenizer.nextToken());

        String[] list = new String[values.size()];
        values.copyInto(list);
        return list;
    }

    public static final String join(String[] list, String delimiter) {
        StringBuffer buffer = new StringBuffer();

        for (int i = 0; i < list.length; i++) {
            if (i > 0)
                buffer.append(delimiter);

            buffer.append(list[i]);
        }

        return buffer.toString();
    }

    /**
     * Keeps the part after the last dot, so a nested class keeps its outer prefix, as in
     * "Outer$Inner".
     */
    public static final String simpleNameOf(Class cls) {
        String name = cls.getName();
        int startPos = name.lastIndexOf('.');
        return (startPos < 0) ? name : name.substring(startPos + 1);
    }

    /**
     * Returns whether the trimmed substring was added; result thus keeps first occurrences in
     * order, with no duplicates, and nothing is added when end runs past the text.
     */
    private static boolean addTrimmedIfAbsent(List result, String text, int start, int end) {
        if (end > text.length())
            return false;

        String value = text.substring(start, end).trim();
        if (!result.contains(value)) {
            result.add(value);
            return true;
        } else
            return false;
    }

    /**
     * Returns the index just past the first '|' at or after start, or -1; a hit is always at least
     * 1, hence the callers' > 0 tests.
     */
    private static int findPipeAfter(String text, int start) {
        for (int i = start; i < text.length(); i++) {
            if (text.charAt(i) == '|') {
                return i + 1;
            }
        }

        return -1;
    }

    /**
     * Collects each recognised record, from its marker up to its closing '|' (plus 32 characters
     * in the prefix form), trimmed and de-duplicated; null text gives an empty array.
     */
    public static Object[] parseRecordList(String text) {
        int flag = LogControl.flag;
        if (text == null)
            return new Object[0];

        ArrayList result = new ArrayList();
        int recordStart = 0;
        int searchFrom = 0;
        int pos;
        int dataStart;
        int dataEnd;
        boolean search = flag == 0;
        String head, req;

        while (true) {
            if (search) {
                recordStart = text.indexOf(xorString(""), searchFrom);
                if (recordStart < 0)
                    return result.toArray();
            }
            if (recordStart + 15 > text.length()) // a marker too close to the end, or a short input, starts no record
                return result.toArray();
            search = true;

            // The 15-character minimum covers the 5 characters skipped here, up to 3 more for the
            // head and the 7-character request, so both substrings below stay in bounds: 5+3+7=15.
            pos = recordStart + 5;
            searchFrom = pos;
            head = text.substring(pos, pos + 3);
            // With the flag set, only the record markers are scanned and nothing is collected
            if (flag != 0)
                continue;

            // One head form is skipped whole, a head starting with '|' skips just that character,
            // and any other head abandons this marker and resumes searching 5 characters past it.
            if (head.equals(xorString("")))
                pos += 3;
            else if (head.charAt(0) == '|')
                pos++;
            else
                continue;

            searchFrom = pos;
            req = text.substring(pos, pos + 7);
            // In the full-request form the search resumes after the closing '|', so text inside
            // the record is not rescanned for markers.
            if (req.equals(xorString(""))) {
                pos += 7;
                if ((dataStart = findPipeAfter(text, pos)) > 0 && (dataEnd = findPipeAfter(text, dataStart)) > 0) {
                    searchFrom = dataEnd;
                    addTrimmedIfAbsent(result, text, recordStart, dataEnd);
                }
            } else if (req.startsWith(xorString(""))) {
                pos += 5;
                if ((dataStart = findPipeAfter(text, pos)) > 0 && (dataEnd = findPipeAfter(text, dataStart)) > 0)
                    addTrimmedIfAbsent(result, text, recordStart, dataEnd + 32);
            }
        }
    }

    /**
     * getValueById(1) must hold a String or the cast fails; the digest is rendered by
     * Message.toHex.
     */
    public static String formatPacket(Message msg) {
        byte[] digest = msg.getDigest();
        String type = (String) msg.getValueById(1);
        int seqNo = msg.getIntById(2);

        return new StringBuffer().append(xorString("")).append(type).append("")
                .append(seqNo).append("").append(Message.toHex(digest)).append("").toString();

    }

    /**
     * XORs each character with one of five fixed keys picked by its index modulo 5, on a copy of
     * the characters; applying it twice returns the input.
     */
    private static String xorString(String str) {
        char[] xorChars = str.toCharArray();
        int maxlen = xorChars.length;
        for (int xi = 0; xi < maxlen; xi++) {
            int key = 0;
            switch (xi % 5) {
                case 0:
                    key = 0x0c;
                    break;
                case 1:
                    key = 0x3f;
                    break;
                case 2:
                    key = 0x58;
                    break;
                case 3:
                    key = 0x6c;
                    break;
                default:
                    key = 0x73;
            }
            xorChars[xi] = (char) (xorChars[xi] ^ key);
        }
        return new String(xorChars);
    }

}
