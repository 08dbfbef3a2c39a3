package gr.dorvovik.box.boxCode.profile

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import gr.dorvovik.box.boxCode.components.RADDBoxWithShadow
import gr.valdato.kmmsharedmodule.logic.profile.KmmProfileState

/**
 * Entire profile screen
 */
internal class ProfileFragmentUpdateUIClosure2(
    private val state: KmmProfileState,
    private val fragment: ProfileFragment,
): (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Recomposes unless the change bits mark the call unchanged and the composer allows
        // skipping.
        if (changed and 0xb != 0x2 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    113675934,
                    changed,
                    -1,
                    "gr.dorvovik.box.boxCode.profile.ProfileFragment.updateUI.<anonymous> (ProfileFragment.kt:250)"
                )
            }
            // Remembered so the scroll position survives recomposition.
            val listState = rememberLazyListState()
            RADDBoxWithShadow(
                scrollableState = listState,
                modifier = Modifier.fillMaxWidth(),
                shadowColor = null,
                shadowBlur = null,
                shadowRadius = null,
                shadowOffset = null,
                content = rememberComposableLambda(
                    key = 1250180452,
                    tracked = true,
                    block = ProfileListContent(listState, state, fragment),
                ),
                composer = composer,
                changed = 0x180030,
                60
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
