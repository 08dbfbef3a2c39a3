@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package gr.dorvovik.box.boxCode.adapters.main.viewHolders

import androidx.compose.runtime.Composer
import androidx.compose.runtime.createCompositionCoroutineScope
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

import gr.dorvovik.box.boxCode.adapters.listeners.MyBoxHeaderAdapterListener
import gr.dorvovik.box.boxCode.adapters.main.SimpleSection
import gr.dorvovik.box.boxCode.adapters.main.compose.MainSectionWithTitle
import gr.dorvovik.box.boxCode.viewModels.ShopCellViewModel
import gr.valdato.kmmsharedmodule.utils.enums.KmmMyBoxSectionType

import kotlin.coroutines.EmptyCoroutineContext

import kotlinx.coroutines.CoroutineScope

internal class MainHorizontalShopViewHolderUpdateClosure2(
    private val section: SimpleSection,
    private val listener: MyBoxHeaderAdapterListener,
    private val holder: MainHorizontalShopViewHolder,
    private val data: List<ShopCellViewModel>,
    private val shouldShowCTA: Boolean,
    private val type: KmmMyBoxSectionType
) : Function2<Composer, Int, Unit> {
    
    override fun invoke(composer: Composer, int: Int) {
        // The low bits of int carry change flags; when they show no changed input and the composer
        // can skip, the whole group is skipped and nothing below runs.
        if ((int and 11) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(1275448807, int, -1, "gr.dorvovik.box.boxCode.adapters.main.viewHolders.MainHorizontalShopViewHolder.update.<anonymous> (MainHorizontalShopViewHolder.kt:155)")
        }
        // Coroutine scope remembered across recompositions
        var rememberCompositionCoroutineScope = composer.rememberedValue()
        // Composer.Empty marks a slot with no stored value, so the scope is created only on first
        // composition and the same scope is reused on later recompositions.
        if (rememberCompositionCoroutineScope == Composer.Empty) {
            rememberCompositionCoroutineScope = createCompositionCoroutineScope(EmptyCoroutineContext, composer)
            composer.updateRememberedValue(rememberCompositionCoroutineScope)
        }
        // The same scope is handed to both lambdas below, so work they launch shares one lifetime
        // tied to this composition.
        val coroutineScope = rememberCompositionCoroutineScope as CoroutineScope
        MainSectionWithTitle(
            null,
            section.title,
            section.showInfoIcon,
            MainHorizontalShopViewHolderUpdateClosure2x1(section, coroutineScope, listener, holder),
            rememberComposableLambda(1255219792, true, MainHorizontalShopViewHolderUpdateClosure2x2(coroutineScope, section, data, shouldShowCTA, holder, listener, type), composer, 54),
            composer, 0x6000, 0x01
        )
        // Only ends a trace event when one was started above under the same check.
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
