/*
 * Suspending callback that reports a menu item click to FirebaseLogger, passing the item's
 * analytics label.
 */
package gr.valdato.kmmsharedmodule.logic.profile

import gr.valdato.kmmsharedmodule.utils.base.FirebaseLogger
import kotlinx.coroutines.CoroutineScope

/**
 * Logs analytics event for menu item clicks
 */
internal class KmmProfileViewModelOnMenuItemClickClosure3(private val menuItem: KmmMenuItem) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Returns early when the label is null, so items without one log nothing.
        val label = menuItem.analyticsLabel ?: return
        FirebaseLogger.logEvent("click_user_profile_item", Pair("item", label))
    }
}
