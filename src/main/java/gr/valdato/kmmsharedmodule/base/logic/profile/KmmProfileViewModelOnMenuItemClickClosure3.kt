/*
 * Logs one analytics event for a clicked profile menu item, run as a suspend action on a coroutine
 * scope.
 */
package gr.valdato.kmmsharedmodule.base.logic.profile

import gr.valdato.kmmsharedmodule.base.utils.FirebaseLogger
import kotlinx.coroutines.CoroutineScope

internal class KmmProfileViewModelOnMenuItemClickClosure3(private val menuItem: KmmMenuItem) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val analyticsLabel = menuItem.analyticsLabel
        // Items without an analytics label log nothing at all.
        if (analyticsLabel != null) {
            FirebaseLogger.logEvent("click_user_profile_item", "item" to analyticsLabel)
        }
    }
}
