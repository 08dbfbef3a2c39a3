package gr.dorvovik.box.boxCode.profile

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import gr.valdato.kmmsharedmodule.logic.profile.KmmProfileState

/**
 * Main content for the profile list.
 */
internal class ProfileListContent(
    private val listState: LazyListState,
    private val state: KmmProfileState,
    private val fragment: ProfileFragment
): (BoxScope, Composer, Int) -> Unit {
    override fun invoke(RADDBoxWithShadow: BoxScope, composer: Composer, changed: Int) {
        // Skips only when the change bits say the inputs are unchanged and the composer is
        // skipping; any other bits recompose.
        if ((changed and 0x51) == 0x10 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    1250180452,
                    changed,
                    -1,
                    "gr.dorvovik.box.boxCode.profile.ProfileFragment.updateUI.<anonymous>.<anonymous> (ProfileFragment.kt:255)"
                )
            }
            // Uses the list state remembered by the parent so the shadow box and the column share
            // one scroll position.
            LazyColumn(
                modifier = Modifier.fillMaxWidth(),
                state = listState,
                contentPadding = null,
                reverseLayout = false,
                verticalArrangement = null,
                horizontalAlignment = null,
                flingBehavior = null,
                userScrollEnabled = true,
                overscrollEffect = null,
                content = ProfileMenuList(state, fragment),
                composer = composer,
                12582918,
                380
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
