/*
 * The class fills a lazy row with one clickable brand image per popular brand. A tap forwards the
 * brand's shop data to the listener, tagged with the section slug.
 */
package gr.dorvovik.box.boxCode.adapters.main.viewHolders

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.valdato.radd.atoms.RADDImage
import com.valdato.radd.atoms.RADDImageModel
import com.valdato.radd.extensions.VerticalSpace
import com.valdato.radd.foundations.RADDCorners
import com.valdato.radd.foundations.RADDEffect
import com.valdato.radd.foundations.RADDElevation

import gr.dorvovik.box.boxCode.adapters.listeners.MyBoxHeaderAdapterListener
import gr.dorvovik.box.boxCode.adapters.main.PopularBrandItem
import gr.dorvovik.box.boxCode.adapters.main.SimpleSection
import gr.dorvovik.box.boxCode.components.utils.scaleEffectClickable
import gr.dorvovik.box.boxCode.utils.getImageUrl

internal class MainPopularBrandsViewHolderUpdateClosure1x2x2(
    private val popularBrands: List<PopularBrandItem>,
    private val listener: MyBoxHeaderAdapterListener?,
    private val section: SimpleSection,
) : (LazyListScope) -> Unit {

    override fun invoke(lazyRow: LazyListScope) {
        // One item is created per brand, so an empty list gives an empty row. With a null key,
        // items are identified by position, and every item shares the same null content type.
        lazyRow.items(
            count = popularBrands.size,
            key = null,
            contentType = { null }
        ) { index ->
            val item = popularBrands[index]

            Column {
                VerticalSpace(2)
                // Each tile is a fixed 112 by 112 dp image with 4 dp corners and a default
                // elevation effect, and VerticalSpace(2) is placed above and below it.
                RADDImage(
                    model = RADDImageModel(item.image.getImageUrl()),
                    modifier = Modifier
                        .scaleEffectClickable {
                            // Only the shop cell model and the slug are passed. The three middle
                            // arguments are always null here.
                            listener?.shopClicked(
                                item.shopCellViewModel, null, null, null, section.slug
                            )
                        },
                    width = 112.dp,
                    height = 112.dp,
                    corners = RADDCorners(4.dp),
                    effect = RADDEffect(listOf(RADDElevation()))
                )
                VerticalSpace(2)
            }
        }
    }
}
