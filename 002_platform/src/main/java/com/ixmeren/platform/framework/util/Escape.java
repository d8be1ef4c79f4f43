package com.ixmeren.platform.framework.util;

/**
 * Makes text safe to write into an xml document.
 */
public class Escape {

    /**
     * Replaces the characters xml does not allow by \\uXXXX and cuts the
     * result to a maximum length.
     *
     * @param s the text, may be null
     * @param maxLen the maximum length of the result
     * @return the escaped text
     */
    public static String escape(String s, int maxLen) {
        if (s == null) {
            return null;
        }
        StringBuffer buf = new StringBuffer();
        for (int i = 0; i < s.length() && buf.length() < maxLen; i++) {
            char c = s.charAt(i);
            if (c == 0x9 || c == 0xA || c == 0xD || (c >= 0x20 && c <= 0xD7FF)
                || (c >= 0xE000 && c <= 0xFFFD)) {
                buf.append(c);
            } else if (Character.isHighSurrogate(c) && i + 1 < s.length()
                && Character.isLowSurrogate(s.charAt(i + 1)) && buf.length() + 2 <= maxLen) {
                buf.append(c).append(s.charAt(++i));
            } else {
                String hex = Integer.toHexString(c);
                buf.append("\\u").append("0000".substring(hex.length())).append(hex);
            }
        }
        // A six-character escape can run past maxLen; this cut brings the result back to maxLen. A
        // maxLen of 0 gives "".
        return buf.length() > maxLen ? buf.substring(0, maxLen) : buf.toString();
    }
}
