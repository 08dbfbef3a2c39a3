/*
 * String formatting helpers. One builds a spannable from styled pieces; others prefix phone
 * numbers with a country code and turn an integer discount into a price string.
 * buildReplacedAnnotatedString builds a Compose AnnotatedString by swapping tokens for replacement
 * text. getSpecificSpan delegates to StringUtils.
 */
package gr.dorvovik.box.boxCode.utils

import android.text.Spannable
import android.text.SpannableStringBuilder
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import gr.dorvovik.box.boxCode.models.EventReplacingCharactersModel
import gr.dorvovik.box.boxCode.models.enums.TypographyWeights

class StringUtilsV2 {

    companion object {

        fun getSpecificSpan(weight: TypographyWeights): CustomTypefaceSpan {
            return StringUtils.getSpecificSpan(weight)
        }

        /**
         * Appends the pieces in order and styles each one from its start offset to the current
         * end. totalLength accumulates the earlier pieces, so its length is that offset: ("Hi", A)
         * then ("there", B) puts A on 0..2 and B on 2..7. Null spans in a FormattedModel are
         * skipped.
         */
        fun getFormattedTextV2(vararg params: Pair<String, FormattedModel>): SpannableStringBuilder {
            var totalLength = ""
            val spannableString = SpannableStringBuilder("")
            // With one or two pieces, spans are inclusive at their end, so text typed right after
            // a piece takes its style; with three or more, they are not.
            val flag = if (params.size > 2) Spannable.SPAN_EXCLUSIVE_EXCLUSIVE else Spannable.SPAN_EXCLUSIVE_INCLUSIVE
            params.forEach {

                // if string is set
                val formattingModel = it.second
                val text = it.first

                spannableString.append(text)

                // Tests the whole builder, so an empty leading piece is skipped without setting
                // spans.
                if (spannableString.isNotEmpty()) {
                    val weightSpan = formattingModel.weightSpan
                    weightSpan?.let { spannableString.setSpan(
                        it,
                        totalLength.length,
                        spannableString.length,
                        flag
                    ) }
                    val sizeSpan = formattingModel.sizeSpan
                    sizeSpan?.let { spannableString.setSpan(
                        it,
                        totalLength.length,
                        spannableString.length,
                        flag
                    ) }
                    val colorSpan = formattingModel.colorSpan
                    colorSpan?.let { spannableString.setSpan(
                        it,
                        totalLength.length,
                        spannableString.length,
                        flag
                    ) }

                    totalLength += it.first
                }
            }
            return spannableString
        }


        /**
         * Null or empty input gives ""; input without a leading "+" gets "+30" prepended, so "123"
         * becomes "+30123".
         */
        fun formatPhoneNumber(number: String?): String {
            if (number.isNullOrEmpty()) return ""
            if (!number.startsWith("+")) return "+30$number"
            return number
        }

        /**
         * The value is in hundredths, so 1550 is passed to AmountUtils.toPrice as 15.5.
         */
        fun formatDiscount(discount: Int): String {
            return AmountUtils.toPrice(
                discount.toDouble() / 100,
                0,
                2,
                true,
                false
            )
        }

        /**
         * Walks the text with a cursor. At each position, the first replacement whose
         * characterText starts there wins, so list order decides overlapping tokens. Its
         * replacement is appended, in its weight when one is set, and the cursor skips the token;
         * otherwise one character is copied. For example, "a*b" with "*"→"x" gives "axb".
         */
        fun buildReplacedAnnotatedString(
            text: String,
            replacements: List<EventReplacingCharactersModel>
        ): AnnotatedString {
            return buildAnnotatedString {

                var cursor = 0

                while (cursor < text.length) {
                    val match = replacements.firstOrNull { text.startsWith(it.characterText, cursor) }
                    if (match != null) {
                        if (match.weight != null) {
                            val splitStyle = pushStyle(SpanStyle(fontWeight = match.weight))
                            // finally pops the pushed style even if append throws, keeping the
                            // builder's style stack balanced.
                            try {
                                append(match.replacement)
                            } finally {
                                pop(splitStyle)
                            }
                        } else {
                            append(match.replacement)
                        }
                        cursor += match.characterText.length
                    } else {
                        append(text[cursor])
                        cursor++
                    }
                }
            }
        }
    }




}
