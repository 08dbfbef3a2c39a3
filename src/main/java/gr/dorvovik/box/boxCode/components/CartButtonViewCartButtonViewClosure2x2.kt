/*
 * Draws the contents of a cart button row: a circular quantity badge whose graphics layer is built
 * from animatedFloat, a one-line title that fills the leftover width, an optional bold
 * extra-benefit text with a divider after it, and a bold price. The class holds its inputs and
 * emits the row only when invoked with a RowScope. The price is read from State during
 * composition, so each change to it recomposes this row.
 */
package gr.dorvovik.box.boxCode.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.dp
import com.valdato.radd.atoms.RADDText
import com.valdato.radd.containers.RADDBox
import com.valdato.radd.neutralScheme
import com.valdato.radd.tokens.RADDTextStyles
import gr.dorvovik.box.boxCode.helpers.isNotNullOrEmpty
import gr.valdato.kmmsharedmodule.utils.formatWithEuro

internal class CartButtonViewCartButtonViewClosure2x2(
    private val title: String,
    private val extraBenefit: String?,
    private val animatedFloat: Animatable<Float, AnimationVector1D>,
    private val quantity: Int,
    private val animatedPriceState: State<Int>
) {
    @Composable
    operator fun invoke(rowScope: RowScope) {
        // Running inside the row's scope is what makes the weight modifier on the title available.
        with(rowScope) {
            // Animated circular badge showing the quantity
            RADDBox(
                modifier = Modifier
                    .clip(CircleShape)
                    .graphicsLayer(CartButtonViewCartButtonViewClosure2x2x1(animatedFloat))
                    .defaultMinSize(minWidth = 24.dp, minHeight = 24.dp)
                    .background(neutralScheme.basicBackground.color),
                contentAlignment = Alignment.Center
            ) {
                // The badge's content comes from the quantity closure, invoked with the badge's
                // own box scope.
                CartButtonViewCartButtonViewClosure2x2x2(quantity)(this)
            }
            // Weight 1f gives the title all width left after the badge, benefit and price take
            // their natural sizes; one max line keeps the row a single line high.
            RADDText(
                modifier = Modifier
                    .padding(
                        horizontal = 8.dp
                    )
                    .weight(1f),
                text = title,
                style = RADDTextStyles.bodyMRegular,
                color = neutralScheme.basicBackground,
                maxLines = 1
            )
            if (extraBenefit.isNotNullOrEmpty()) {
                RADDText(
                    text = extraBenefit ?: "",
                    style = RADDTextStyles.bodyMBold,
                    color = neutralScheme.basicBackground
                )
                // The divider appears only with the benefit text, setting it apart from the price
                // that follows.
                VerticalDivider(
                    modifier = Modifier
                        .height(14.dp)
                        .padding(horizontal = 8.dp),
                    thickness = 1.dp,
                    color = neutralScheme.basicBackground.color
                )
            }
            // Reading the state's value here ties recomposition to every update of the animated
            // price.
            RADDText(
                text = animatedPriceState.value.formatWithEuro(
                    2,
                    includeEuroSymbol = true
                ),
                style = RADDTextStyles.bodyMBold,
                color = neutralScheme.basicBackground
            )
        }
    }
}
