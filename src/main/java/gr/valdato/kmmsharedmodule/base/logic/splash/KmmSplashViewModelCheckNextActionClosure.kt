package gr.valdato.kmmsharedmodule.base.logic.splash

import gr.valdato.kmmsharedmodule.base.utils.ISharedPrefsUtils
import kotlinx.coroutines.CoroutineScope

/**
 * Decides the first screen after splash from the login flag captured at construction and the
 * stored what's-new flag.
 */
internal class KmmSplashViewModelCheckNextActionClosure(
    private val isUserLoggedIn: Boolean,
    private val viewModel: KmmSplashViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A missing preference reads as false, so a fresh install always sees what's new before
        // guest mode.
        val wasWhatsNewDisplayed = ISharedPrefsUtils.load("ONBOARDING_WHATS_NEW_DISPLAYED", false)

        //if user is logged in
        if (isUserLoggedIn) { //continue to login sequence
            viewModel.sendEvent(KmmSplashEvent.ProceedToDorvovikLogin)
        }
        //if user is not logged in
        else {
            //if whats new has not been displayed
            if (!wasWhatsNewDisplayed) {
                viewModel.sendEvent(KmmSplashEvent.OpenWhatsNew)
            } else {
                // Set before the event is sent, so the guest flow observes hasProfile already
                // true.
                viewModel.hasProfile = true
                viewModel.sendEvent(KmmSplashEvent.ProceedAsGuest)
            }
        }
    }
}
