/*
 * Suspending step that deletes the temporary address held by the shared AddressManager instance;
 * the scope argument is not used.
 */
package gr.dorvovik.box.boxCode.activities

import gr.dorvovik.box.boxCode.helpers.addresses.AddressManager
import kotlinx.coroutines.CoroutineScope

internal class SplashScreenActivityOnDorvovikIdLoginEventClosure : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        AddressManager.sharedInstance.deleteTemporaryAddress()
    }
}
