/*
 * Collects key/value pairs and prints one line per pair. Each key is padded on the left with
 * spaces so that all keys end in the same column, and the separator and the value follow it. Each
 * add records the longest key length seen, which print uses for the padding, and clear resets both
 * the list and that width.
 */
package com.ixmeren.platform.sdk.test;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

/**
 * A class to faciliate printing out multiple key-value pairs f or which you
 * want to display the keys right justified and values left justified, e.g.
 *
 *      -50          : no
 *      A-Really-Long-Property-Key.tooLong : yes
 *      Some-Property: 33
 *
 * <p>
 *
 */
public class ColumnOutputPrinter {

  private String _separator;
  private List _elements = new ArrayList();
  /**
   * Length of the longest key added since construction or the last clear, where a null key counts
   * as 0.
   */
  private int _maxKeyLength = 0;

  private static class Element {
    String _key;
    String _value;

    private Element(String key, String value) {
      _key = key;
      _value = value;
    }
  }

  public ColumnOutputPrinter() {
    this(": ");
  }

  public ColumnOutputPrinter(String separator) {
    _separator = separator;
  }

  public void add(String key, String value) {
    _elements.add(new Element(key, value));
    _maxKeyLength = Math.max(_maxKeyLength, length(key));
  }

  public void add(String key, Object value) {
    // A null value is stored as null, and print then writes nothing after the separator.
    add(key, value == null ? null : value.toString());
  }

  public void add(String key, long value) {
    add(key, Long.toString(value));
  }

  public void add(String key, boolean value) {
    add(key, value ? "yes" : "no");
  }

  public void clear() {
    _elements.clear();
    _maxKeyLength = 0;
  }

  public void print() {
    print(null, System.out);
  }

  public void print(String prefix) {
    print(prefix, System.out);
  }

  public void print(String prefix, PrintStream stream) {
    StringBuffer buffer = new StringBuffer();
    Element e;

    for(int i = 0, count = _elements.size(); i < count; i++) {
      if (prefix != null) {
        buffer.append(prefix);
      }

      e = (Element)_elements.get(i);
      String key = e._key;
      String value = e._value;

      // Printing stops at the first entry whose key and value are both null or empty, so no
      // entries after it are printed; the prefix already appended for that row is never written.
      if (length(key) == 0 && length(value) == 0 ) return;

      // Example: with keys "-50" and "Some-Property" (13 characters), "-50" gets 10 spaces, so
      // both keys end at column 13.
      addSpaces(buffer,(_maxKeyLength-length(key)));

      if (key != null) {
        buffer.append(key);
      }

      buffer.append(_separator);

      if (value != null) {
        buffer.append(value);
      }

      stream.println(buffer.toString());
      // Empties the buffer so the next row starts fresh, prefix included.
      buffer.setLength(0);
    }
  }

  private void addSpaces(StringBuffer buffer, int count) {
    for(int i = 0; i < count; i++) {
      buffer.append(' ');
    }
  }

  private int length(String s) {
    return s == null ? 0 : s.length();
  }
}
