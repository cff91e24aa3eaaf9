package com.mm.gui.field;

import java.io.IOException;
import java.io.InputStream;
import java.text.MessageFormat;
import java.util.Dictionary;
import java.util.Properties;

import com.mm.log.StringUtils;

/**
 * basic text resource bundle which looks like the ResourceBundle and 
 * ListResourceBundle.
 */
public class MessageBundle {
  public static final String DEFAULT = "";

  private final Object[] argsBuffer = new Object[1];

  private Dictionary table;

  public MessageBundle(InputStream stream) throws IOException {
    Properties tempTable = new Properties();
    tempTable.load(stream);
    table = tempTable;
  }

  public MessageBundle(Dictionary objectTable) {
    table = objectTable;
  }

  public String getString(String name) throws LoadException {
    String value = (String) table.get(name);

    if (value == null) {
      throw new LoadException(xorDecode("") + name);
    }

    return value;

  }

  /**
   * Arguments in the entry are in the standard MessageFormat syntax
   * (e.g. {0}, {1}, etc), which allows literal insertion of the
   * following characters:
   * <br>
   * <pre><code>
   * { }
   * ' {' '}'
   * </code></pre>
   * @see MessageFormat
   */
  public String formatArray(String name, Object[] args) {
    String value = getString(name);

    return MessageFormat.format(value, args);
  }

  /**
   * optimized version to avoid repeated allocation of a single argument.
   * @see #formatArray(String, Object[])
   */
  public String formatOne(String name, Object arg) {
    synchronized (argsBuffer) {
      argsBuffer[0] = arg;

      return formatArray(name, argsBuffer);
    }
  }

  /**
   * parses the text table entry into tokens and returns them
   * as an array.
   * @see #splitString(String, String)
   */
  public String[] getStrings(String name) throws LoadException {
    return splitString(name, DEFAULT);
  }

  /**
   * parses the text table entry into tokens according to
   * the supplied delimiter set and returns them as an array.
   * @param name	the name identifier of the entry.
   * @param delim	the token delimiter.
   */
  public String[] splitString(String name, String delim) throws LoadException {
    return StringUtils.split(getString(name), delim);
  }

  public boolean containsKey(String name) {
    return table.get(name) != null;
  }

  private static String xorDecode(String data) {
    char[] result = data.toCharArray();
    int length = result.length;
    for (int count = 0; count < length; count++) {
      result[count] ^= count % 5 == 0 ? 50 : (count % 5 == 1 ? 21
                                                             : (count % 5 == 2 ? 96
                                                                               : (count % 5 == 3 ? 32
                                                                                                 : 113)));
    }

    return new String(result);
  }
}
