/*
 * Renders one shop as a clickable card: a rounded box, a row of tags below it and an info block
 * with title, rating, extra items and an optional new label. The outer column takes the click.
 * Inside it, a ConstraintLayout places the three pieces using references made in one call, so the
 * tags and info block are tied to the box only through the constraint objects passed to
 * constrainAs. All shown values come from the ShopCellViewModel, and the composable keeps no state
 * of its own.
 */
package gr.dorvovik.box.boxCode.components.shop

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.valdato.radd.neutralScheme
import com.valdato.radd.atoms.RADDText
import com.valdato.radd.containers.RADDBox
import com.valdato.radd.foundations.RADDColorModel
import com.valdato.radd.foundations.RADDCorners
import com.valdato.radd.foundations.RADDEffect
import com.valdato.radd.foundations.RADDElevation
import com.valdato.radd.tokens.RADDTextStyles
import gr.dorvovik.box.boxCode.components.TagView
import gr.dorvovik.box.boxCode.components.utils.VerticalSpace
import gr.dorvovik.box.boxCode.components.utils.scaleEffectClickable
import gr.dorvovik.box.boxCode.viewModels.ShopCellViewModel
import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.base.resourceUtils.isNotNullOrEmpty
import gr.valdato.kmmsharedmodule.logic.language.getStringRes

@Composable
fun ShopTileDetailed(
    modifier: Modifier = Modifier,
    shop: ShopCellViewModel,
    verticalSpace: Dp = 0.dp,
    horizontalSpace: Dp = 0.dp,
    shouldAnimate: Boolean = true,
    tag: String? = null,
    onClick: (() -> Unit)? = null
){
    // A handler is passed even when onClick is null; in that case invoking it does nothing, and
    // only whatever scaleEffectClickable itself adds remains.
    Column(
        modifier = modifier.scaleEffectClickable(
            onClick = {
                onClick?.invoke()
            }
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // The padding sits inside the clickable column, so the space around the card content is
        // part of the tapped area.
        ConstraintLayout(modifier = Modifier
            .padding(horizontal = horizontalSpace, vertical = verticalSpace)
            .fillMaxWidth()) {

            // The three references come from one createRefs call so that the later constraint
            // objects can be built from box.
            val (box, tags, openInfo) = createRefs()

            // The height follows the width through the fixed aspect ratio, so the box scales with
            // the width the layout gives it. Shop and tag go to the content builder, which draws
            // inside the box scope.
            RADDBox(
                modifier = Modifier
                    .aspectRatio(1.8095238f)
                    .constrainAs(box, ShopTileDetailedShopTileDetailedClosure2x1x1),
                background = listOf(RADDColorModel(neutralScheme.shadesNeutralShades200)),
                effect = RADDEffect(listOf(RADDElevation())),
                cornerRadius = RADDCorners(4.dp),
                content = { ShopTileDetailedShopTileDetailedClosure2x1x2(shop, tag)(this) }
            )

            // The tag row is placed relative to box through the constraint object built from that
            // reference.
            Row(
                modifier = Modifier
                    .constrainAs(tags, ShopTileDetailedShopTileDetailedClosure2x1x3x1(box))

                ,
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically,
            ){
               // Emits one TagView per entry of longTags, in list order; an empty list leaves the
               // row with no children. The values produced by map are not used.
               shop.longTags.map {
                   TagView(
                       model = it,
                       animate = shouldAnimate
                   )
               }
            }

            // When closedText has content, the whole info block is drawn at half opacity;
            // otherwise it is fully opaque.
            Column(
                modifier = Modifier
                    .constrainAs(openInfo, ShopTileDetailedShopTileDetailedClosure2x1x5x1(box))
                    .alpha(if (shop.closedText.isNotNullOrEmpty()) 0.5f else 1.0f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ){
                    // The weight gives the title only the width the rating leaves over, so a long
                    // name is cut to one line with an ellipsis instead of pushing the rating out
                    // of view.
                    RADDText(
                        modifier = Modifier.weight(1f),
                        text = shop.shopTitle,
                        style = RADDTextStyles.titleS,
                        color = neutralScheme.basicText,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )

                    RatingView(shop.rating)
                }


                VerticalSpace(4.dp)

                Row(
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.CenterVertically
                ){
                    // This is weighted the same way, so the new label keeps its full width and the
                    // extra items take what remains.
                    ExtraItems(
                        modifier = Modifier.weight(1f),
                        shop = shop
                    )

                    // The label text is looked up from the shared string resources, so its wording
                    // follows the active language setup.
                    if (shop.isNew) {
                        RADDText(
                            text = getStringRes(MR.strings.new_placeholder),
                            style = RADDTextStyles.microcopyRegular,
                            color = neutralScheme.functionalNotificationNotification,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis
                        )
                    }
                }

            }


        }

    }
}
