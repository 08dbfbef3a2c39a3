/*
 * Logs one analytics event when the profile image is clicked, run as a suspend action whose scope
 * goes unused.
 */
package gr.valdato.kmmsharedmodule.base.logic.profile

import gr.valdato.kmmsharedmodule.base.utils.FirebaseLogger
import kotlinx.coroutines.CoroutineScope

internal class KmmProfileViewModelOnProfileImageClickClosure : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        FirebaseLogger.logEvent("click_profile_photo")
    }
}
