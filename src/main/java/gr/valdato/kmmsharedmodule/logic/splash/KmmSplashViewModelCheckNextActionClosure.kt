/*
 * Chooses the splash screen's next event when run as a suspend block. Login wins whenever
 * isUserLoggedIn is true. Otherwise, an onboarding flag that is false or was never saved (load
 * defaults to false) opens what's new. Only the remaining guest case sets hasProfile before its
 * event is sent.
 */
package gr.valdato.kmmsharedmodule.logic.splash

import gr.valdato.kmmsharedmodule.utils.base.ISharedPrefsUtils
import kotlinx.coroutines.CoroutineScope

class KmmSplashViewModelCheckNextActionClosure (
    private val isUserLoggedIn: Boolean,
    private val viewModel: KmmSplashViewModel
): suspend (CoroutineScope) -> Unit{
    override suspend fun invoke(scope: CoroutineScope){
        val displayedOnboarding =
            ISharedPrefsUtils.load("ONBOARDING_WHATS_NEW_DISPLAYED", false)
        viewModel.sendEvent(
            when {
                isUserLoggedIn -> {
                    KmmSplashEvent.ProceedToDorvovikLogin
                }
                displayedOnboarding.not() -> KmmSplashEvent.OpenWhatsNew
                else -> {
                    viewModel.hasProfile = true
                    KmmSplashEvent.ProceedAsGuest
                }
            }
        )
    }
}
