/*
 * Small label composable for a coupon's corner. Two independent flags choose its text colour and
 * its border.
 */
package gr.dorvovik.box.boxCode.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.valdato.radd.atoms.RADDBorder
import com.valdato.radd.atoms.RADDText
import com.valdato.radd.containers.RADDBox
import com.valdato.radd.foundations.HexColor
import com.valdato.radd.foundations.RADDColorModel
import com.valdato.radd.foundations.RADDCorners
import com.valdato.radd.foundations.RADDPadding
import com.valdato.radd.neutralScheme
import com.valdato.radd.tokens.RADDTextStyles
import com.valdato.radd.tokens.RADDVariables

/**
 * The label at a coupon's top right with its days text, such as the days left until it expires.
 * In expiration mode the text takes [actualColor], otherwise the basic text color; with
 * [showStroke] it is framed like the timer, in [actualColor].
 */
@Composable
fun CouponTopRightUIElement(
    days: String,
    actualColor: HexColor,
    isExpirationMode: Boolean,
    showStroke: Boolean
) {
    // A rounded box with 4dp by 2dp padding. The 1dp border exists only when showStroke is true;
    // when it is false there is no border at all, not a transparent one.
    RADDBox(
        cornerRadius = RADDCorners(RADDVariables.radiusExtraSmall),
        border = if (showStroke) RADDBorder(
            width = 1.dp,
            colors = listOf(RADDColorModel(actualColor))
        ) else null,
        padding = RADDPadding(horizontal = 4.dp, vertical = 2.dp),
        contentAlignment = Alignment.Center
    ) {
        // For example, isExpirationMode false with showStroke true gives neutral text inside an
        // actualColor frame. The text is centred both by the box alignment and by textAlign, and
        // textAlign matters when days wraps onto several lines.
        RADDText(
            text = days,
            style = RADDTextStyles.microcopyBold,
            color = if (isExpirationMode) actualColor else neutralScheme.basicText,
            textAlign = TextAlign.Center
        )
    }
}
