/*
 * Collects the named text styles as replaceable vars. Composables such as RADDTextField read them
 * when they compose, so replacing one changes text composed afterwards. A TextStyle already built
 * from the old value keeps the old values.
 */
package com.valdato.radd.tokens

import com.valdato.radd.`R$font`
import com.valdato.radd.foundations.RADDTextStyle

/**
 * The library's text styles. They are vars so an app can put its own fonts and sizes in place
 * before any text reads them; the defaults use the library's SF UI Text fonts, with the display
 * styles in the heavy weight.
 */
@Suppress("MemberVisibilityCanBePrivate", "unused")
object RADDTextStyles {
    /**
     * Medium body text, bold and regular: 16sp on an 18sp line.
     */
    var bodyMBold: RADDTextStyle = RADDTextStyle(
        font = `R$font`.sf_ui_text_bold,
        fontSize = 16,
        lineHeight = 18
    )

    /**
     * RADDTextField draws its input text in this style.
     */
    var bodyMRegular: RADDTextStyle = RADDTextStyle(
        font = `R$font`.sf_ui_text_regular,
        fontSize = 16,
        lineHeight = 18
    )

    var bodySBold: RADDTextStyle = RADDTextStyle(
        font = `R$font`.sf_ui_text_bold,
        fontSize = 14,
        lineHeight = 16
    )

    /**
     * RADDTextField shows its error message in this style.
     */
    var bodySRegular: RADDTextStyle = RADDTextStyle(
        font = `R$font`.sf_ui_text_regular,
        fontSize = 14,
        lineHeight = 16
    )

    var buttonL: RADDTextStyle = RADDTextStyle(
        font = `R$font`.sf_ui_text_bold,
        fontSize = 18,
        lineHeight = 20
    )

    /**
     * buttonM and buttonS set the line height equal to the font size, so their lines have no extra
     * leading.
     */
    var buttonM: RADDTextStyle = RADDTextStyle(
        font = `R$font`.sf_ui_text_bold,
        fontSize = 16,
        lineHeight = 16
    )

    var buttonS: RADDTextStyle = RADDTextStyle(
        font = `R$font`.sf_ui_text_bold,
        fontSize = 12,
        lineHeight = 12
    )

    /**
     * The display sizes, largest first, all use the heavy font.
     */
    var displayL: RADDTextStyle = RADDTextStyle(
        font = `R$font`.sf_ui_text_heavy,
        fontSize = 56,
        lineHeight = 64
    )

    var displayM: RADDTextStyle = RADDTextStyle(
        font = `R$font`.sf_ui_text_heavy,
        fontSize = 40,
        lineHeight = 50
    )

    var displayS: RADDTextStyle = RADDTextStyle(
        font = `R$font`.sf_ui_text_heavy,
        fontSize = 32,
        lineHeight = 32
    )

    /**
     * linkL and linkM hold the same numbers as buttonL and buttonM, but they are separate vars, so
     * replacing one never changes the other.
     */
    var linkL: RADDTextStyle = RADDTextStyle(
        font = `R$font`.sf_ui_text_bold,
        fontSize = 18,
        lineHeight = 20
    )

    var linkM: RADDTextStyle = RADDTextStyle(
        font = `R$font`.sf_ui_text_bold,
        fontSize = 16,
        lineHeight = 16
    )

    var linkS: RADDTextStyle = RADDTextStyle(
        font = `R$font`.sf_ui_text_bold,
        fontSize = 14,
        lineHeight = 16
    )

    var microcopyBold: RADDTextStyle = RADDTextStyle(
        font = `R$font`.sf_ui_text_bold,
        fontSize = 12,
        lineHeight = 14
    )

    var microcopyRegular: RADDTextStyle = RADDTextStyle(
        font = `R$font`.sf_ui_text_regular,
        fontSize = 12,
        lineHeight = 14
    )

    var subtitleL: RADDTextStyle = RADDTextStyle(
        font = `R$font`.sf_ui_text_bold,
        fontSize = 18,
        lineHeight = 24
    )

    var subtitleM: RADDTextStyle = RADDTextStyle(
        font = `R$font`.sf_ui_text_regular,
        fontSize = 18,
        lineHeight = 24
    )

    var subtitleS: RADDTextStyle = RADDTextStyle(
        font = `R$font`.sf_ui_text_bold,
        fontSize = 16,
        lineHeight = 18
    )

    var titleL: RADDTextStyle = RADDTextStyle(
        font = `R$font`.sf_ui_text_bold,
        fontSize = 24,
        lineHeight = 28
    )

    var titleM: RADDTextStyle = RADDTextStyle(
        font = `R$font`.sf_ui_text_bold,
        fontSize = 20,
        lineHeight = 24
    )

    /**
     * Holds the same values as bodySBold, kept as its own var.
     */
    var titleS: RADDTextStyle = RADDTextStyle(
        font = `R$font`.sf_ui_text_bold,
        fontSize = 14,
        lineHeight = 16
    )
}
