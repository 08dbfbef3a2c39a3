/*
 * Two state reducers for the order status parent screen. One reads the declined flag back from the
 * parent prefs, and the other derives the flag from a loaded order.
 */
package gr.valdato.kmmsharedmodule.logic.order

import gr.valdato.kmmsharedmodule.api.apiResponses.ApiOrderResponse
import gr.valdato.kmmsharedmodule.base.prefs.ViewModelPrefs
import gr.valdato.kmmsharedmodule.utils.orFalse

/**
 * Takes the declined flag the order status screen left in the parent prefs.
 */
internal object ClearDeclinedState : (KmmOrderStatusParentState?) -> KmmOrderStatusParentState? {
    /**
     * A null state stays null; this reducer never creates one.
     */
    override fun invoke(currentState: KmmOrderStatusParentState?): KmmOrderStatusParentState? =
        currentState?.copy(isDeclined = ViewModelPrefs.orderStatusParentPrefs?.isDeclined.orFalse())
}

/**
 * The state once the order has loaded: declined when the order was declined.
 */
internal class OrderLoadedUpdate(private val order: ApiOrderResponse) :
    (KmmOrderStatusParentState?) -> KmmOrderStatusParentState? {
    /**
     * Unlike ClearDeclinedState, this reducer replaces a null current state with a default state
     * before setting the flag.
     */
    override fun invoke(currentState: KmmOrderStatusParentState?): KmmOrderStatusParentState? =
        (currentState ?: KmmOrderStatusParentState()).copy(isDeclined = order.isDeclined())
}
