/*
 * Draws one saved payment card as a list row that the user can swipe from end to start to delete.
 * CardItem links a Material 3 swipe-to-dismiss state to a LaunchedEffect. The effect watches the
 * settled value, calls onRemove, then resets the state. While the user drags in that direction,
 * the background shows a delete icon on a destructive colour. The foreground shows the brand icon,
 * the pan text, an optional expiry label and a thin divider.
 */
package gr.dorvovik.box.boxCode.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SwipeToDismissBox
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.material3.rememberSwipeToDismissBoxState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.valdato.radd.neutralScheme
import com.valdato.radd.atoms.RADDImage
import com.valdato.radd.atoms.RADDImageModel
import com.valdato.radd.atoms.RADDText
import com.valdato.radd.containers.RADDBox
import com.valdato.radd.foundations.RADDPadding
import com.valdato.radd.tokens.RADDTextStyles

import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.components.checkout.CardExpirationView
import gr.dorvovik.box.boxCode.components.utils.HorizontalSpace
import gr.dorvovik.box.boxCode.components.utils.VerticalSpace
import gr.dorvovik.box.boxCode.fragments.profile.cards.CardManagementState
import gr.valdato.kmmsharedmodule.communication.domain.KmmCard

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CardItem(
    modifier: Modifier = Modifier,
    card: CardManagementState.Card,
    onRemove: () -> Unit,
) {
    // The state is given no confirmValueChange check, so any swipe that passes the dismiss
    // threshold settles at EndToStart and reaches the effect below.
    val state = rememberSwipeToDismissBoxState()

    // A completed end-to-start swipe removes the card, then the row snaps back
    LaunchedEffect(state.currentValue) {
        // Because the effect is keyed on currentValue, the reset back to Settled restarts it once
        // more, and that pass does nothing.
        if (state.currentValue == SwipeToDismissBoxValue.EndToStart) {
            // The callback is not suspending, so reset follows straight after it, whether or not
            // the caller actually removes the card from the list.
            onRemove.invoke()
            state.reset()
        }
    }

    SwipeToDismissBox(
        state = state,
        backgroundContent = {
            when (state.dismissDirection) {
                // dismissDirection follows the live drag rather than the settled value, so the red
                // delete background appears while the finger is still moving.
                SwipeToDismissBoxValue.EndToStart -> {
                    RADDBox(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(neutralScheme.functionalDestructiveStandard.color),
                        padding = RADDPadding(end = 14.dp),
                        contentAlignment = Alignment.CenterEnd
                    ) {
                        RADDImage(
                            model = RADDImageModel(
                                resId = R.drawable.ic_delete
                            ),
                            tint = neutralScheme.functionalDestructiveInverse.color,
                            size = 24.dp
                        )
                    }
                }

                // No background is drawn here because start-to-end dismissal is disabled below;
                // Settled means no drag is in progress.
                SwipeToDismissBoxValue.StartToEnd -> {}
                SwipeToDismissBoxValue.Settled -> {}
            }
        },
        enableDismissFromStartToEnd = false,
        enableDismissFromEndToStart = true,
        modifier = modifier
            .fillMaxWidth(),
    ) {
        // The opaque background keeps the red delete layer hidden until the row is dragged aside.
        Column(
            modifier = Modifier
                .background(neutralScheme.basicBackground.color),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            VerticalSpace(16.dp)

            Row(
                modifier = Modifier.padding(horizontal = 16.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {
                // This when must list every brand to compile, so a new KmmCard.BrandEnum value
                // needs a case here; Other maps to null and gets no icon.
                val painter: Int? = when (card.brand) {
                    KmmCard.BrandEnum.MasterCard -> R.drawable.ic_mastercard
                    KmmCard.BrandEnum.Maestro -> R.drawable.maestro_icon
                    KmmCard.BrandEnum.Visa -> R.drawable.ic_visa
                    KmmCard.BrandEnum.Diners -> R.drawable.diners_club_icon
                    KmmCard.BrandEnum.Other -> null
                }

                // With no icon, the pan starts right after the 8 dp spacer, so rows without a
                // known brand sit slightly left of the others.
                if (painter != null) {
                    RADDImage(
                        model = RADDImageModel(
                            resId = painter
                        ),
                        size = 24.dp,
                        width = 18.dp
                    )
                }

                HorizontalSpace(8.dp)

                RADDText(
                    text = card.pan,
                    style = RADDTextStyles.bodySBold,
                    color = neutralScheme.basicText,
                    textAlign = TextAlign.Center,
                )

                HorizontalSpace(8.dp)

                // The expiry label is drawn only when expirationText is non-null; otherwise the
                // row ends at the spacer after the pan.
                card.expirationText?.let {
                    CardExpirationView(text = it)
                }
            }

            VerticalSpace(16.dp)

            // The full-width 1 dp box acts as a divider under each card, so stacked rows are
            // separated without any extra list decoration.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(neutralScheme.basicStrokeSubtle.color)
            )
        }
    }
}
