package gr.dorvovik.box.boxCode.helpers

import android.text.Spannable
import android.text.SpannableStringBuilder
import com.valdato.radd.foundations.HexColor
import gr.dorvovik.box.boxCode.customViews.BoxView
import gr.dorvovik.box.boxCode.models.enums.TypographyWeights
import gr.dorvovik.box.boxCode.tokens.greenSecondaryScheme
import gr.dorvovik.box.boxCode.tokens.mildgreenSecondaryScheme
import gr.dorvovik.box.boxCode.tokens.mutedgreenSecondaryScheme
import gr.dorvovik.box.boxCode.utils.StringUtils
import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.logic.language.getStringRes

object ShopHelper {

    /**
     * A rating of exactly 0.0 means no rating and is shown as a dash.
     */
    fun getRatingString(value: Double): String {
        return if (value == 0.0) {
            getStringRes(MR.strings.dash)
        } else {
            getStringRes(MR.strings.price_with_one_decimal_2, value).formatFloatNumber()
        }
    }

    /**
     * Returns the rating as a text.
     * If the rating is 0.0, it returns a dash.
     * Otherwise, when a rating count is given,
     * it is appended in parentheses.
     */
    fun getRatingText(value: Double, ratingCount: Int?): SpannableStringBuilder {
        // Rounds before the zero check, so for example 0.04 becomes 0.0 and shows a dash with no
        // count.
        val roundedValue = value.roundTo(1)
        val rating = getRatingString(roundedValue)
        val ratingString = SpannableStringBuilder(rating)
        // The rating number is bold. The optional count that follows is regular weight.
        ratingString.setSpan(
            StringUtils.getSpecificSpan(TypographyWeights.Bold),
            0,
            ratingString.length,
            Spannable.SPAN_EXCLUSIVE_INCLUSIVE
        )

        // The count is never shown next to a dash.
        if (roundedValue != 0.0 && ratingCount != null) {
            val ratingCountTemp = SpannableStringBuilder(
                " ($ratingCount)"
            )

            ratingCountTemp.setSpan(
                StringUtils.getSpecificSpan(TypographyWeights.Regular),
                0,
                ratingCountTemp.length,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE
            )

            ratingString.append(ratingCountTemp)
        }

        return ratingString
    }

    /**
     * Returns the color of the rating.
     * The colors are:
     * - [BoxView.BoxViewRatingEnum.Ok] -> mutedgreenSecondaryScheme.basicBackground
     * - [BoxView.BoxViewRatingEnum.Good] -> mildgreenSecondaryScheme.basicBackground
     * - any other rating -> greenSecondaryScheme.basicBackground
     *
     * @param value Double The value of the rating
     *
     * @return HexColor The color of the rating
     */
    fun getRatingColor(value: Double): HexColor {
        // Rounds the same way as getRatingText, so the color matches the displayed value.
        val roundedValue = value.roundTo(1)
        return BoxView.BoxViewRatingEnum.getRatingType(roundedValue).run {
            when (this) {
                BoxView.BoxViewRatingEnum.Ok -> mutedgreenSecondaryScheme.basicBackground

                BoxView.BoxViewRatingEnum.Good -> mildgreenSecondaryScheme.basicBackground
                else -> greenSecondaryScheme.basicBackground
            }
        }
    }
}
