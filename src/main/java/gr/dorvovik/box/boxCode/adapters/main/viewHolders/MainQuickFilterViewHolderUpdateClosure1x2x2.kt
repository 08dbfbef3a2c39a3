/*
 * Fills a lazy list with one quick-filter tile per item. Each tile is a rounded, elevated, cropped
 * image that reports clicks to the listener, with a tag drawn over its top-left corner. The list,
 * listener and section are captured at construction and read only when a lazy list scope invokes
 * this function.
 */
package gr.dorvovik.box.boxCode.adapters.main.viewHolders

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import com.valdato.radd.atoms.RADDImage
import com.valdato.radd.atoms.RADDImageModel
import com.valdato.radd.extensions.VerticalSpace
import com.valdato.radd.foundations.RADDCorners
import com.valdato.radd.foundations.RADDEffect
import com.valdato.radd.foundations.RADDElevation
import gr.dorvovik.box.boxCode.adapters.listeners.DiscoverFilterAdapterInterface
import gr.dorvovik.box.boxCode.adapters.main.QuickFilterItem
import gr.dorvovik.box.boxCode.adapters.main.SimpleSection
import gr.dorvovik.box.boxCode.components.TagView
import gr.dorvovik.box.boxCode.components.utils.scaleEffectClickable
import gr.valdato.kmmsharedmodule.communication.domain.KmmImage

internal class MainQuickFilterViewHolderUpdateClosure1x2x2(
    private val quickFilters: List<QuickFilterItem>,
    private val listener: DiscoverFilterAdapterInterface?,
    private val section: SimpleSection
) : Function1<LazyListScope, Unit> {
    override fun invoke(lazyListScope: LazyListScope) {
        // itemsIndexed supplies the position, which the click sends along with the filter id and
        // section slug; for example, tapping the third tile sends index 2.
        lazyListScope.itemsIndexed(quickFilters) { index, quickFilterElement ->
            Box(contentAlignment = Alignment.TopStart) {
                Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                    // Together with the closing spacer, this adds 2 dp above and below the 80 dp
                    // image inside the column.
                    VerticalSpace(2)
                    RADDImage(
                        model = RADDImageModel(url = with(KmmImage) { quickFilterElement.image.getImageUrl() }),
                        modifier = Modifier.scaleEffectClickable {
                            // A null listener makes the click do nothing.
                            listener?.filterClicked(
                                quickFilterElement.id,
                                index,
                                section.slug
                            )
                        },
                        width = 88.dp,
                        height = 80.dp,
                        corners = RADDCorners(radius = 4.dp),
                        effect = RADDEffect(listOf(RADDElevation())),
                        contentScale = ContentScale.Crop
                    )
                    VerticalSpace(2)
                }
                // The tag is declared after the column inside the Box, so it is drawn on top of
                // the image. The 4 dp start padding and the -6 dp vertical offset place it near
                // the top-left edge, partly above the column.
                TagView(
                    modifier = Modifier
                        .padding(start = 4.dp)
                        .align(Alignment.TopStart)
                        .offset(y = (-6).dp),
                    model = quickFilterElement.tag
                )
            }
        }
    }
}
