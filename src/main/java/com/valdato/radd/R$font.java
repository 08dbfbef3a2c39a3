/*
 * Holds fixed integer identifiers for the app's font resources, one static constant per font.
 */
package com.valdato.radd;

public final class R$font {
    public static final int my_fonts = 0x7f090007;
    public static final int sf_ui_text_bold = 0x7f090016;
    public static final int sf_ui_text_heavy = 0x7f090017;
    public static final int sf_ui_text_regular = 0x7f090018;
}
