package gr.dorvovik.box.boxCode.profile

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.valdato.radd.extensions.VerticalSpace
import gr.dorvovik.box.boxCode.components.ProfileListItem
import gr.valdato.kmmsharedmodule.logic.profile.KmmMenuItem

/**
 * Content for each profile menu item.
 */
class ProfileMenuItemContent(
    private val items: List<*>,
    private val fragment: ProfileFragment
): (LazyItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(item: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        var tmpChanged = changed
        // When the caller gives no change bits for the scope, ask the composer: 0b0100 marks it
        // changed, 0b0010 unchanged.
        if (changed and 0b0110 == 0) {
            tmpChanged = tmpChanged or if (composer.changed(item)) 0b0100 else 0b0010
        }
        // Same for the index, in bits 4 and 5: 0b00100000 changed, 0b00010000 unchanged.
        if (tmpChanged and 0b00110000 == 0) {
            tmpChanged = tmpChanged or if (composer.changed(index)) 0b00100000 else 0b00010000
        }
        // The body is skipped only when both arguments are known unchanged and the composer allows
        // skipping; the low bit forces execution.
        if (composer.shouldExecute(tmpChanged and 0b10010011 != 0b10010010, tmpChanged and 0b1)) {
            if (isTraceInProgress()) {
                // The key must stay equal to the one given to composableLambdaInstance in
                // ProfileMenuList so traces match.
                traceEventStart(-632812321, tmpChanged, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)")
            }
            // The cast throws if the list holds anything other than KmmMenuItem.
            val profileItem = items[index] as KmmMenuItem
            composer.startReplaceGroup(164373912)
            composer.startReplaceGroup(164373912)
            // A Logout item gets 32 units of space above it, separating it from the rest of the
            // menu.
            if (profileItem.menuType == KmmMenuItem.Type.Logout()) {
                VerticalSpace(32, composer, 6)
            }
            // Closes the inner group so the optional spacer does not shift the slots of the list
            // item.
            composer.endReplaceGroup()
            ProfileListItem(
                itemLabel = profileItem.label,
                iconResId = profileItem.getIconResId(),
                notifications = profileItem.notificationText,
                showTrailingArrow = profileItem.showArrow,
                showBottomLine = profileItem.showSeparator,
                action = MenuItemClickAction(fragment, profileItem),
                composer = composer,
                0,
                0
            )
            // Closes the outer group opened before the spacer; start and end calls must stay
            // paired.
            composer.endReplaceGroup()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // Nothing changed, so the previous output of this row is kept.
            composer.skipToGroupEnd()
        }
    }
}
