/*
 * Maps each typography weight to one of the bundled text font resources and loads it through
 * ResourcesCompat with the application context. The result is nullable because getFont may return
 * null, so callers must handle a missing typeface.
 */
package gr.dorvovik.box.boxCode.utils

import android.graphics.Typeface

import androidx.core.content.res.ResourcesCompat

import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.utils.TypographyWeightEnum.*
import gr.valdato.kmmsharedmodule.base.getAppContext

object BoxTypefaceUtils {

    fun getSpecificSpan(weight: TypographyWeightEnum): Typeface? =
        when (weight) {
            Light -> ResourcesCompat.getFont(
                getAppContext(),
                R.font.pfdintextpro_light
            )
            LightItalic -> ResourcesCompat.getFont(
                getAppContext(),
                R.font.pfdintextpro_lightitalic
            )
            Regular -> ResourcesCompat.getFont(
                getAppContext(),
                R.font.pfdintextpro_regular
            )
            Medium -> ResourcesCompat.getFont(
                getAppContext(),
                R.font.pfdintextpro_medium
            )
            MediumItalic -> ResourcesCompat.getFont(
                getAppContext(),
                R.font.pfdintextpro_meditalic
            )
            Bold -> ResourcesCompat.getFont(
                getAppContext(),
                R.font.pfdintextpro_bold
            )
            BoldItalic -> ResourcesCompat.getFont(
                getAppContext(),
                R.font.pfdintextpro_bolditalic
            )

        }
}
