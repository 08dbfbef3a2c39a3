/*
 * Maps a typography weight to a CustomTypefaceSpan wrapping the matching bundled font resource,
 * loaded through ResourcesCompat with the application context. Each call creates a new span
 * object, so callers that style many pieces of text get a separate span for each.
 */
package gr.dorvovik.box.boxCode.utils

import androidx.core.content.res.ResourcesCompat
import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.models.enums.TypographyWeights
import gr.valdato.kmmsharedmodule.base.appContext

/**
 * This function returns a font span based on the typography
 */

object FontUtils {
    /**
     * Null, or any weight not matched by a branch above, falls to the else branch and gets the
     * regular font, the same as Regular.
     */
    fun getSpecificSpan(weight: TypographyWeights?): CustomTypefaceSpan {
        return when (weight) {
            TypographyWeights.Light -> {
                CustomTypefaceSpan(
                    ResourcesCompat.getFont(
                        appContext,
                        R.font.pfdintextpro_light
                    )
                )
            }
            TypographyWeights.BoldItalic -> {
                CustomTypefaceSpan(
                    ResourcesCompat.getFont(
                        appContext,
                        R.font.pfdintextpro_bolditalic
                    )
                )
            }
            // SemiBold uses the medium font file, so SemiBold and Medium render identically.
            TypographyWeights.SemiBold -> {
                CustomTypefaceSpan(
                    ResourcesCompat.getFont(
                        appContext,
                        R.font.pfdintextpro_medium
                    )
                )
            }
            TypographyWeights.Bold -> {
                CustomTypefaceSpan(
                    ResourcesCompat.getFont(
                        appContext,
                        R.font.pfdintextpro_bold
                    )
                )
            }
            TypographyWeights.Medium -> {
                CustomTypefaceSpan(
                    ResourcesCompat.getFont(
                        appContext,
                        R.font.pfdintextpro_medium
                    )
                )
            }
            // MediumItalic has its own italic file rather than reusing the medium one.
            TypographyWeights.MediumItalic -> {
                CustomTypefaceSpan(
                    ResourcesCompat.getFont(
                        appContext,
                        R.font.pfdintextpro_meditalic
                    )
                )
            }
            // Regular shares its font with the else branch below.
            TypographyWeights.Regular -> {
                CustomTypefaceSpan(
                    ResourcesCompat.getFont(
                        appContext,
                        R.font.pfdintextpro_regular
                    )
                )
            }
            // LightItalic pairs with Light the way MediumItalic pairs with Medium, each with a
            // separate font file.
            TypographyWeights.LightItalic -> {
                CustomTypefaceSpan(
                    ResourcesCompat.getFont(
                        appContext,
                        R.font.pfdintextpro_lightitalic
                    )
                )
            }
            else -> {
                CustomTypefaceSpan(
                    ResourcesCompat.getFont(
                        appContext,
                        R.font.pfdintextpro_regular
                    )
                )
            }
        }
    }
}
