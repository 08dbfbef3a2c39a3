/*
 * Suspending callback that logs a profile photo click to FirebaseLogger as an event with no
 * parameters.
 */
package gr.valdato.kmmsharedmodule.logic.profile

import gr.valdato.kmmsharedmodule.utils.base.FirebaseLogger
import kotlinx.coroutines.CoroutineScope

/**
 * Logs analytics event for profile image click
 */
internal class KmmProfileViewModelOnProfileImageClickClosure : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        FirebaseLogger.logEvent("click_profile_photo")
    }
}
