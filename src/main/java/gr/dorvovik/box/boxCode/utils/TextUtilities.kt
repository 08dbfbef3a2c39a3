/*
 * Validates user input for invoice text, email and phone numbers, and builds a styled description
 * from text models. Phone checks delegate to KmmLocalizationManager and treat null as "". The
 * description concatenates one SpanUtils.getSpannableSting piece per model, with no separators.
 */
package gr.dorvovik.box.boxCode.utils

import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.util.Patterns
import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.getColorNoAlpha
import gr.valdato.kmmsharedmodule.communication.domain.KmmTextModel
import gr.valdato.kmmsharedmodule.logic.localization.KmmLocalizationManager

object TextUtilities {

    /**
     * Used as the size for any text model that has none.
     */
    private const val ATTRIBUTED_DESCRIPTION_FONT_SIZE = 14
    private const val HEADER_DESCRIPTION_FONT_SIZE = 24

    /**
     * Fails on any character in the bracketed set or on a length outside the inclusive limits.
     * With limits 3..10, "abc" passes while "ab" and "a#b" fail.
     */
    fun isInvoiceTextValid(text: String, charactersDownLimit: Int, charactersUpperLimit: Int): Boolean {
        val invalidCharacters = "[$<>#^\\[\\]{}?|\\\\~`=]".toRegex()
        val noInvalidText = !invalidCharacters.containsMatchIn(text)
        val isLengthValid = text.length in charactersDownLimit..charactersUpperLimit
        return isLengthValid && noInvalidText
    }

    fun isEmailValid(text: String): Boolean {
        return !TextUtils.isEmpty(text) && Patterns.EMAIL_ADDRESS.matcher(text).matches()
    }

    /**
     * True when either the home or the mobile check accepts the number.
     */
    fun isValidGreekPhone(phoneNumber: String?): Boolean {
        return isValidHomePhone(phoneNumber) || isValidMobilePhone(phoneNumber)
    }
    
    fun isValidMobilePhone(phoneNumber: String?): Boolean {
        return KmmLocalizationManager.isGreekMobile(phoneNumber ?: "", includeCheckForPrefix = false)
    }

    fun isValidHomePhone(phoneNumber: String?): Boolean {
        return KmmLocalizationManager.isValidHomePhone(phoneNumber ?: "")
    }



    /**
     * Each model falls back to the "regular" font, size 14 and the blackColor60op colour. A null
     * or empty list gives an empty builder.
     */
    fun getAttributedDescription(texts: ArrayList<KmmTextModel>?): SpannableStringBuilder {
        val attributedDescription = SpannableStringBuilder("")
        if (texts == null || texts.isEmpty()) return attributedDescription

        val defaultColor = GeneralUtils.getProperColor(R.color.blackColor60op)
        texts.forEach {
            val font = TypographyWeightEnum.fromString(it.font ?: "regular")
            val text = it.text ?: ""
            val size = it.size ?: ATTRIBUTED_DESCRIPTION_FONT_SIZE
            val color = it.color?.getColorNoAlpha() ?: defaultColor


            attributedDescription.append(
                SpanUtils.getSpannableSting(
                    font, text, size, color
                )
            )
        }

        return attributedDescription
    }
}
