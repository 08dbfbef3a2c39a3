/*
 * Integer identifiers for string resources naming a preference file and a theme key.
 */
package com.valdato.radd;

public final class R$string {
    public static final int preference_file_key = 0x7f13094c;
    public static final int preference_theme_key = 0x7f13094d;
}
