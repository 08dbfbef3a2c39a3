/*
 * Renders one shop as a clickable tile. The tile is a single row holding a 112dp image, a details
 * column and an optional grey tag badge. All content comes straight from ShopCellViewModel:
 * longTags, the title, the isNew label, the rating, cuisinesForHorizontal and ExtraItems. The
 * details column is drawn at half opacity whenever status is anything other than OPEN.
 */
package gr.dorvovik.box.boxCode.components.shop

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.valdato.radd.atoms.RADDText
import com.valdato.radd.neutralScheme
import com.valdato.radd.tokens.RADDTextStyles

import gr.dorvovik.box.boxCode.components.TagView
import gr.dorvovik.box.boxCode.components.utils.HorizontalSpace
import gr.dorvovik.box.boxCode.components.utils.scaleEffectClickable
import gr.dorvovik.box.boxCode.viewModels.ShopCellViewModel
import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.logic.language.getStringRes
import gr.valdato.kmmsharedmodule.utils.enums.KmmShopStatusEnum

/**
 * verticalSpace and horizontalSpace pad only the inner Row. The clickable Column keeps the full
 * width, so the padding is still part of the tap area. With a null tag, no badge Box is composed.
 */
@Composable
fun ShopTileVertical(
    modifier: Modifier = Modifier,
    shop : ShopCellViewModel,
    verticalSpace: Dp = 0.dp,
    horizontalSpace: Dp = 0.dp,
    tag: String? = null,
    onClick: (() -> Unit)? = null
) {
    // scaleEffectClickable is always applied. The safe call makes a tap do nothing when onClick is
    // null.
    Column(
        modifier = modifier.fillMaxWidth().scaleEffectClickable(onClick = { onClick?.invoke() }),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .padding(horizontal = horizontalSpace, vertical = verticalSpace),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Both sizes are 112dp, so the image keeps a fixed square slot and the details column
            // receives the remaining width.
            ShopImageView(shop, 112.dp, 112.dp)
            HorizontalSpace(dp = 8.dp)

            // The details column fills the rest of the row width. Its weight lets the tag
            // Box after it be measured first, so the tag keeps its own width.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(top = 8.dp)
                    .alpha(if(shop.status == KmmShopStatusEnum.OPEN) 1f else 0.5f),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.Start
            ) {
                Row (
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Each entry in longTags becomes one TagView, spaced 4dp apart. An empty list
                    // still composes this Row, just with no children.
                    shop.longTags.forEach { tag ->
                        TagView(model = tag)
                    }
                }
                // Long titles wrap to two lines, and any further text is cut with an ellipsis.
                RADDText(
                    modifier = Modifier.fillMaxWidth(),
                    text = shop.shopTitle,
                    style = RADDTextStyles.titleS,
                    color = neutralScheme.basicText,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2
                )
                Row(
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The "new" text leads the meta row only when isNew is true. Otherwise the
                    // rating is the first item.
                    if (shop.isNew) {
                        RADDText(
                            text = getStringRes(MR.strings.new_placeholder),
                            style = RADDTextStyles.microcopyRegular,
                            color = neutralScheme.functionalNotificationNotification,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                    }
                    RatingView(rating = shop.rating)
                    // fillMaxWidth claims whatever width the label and rating leave. That makes
                    // the cuisine text the part that gets ellipsized on a narrow row.
                    RADDText(
                        modifier = Modifier.fillMaxWidth(),
                        text = shop.cuisinesForHorizontal,
                        style = RADDTextStyles.microcopyRegular,
                        color = neutralScheme.basicTextRecessive,
                        textAlign = TextAlign.Start,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
                // ExtraItems receives the whole shop model and a plain Modifier, so it adds no
                // padding of its own here.
                ExtraItems(modifier = Modifier, shop = shop)
            }

            // The badge sits outside the dimmed details column. It therefore stays fully opaque
            // even when the shop is not OPEN.
            if(tag!= null) {
                Box(
                    modifier = Modifier
                        .clip(RoundedCornerShape(2.dp))
                        .background(color = neutralScheme.shadesNeutralShades300.color),
                    contentAlignment = Alignment.Center,
                    ) {
                    // The 2dp padding sits inside a box clipped to 2dp corners, so the grey
                    // background hugs the text.
                    RADDText(
                        modifier = Modifier.padding(2.dp),
                        text = tag,
                        style = RADDTextStyles.microcopyRegular,
                        color = neutralScheme.shadesNeutralShades800
                        )
                }
            }
        }
    }
}
