/*
 * Sets the product's fonts, sizes and line heights into the shared RADDTextStyles tokens and
 * declares three standalone styles for use elsewhere. createProductTextStyles overwrites each
 * token in place, so it has to run before any text reads those tokens. Running it again reassigns
 * the same values. Every style uses one of three weights of one font family: bold, medium or
 * regular.
 */
package gr.dorvovik.box.boxCode.tokens

import com.valdato.radd.foundations.RADDTextStyle
import com.valdato.radd.tokens.RADDTextStyles
import gr.dorvovik.box.R

/**
 * Each assignment creates a new RADDTextStyle, so a reference read from RADDTextStyles before this
 * runs keeps the old object.
 */
fun createProductTextStyles() {

    RADDTextStyles.bodyMBold = RADDTextStyle(
        font = R.font.pfdintextpro_bold,
        fontSize = 16,
        lineHeight = 18
    )

    RADDTextStyles.bodyMRegular = RADDTextStyle(
        font = R.font.pfdintextpro_regular,
        fontSize = 16,
        lineHeight = 18
    )

    RADDTextStyles.bodySBold = RADDTextStyle(
        font = R.font.pfdintextpro_bold,
        fontSize = 14,
        lineHeight = 16
    )

    RADDTextStyles.bodySRegular = RADDTextStyle(
        font = R.font.pfdintextpro_regular,
        fontSize = 14,
        lineHeight = 16
    )

    // buttonL and linkL hold the same values, medium 18 over 20. buttonM and linkM also match, at
    // medium 16 over 16.
    RADDTextStyles.buttonL = RADDTextStyle(
        font = R.font.pfdintextpro_medium,
        fontSize = 18,
        lineHeight = 20
    )

    // Here the line height equals the font size, as in buttonS at 12 over 12 and displayS at 32
    // over 32, so wrapped lines get no extra leading.
    RADDTextStyles.buttonM = RADDTextStyle(
        font = R.font.pfdintextpro_medium,
        fontSize = 16,
        lineHeight = 16
    )

    RADDTextStyles.buttonS = RADDTextStyle(
        font = R.font.pfdintextpro_medium,
        fontSize = 12,
        lineHeight = 12
    )

    RADDTextStyles.displayL = RADDTextStyle(
        font = R.font.pfdintextpro_bold,
        fontSize = 56,
        lineHeight = 64
    )

    RADDTextStyles.displayM = RADDTextStyle(
        font = R.font.pfdintextpro_medium,
        fontSize = 40,
        lineHeight = 50
    )

    RADDTextStyles.displayS = RADDTextStyle(
        font = R.font.pfdintextpro_bold,
        fontSize = 32,
        lineHeight = 32
    )

    RADDTextStyles.linkL = RADDTextStyle(
        font = R.font.pfdintextpro_medium,
        fontSize = 18,
        lineHeight = 20
    )

    RADDTextStyles.linkM = RADDTextStyle(
        font = R.font.pfdintextpro_medium,
        fontSize = 16,
        lineHeight = 16
    )

    RADDTextStyles.linkS = RADDTextStyle(
        font = R.font.pfdintextpro_medium,
        fontSize = 14,
        lineHeight = 16
    )

    RADDTextStyles.microcopyBold = RADDTextStyle(
        font = R.font.pfdintextpro_bold,
        fontSize = 12,
        lineHeight = 14
    )

    RADDTextStyles.microcopyRegular = RADDTextStyle(
        font = R.font.pfdintextpro_regular,
        fontSize = 12,
        lineHeight = 14
    )

    RADDTextStyles.subtitleL = RADDTextStyle(
        font = R.font.pfdintextpro_medium,
        fontSize = 18,
        lineHeight = 24
    )

    RADDTextStyles.subtitleM = RADDTextStyle(
        font = R.font.pfdintextpro_regular,
        fontSize = 18,
        lineHeight = 24
    )

    // subtitleS repeats bodyMBold, bold 16 over 18, unlike the medium and regular weights of the
    // larger subtitles.
    RADDTextStyles.subtitleS = RADDTextStyle(
        font = R.font.pfdintextpro_bold,
        fontSize = 16,
        lineHeight = 18
    )

    RADDTextStyles.titleL = RADDTextStyle(
        font = R.font.pfdintextpro_bold,
        fontSize = 24,
        lineHeight = 28
    )

    RADDTextStyles.titleM = RADDTextStyle(
        font = R.font.pfdintextpro_bold,
        fontSize = 20,
        lineHeight = 24
    )

    // titleS matches PRIMARY_2_500 below and linkS, all medium 14 over 16.
    RADDTextStyles.titleS = RADDTextStyle(
        font = R.font.pfdintextpro_medium,
        fontSize = 14,
        lineHeight = 16
    )
}

// Named styles of the points views: heading 2 bold, micro 2 at weight 500 and primary 2 at weight
// 500, sized like titleM, one step under microcopy, and titleS.
val H2_b = RADDTextStyle(
    font = R.font.pfdintextpro_bold,
    fontSize = 20,
    lineHeight = 24
)

/**
 * At size 10 this is smaller than any token set above, whose smallest size is 12.
 */
val Micro2_500 = RADDTextStyle(
    font = R.font.pfdintextpro_medium,
    fontSize = 10,
    lineHeight = 12
)

val PRIMARY_2_500 = RADDTextStyle(
    font = R.font.pfdintextpro_medium,
    fontSize = 14,
    lineHeight = 16
)
