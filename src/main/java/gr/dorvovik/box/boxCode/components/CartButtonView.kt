/*
 * Renders a tappable cart row plus optional centred note below it. The row's contents come from
 * CartButtonViewCartButtonViewClosure2x2, which gets the title, benefit, quantity, a shared
 * rotation Animatable and an animated price state. The price is tweened whenever it changes, and a
 * short rotation sequence replays whenever the quantity changes.
 */
package gr.dorvovik.box.boxCode.components

import androidx.compose.foundation.layout.heightIn
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateIntAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.valdato.radd.neutralScheme
import com.valdato.radd.atoms.RADDText
import com.valdato.radd.containers.RADDColumn
import com.valdato.radd.containers.RADDRow
import com.valdato.radd.foundations.RADDColorModel
import com.valdato.radd.foundations.RADDCorners
import com.valdato.radd.foundations.RADDPadding
import com.valdato.radd.tokens.RADDTextStyles
import com.valdato.radd.tokens.RADDVariables

import gr.dorvovik.box.boxCode.components.utils.VerticalSpace
import gr.dorvovik.box.boxCode.components.utils.setOnSingleClick
import gr.valdato.kmmsharedmodule.utils.toNegative

@Composable
fun CartButtonView(
    quantity: Int,
    title: String,
    extraBenefit: String?,
    price: Int,
    extraInfoText: String? = null,
    listener: (() -> Unit)?
) {
    // Remembered so the rotation value survives recomposition; it starts at 0 and is handed to the
    // row content below.
    val animatedFloat = remember { Animatable(0f) }

    // Tweens over 1000 ms from the previous price to the new one, e.g. 10 to 20 passes through
    // intermediate ints. On first composition it simply equals price.
    val animatedPrice = animateIntAsState(
        targetValue = price,
        animationSpec = tween(1000),
        label = "animatedPrice"
    )

    // Briefly rotates back and forth whenever the quantity changes
    LaunchedEffect(key1 = quantity) {
        // Three linear 70 ms steps, 210 ms in total, always ending at 0; a new quantity cancels an
        // unfinished run and starts over.
        animatedFloat.animateTo(2f.toNegative(), animationSpec = tween(70, easing = LinearEasing))
        animatedFloat.animateTo(2f, animationSpec = tween(70, easing = LinearEasing))
        animatedFloat.animateTo(0f, animationSpec = tween(70, easing = LinearEasing))
    }
    RADDColumn {
        RADDRow(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 48.dp)
                .setOnSingleClick {
                    // With a null listener the tap is accepted but does nothing.
                    listener?.invoke()
                },
            background = listOf(RADDColorModel(color = neutralScheme.basicAccent)),
            padding = RADDPadding(
                end = 16.dp,
                bottom = 11.dp
            ),
            cornerRadius = RADDCorners(radius = RADDVariables.radiusExtraSmall),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The row's content is built as an object and invoked with the row's own receiver.
            CartButtonViewCartButtonViewClosure2x2(
                title = title,
                extraBenefit = extraBenefit,
                animatedFloat = animatedFloat,
                quantity = quantity,
                animatedPriceState = animatedPrice
            )(this)
        }

        // The note and its 8 dp gap appear only when a text is given.
        if (extraInfoText != null) {
            VerticalSpace(8.dp)
            RADDText(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                text = extraInfoText,
                style = RADDTextStyles.microcopyRegular,
                color = neutralScheme.basicText,
                textAlign = TextAlign.Center
            )
        }
    }
}
