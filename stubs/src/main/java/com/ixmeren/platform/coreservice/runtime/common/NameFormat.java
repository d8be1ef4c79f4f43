/*
 * Stand-in for Vista's NameFormat (a Vista server internal the project does
 * not hold): a user's display name is the parts present, in order, joined by
 * spaces; the nick name is not shown.
 */
package com.ixmeren.platform.coreservice.runtime.common;

public class NameFormat {

    public static String formatName(long learningContextId, String prefix, String given, String other,
        String family, String suffix, String nick) {
        StringBuffer name = new StringBuffer();
        String[] parts = { prefix, given, other, family, suffix };
        for (int i = 0; i < parts.length; i++) {
            if (parts[i] != null && parts[i].trim().length() > 0) {
                name.append(name.length() > 0 ? " " : "").append(parts[i].trim());
            }
        }
        return name.toString();
    }
}
