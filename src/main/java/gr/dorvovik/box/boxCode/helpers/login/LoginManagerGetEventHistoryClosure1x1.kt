/*
 * Marks history events as received, then asks the manager to re-check pending services.
 */
package gr.dorvovik.box.boxCode.helpers.login

internal class LoginManagerGetEventHistoryClosure1x1(private val manager: LoginManager) : () -> Unit {

    override fun invoke() {
        manager.didGetHistoryEvents = true
        manager.informDelegateOrWaitForAllServices()
    }
}
