/*
 * Supplies the composable body for a horizontal shop section: it renders MainSectionWithTitle with
 * the section's title and info-icon flag, and hands the info click and the content to two further
 * closure objects that share one coroutine scope.
 */
package gr.dorvovik.box.boxCode.adapters.main.viewHolders

import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope

import gr.dorvovik.box.boxCode.adapters.listeners.MyBoxHeaderAdapterListener
import gr.dorvovik.box.boxCode.adapters.main.SimpleSection
import gr.dorvovik.box.boxCode.adapters.main.compose.MainSectionWithTitle
import gr.dorvovik.box.boxCode.viewModels.ShopCellViewModel
import gr.valdato.kmmsharedmodule.utils.enums.KmmMyBoxSectionType

internal class MainHorizontalShopViewHolderUpdateClosure2(
    private val section: SimpleSection,
    private val listener: MyBoxHeaderAdapterListener?,
    private val holder: MainHorizontalShopViewHolder,
    private val data: List<ShopCellViewModel>,
    private val shouldShowCTA: Boolean,
    private val type: KmmMyBoxSectionType
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // The scope is remembered across recompositions and passed to both closures, so work they
        // launch is cancelled when this composition leaves.
        val coroutineScope = rememberCoroutineScope()
        MainSectionWithTitle(
            title = section.title,
            showInfoIcon = section.showInfoIcon,
            onInfoClicked = MainHorizontalShopViewHolderUpdateClosure2x1(section, coroutineScope, listener, holder),
            content = { MainHorizontalShopViewHolderUpdateClosure2x2(coroutineScope, section, data, shouldShowCTA, holder, listener, type)() }
        )
    }
}
