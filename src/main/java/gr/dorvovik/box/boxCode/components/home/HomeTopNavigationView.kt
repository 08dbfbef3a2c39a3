/*
 * Draws a collapsing home header whose look follows a progress value, where 0 shows the expanded
 * state and 1 the collapsed one. HomeTopNavigationView places four constrained blocks in a
 * ConstraintLayout: the address and delivery-time rows, the user points, a search button and a
 * strip of navigation items, all filled from HomeState. As progress rises, the delivery-time row
 * and points fade out while the search button and navigation strip fade in and the strip grows
 * taller. Clicks on the fading blocks are accepted only at the exact ends of the range.
 * SelectionItem draws the icon, title and arrow row used for both selectors.
 */
package gr.dorvovik.box.boxCode.components.home

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.constraintlayout.compose.ConstraintLayout
import com.valdato.radd.atoms.RADDImage
import com.valdato.radd.atoms.RADDImageModel
import com.valdato.radd.atoms.RADDText
import com.valdato.radd.neutralScheme
import com.valdato.radd.tokens.RADDTextStyles
import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.components.utils.setOnSingleClick
import gr.dorvovik.box.boxCode.home.HomeState

@Composable
fun HomeTopNavigationView(
    progress: Float = 0f,
    state: HomeState,
    onCouponClick: (() -> Unit)? = null,
    onGeneralClick: (() -> Unit)? = null,
    onActionClicked: ((String) -> Unit)? = null,
    onAddressClicked: (() -> Unit)? = null,
    onDeliveryTimeClicked: (() -> Unit)? = null,
    onSearchClicked: (() -> Unit)? = null
) {

    ConstraintLayout(
        modifier = Modifier
            .padding(bottom = 8.dp)
            .fillMaxWidth()
            .clickable(enabled = false) {  }
    ) {
        val (header, searchView, user, navigationItems) = createRefs()
        // Opposite opacity for the expanded-state blocks, so progress 0.25 gives 0.75 and the two
        // groups cross-fade.
        val reverseProgress = 1 - progress
        // Only when fully collapsed is the search box raised above its siblings; at any lower
        // progress it sits beneath the points view, which is anchored to the same 20dp end margin.
        val navigationZ = if(progress == 1f) 1f else -1f

        Column(
            modifier = Modifier
                .constrainAs(header) {
                    // The header column is bounded by the parent start and the points view's
                    // start, and a bias of 0 pins it to the left of that span.
                    start.linkTo(parent.start, margin = 4.dp)
                    end.linkTo(user.start)
                    bottom.linkTo(parent.bottom)
                    horizontalBias = 0f
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Address
            SelectionItem(
                icon = state.addressIcon,
                title = state.addressTitle,
                onClick = { onAddressClicked?.invoke() },
            )
            // Delivery Time
            SelectionItem(
                icon = state.deliveryTimeIcon,
                title = state.deliveryTimeTitle,
                alpha = reverseProgress,
                onClick = { onDeliveryTimeClicked?.invoke() },
            )
        }

        // Search Bar
        Box(
            modifier = Modifier
                .constrainAs(searchView) {
                    // Linking both top and bottom to the parent centres the search box vertically
                    // across the whole header at the right edge.
                    end.linkTo(parent.end, margin = 20.dp)
                    bottom.linkTo(parent.bottom)
                    top.linkTo(parent.top)
                }
                .zIndex(navigationZ)
                .clip(RoundedCornerShape(4.dp))
                .setOnSingleClick(clickAction = { onSearchClicked?.invoke() }, isEnabled = (progress == 1f))
                .graphicsLayer { this.alpha = progress },
            contentAlignment = Alignment.Center
        ) {
            // Search icon
            RADDImage(
                model = RADDImageModel(state.searchIcon),
                width = 24.dp,
                height = 24.dp,
                tint = neutralScheme.basicText.color
            )
        }

        // The points view takes its vertical place from the header column, so it is centred on the
        // two selector rows.
        UserPointsView(
            modifier = Modifier
                .constrainAs(user) {
                    // Its callbacks only fire when reverseProgress is exactly 1, meaning progress
                    // 0; taps on a partly faded view are dropped.
                    top.linkTo(header.top)
                    bottom.linkTo(header.bottom)
                    end.linkTo(parent.end, margin = 20.dp)
                }
                .graphicsLayer { this.alpha = reverseProgress },
            points = state.points,
            euros = state.euros,
            couponsCount = state.couponsCount,
            onCouponClick = { if (reverseProgress == 1f) onCouponClick?.invoke() },
            onGeneralClick = { if (reverseProgress == 1f) onGeneralClick?.invoke() }
        )

        // The strip's height is progress times 40dp, so 0.5 gives 20dp and 0 gives none, which
        // makes the whole header grow while collapsing.
        Column(
            modifier = Modifier
                .constrainAs(navigationItems) {
                    start.linkTo(header.start)
                    top.linkTo(header.bottom)
                }
                .fillMaxWidth()
                .graphicsLayer {
                    this.alpha = progress
                }
                .height((progress * 40).dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Item clicks are enabled only at progress exactly 1, so mid-scroll values leave the
            // strip inert.
            HomeNavigatorItemsView(
                modifier = Modifier.height(32.dp),
                navItems = state.navItems,
                isClickEnabled = progress == 1f,
                onActionClicked = onActionClicked
            )
        }
    }
}

@Composable
private fun SelectionItem(
    icon: Int,
    title: String,
    alpha: Float = 1f,
    onClick: () -> Unit,
) {
    // The alpha both fades the row and gates its click: only a fully opaque row responds. The
    // address row keeps the default of 1, so it is always clickable, while the delivery-time row
    // stops reacting as soon as progress leaves 0.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
        modifier = Modifier
            .graphicsLayer { this.alpha = alpha }
            .clip(RoundedCornerShape(4.dp))
            .setOnSingleClick(false, isEnabled = alpha == 1f, clickAction = { onClick() }),
    ) {
        RADDImage(
            model = RADDImageModel(icon),
            width = 20.dp,
            height = 20.dp,
            tint = neutralScheme.basicText.color
        )
        // The title is held to one line and ends with an ellipsis when it runs out of room.
        RADDText(
            modifier = Modifier.padding(4.dp),
            text = title,
            style = RADDTextStyles.titleS,
            color = neutralScheme.basicText,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
        // A fixed down-arrow icon follows every title, tinted like the leading icon.
        RADDImage(
            model = RADDImageModel(R.drawable.box_arrow_down),
            width = 20.dp,
            height = 20.dp,
            tint = neutralScheme.basicText.color
        )

    }
}
