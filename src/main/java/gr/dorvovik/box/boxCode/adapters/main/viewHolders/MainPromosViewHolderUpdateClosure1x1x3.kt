package gr.dorvovik.box.boxCode.adapters.main.viewHolders

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.State
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import gr.dorvovik.box.boxCode.adapters.main.PromoBanner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

// Advances the pager every interval while the lifecycle is resumed, unless the user is dragging.
class MainPromosViewHolderUpdateClosure1x1x3(
    private val lifecycleOwner: LifecycleOwner,
    private val isDraggedState: State<Boolean>,
    private val interval: Int,
    private val coroutineScope: CoroutineScope,
    private val pagerState: PagerState,
    private val promos: List<PromoBanner>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The drag state is read only once, when this starts, so a later drag does not stop the
        // loop.
        if (!isDraggedState.value && promos.isNotEmpty()) {
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // The first advance waits a full interval, so the first banner gets its full time.
                delay(interval.toLong())
                while (true) {
                    coroutineScope.launch {
                        // The modulo wraps the last page back to 0, for example page 3 of 4 goes
                        // to page 0; the list is not empty here.
                        pagerState.animateScrollToPage((pagerState.currentPage + 1) % promos.size)
                    }
                    delay(interval.toLong())
                }

            }
        }
    }
}
