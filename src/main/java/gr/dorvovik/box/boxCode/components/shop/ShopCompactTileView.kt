/*
 * Draws a fixed 156 by 208 dp shop tile in Jetpack Compose from a ShopCellViewModel. The tile
 * shows the shop image with short tags laid over it, then the title, then a row with a "new"
 * badge, rating and cuisines, then a row of delivery details. ShopCompactTileView builds the
 * layout and hands the rating to RatingView and the delivery row to ExtraItems, which draws each
 * icon and label pair through ExtraItemView. The optional verticalSpace and horizontalSpace are
 * added inside the fixed bounds, so they shrink the room left for content rather than enlarging
 * the tile.
 */
package gr.dorvovik.box.boxCode.components.shop

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.valdato.radd.neutralScheme
import com.valdato.radd.atoms.RADDImage
import com.valdato.radd.atoms.RADDImageModel
import com.valdato.radd.atoms.RADDText
import com.valdato.radd.tokens.RADDTextStyles

import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.components.TagView
import gr.dorvovik.box.boxCode.components.utils.HorizontalSpace
import gr.dorvovik.box.boxCode.components.utils.VerticalSpace
import gr.dorvovik.box.boxCode.components.utils.scaleEffectClickable
import gr.dorvovik.box.boxCode.helpers.ShopHelper
import gr.dorvovik.box.boxCode.viewModels.ShopCellViewModel
import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.logic.language.getStringRes
import gr.valdato.kmmsharedmodule.utils.formatWithEuro

/**
 * Draws a 16 dp icon in the recessive text colour, a 2 dp gap, then a one-line label cut off with
 * an ellipsis.
 */
@Composable
private fun ExtraItemView(title: String, icon: Int) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        RADDImage(model = RADDImageModel(resId = icon), width = 16.dp, height = 16.dp, tint = neutralScheme.basicTextRecessive.color)
        HorizontalSpace(2.dp)
        RADDText(text = title, style = RADDTextStyles.microcopyRegular, color = neutralScheme.basicTextRecessive, maxLines = 1, overflow = TextOverflow.Ellipsis)
    }
}

@Composable
public fun ExtraItems(modifier: Modifier = Modifier, shop: ShopCellViewModel) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Delivery time appears only when the estimate is positive, so a zero or negative value
        // drops the clock item. Minimum order and delivery fee are shown in every case.
        if(shop.deliveryTimeEstimation > 0) {
            ExtraItemView(getStringRes(MR.strings.minutes_symbol, shop.deliveryTimeEstimation), R.drawable.ic_clock)
        }
        ExtraItemView(shop.minimumOrderPrice.formatWithEuro(minDigits = 0, maxDigits = 2), R.drawable.ic_bag)
        // deliveryFee is passed as a String, so it is shown exactly as the view model holds it.
        ExtraItemView(shop.deliveryFee, R.drawable.delivery_tip_icon)
    }
}

@Composable
public fun RatingView(rating: Double?) {
    // A null rating counts as 0.0, so null, zero and negative ratings return before anything is
    // emitted and leave no empty row. The compiler does not treat rating as non-null after this
    // check, which is why the later calls repeat the ?: 0.0 fallback.
    if((rating ?: 0.0) <= 0.0) return
    // The star tint and the rating text share this one colour.
    val ratingColor = ShopHelper.getRatingColor(rating ?: 0.0)

    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        RADDImage(model = RADDImageModel(resId = R.drawable.icon_star), width = 16.dp, height = 16.dp, tint = ratingColor.color)
        RADDText(text = ShopHelper.getRatingString(rating ?: 0.0), style = RADDTextStyles.microcopyBold, color = ratingColor, maxLines = 1, overflow = TextOverflow.Ellipsis)
    }
}

@Composable
public fun ShopCompactTileView(modifier: Modifier = Modifier,
                               verticalSpace: Dp = 0.dp,
                               horizontalSpace: Dp = 0.dp,
                               shop: ShopCellViewModel,
                               onClick: (() -> Unit)? = null) {

    val shopWidth: Dp = 156.dp
    val shopHeight: Dp = 208.dp

    val shopImageSize: Dp = 112.dp

    // The caller's modifier comes before the fixed height and width. The tile is made clickable
    // even when onClick is null, and in that case a tap invokes nothing.
    Column(
        modifier = modifier.height(shopHeight).width(shopWidth).scaleEffectClickable { onClick?.invoke() },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        ) {
            VerticalSpace(verticalSpace)
        // A Box lets the tag row below be drawn over the image. The start side gets 2 dp more than
        // the end side.
        Box(modifier = Modifier.padding(start = 2.dp + horizontalSpace, end = horizontalSpace),) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start) {
                // This 8 dp spacer moves the image below the top of the Box, so tags aligned to
                // TopStart sit over the image's upper edge.
                VerticalSpace(8.dp)
                ShopImageView(shop = shop, width = shopImageSize, height = shopImageSize)
                VerticalSpace(2.dp)
            }
            // Short tags overlaid on the top-left corner of the image
            Row(modifier = Modifier.padding(start = 4.dp).align(Alignment.TopStart), horizontalArrangement = Arrangement.spacedBy(2.dp), verticalAlignment = Alignment.Top){
                // Each short tag emits one TagView, in list order, spaced 2 dp apart.
                shop.shortTags.map {
                    TagView(model = it)
                }
            }
        }
        Column(
            modifier = Modifier.padding(start = 4.dp, top = 6.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start) {

            RADDText(modifier = Modifier.fillMaxWidth(),
                text = shop.shopTitle,
                style = RADDTextStyles.titleS,
                color = neutralScheme.basicText,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis)

            VerticalSpace(4.dp)

            Row(horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically){
                // The "new" badge is placed before the rating, and the cuisines text comes last.
                if(shop.isNew) {
                    RADDText(text = getStringRes(MR.strings.new_placeholder),
                        style = RADDTextStyles.microcopyRegular,
                        color = neutralScheme.functionalNotificationNotification, maxLines = 1, overflow = TextOverflow.Ellipsis)
                }
                RatingView(shop.rating)
                RADDText(text = shop.cuisinesForVertical,
                    style = RADDTextStyles.microcopyRegular,
                    color = neutralScheme.basicTextRecessive,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis)
            }
            VerticalSpace(4.dp)
            ExtraItems(shop = shop)
        }
        // This matches the top spacer, so a verticalSpace of 10 dp uses 20 dp of the fixed 208 dp
        // height.
        VerticalSpace(verticalSpace)
    }
}
