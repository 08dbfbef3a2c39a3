/*
 * Runs as a suspend step on the order status state captured when the object is built, so it checks
 * that state and not any later one.
 */
package gr.dorvovik.box.boxCode.fragments.order

import gr.dorvovik.box.boxCode.utils.SharedPreferencesUtil
import gr.valdato.kmmsharedmodule.logic.order.KmmOrderStatusState

import kotlinx.coroutines.CoroutineScope

/**
 * Set the "hasSeenBafInOrderAcceptance" preference to true
 * if the section list contains a BAF section.
 */
internal class OrderStatusFragmentOnUpdateStateClosure3(private val viewState: KmmOrderStatusState) :
    suspend (CoroutineScope) -> Unit
{
    override suspend fun invoke(scope: CoroutineScope)
    {
        // A null section list fails the comparison with true, so it counts as a list with no BAF
        // section; this code only ever sets the flag to true and never clears it.
        if (viewState.sections?.any { it is KmmOrderStatusState.Section.BAFSection } == true)
        {
            SharedPreferencesUtil.saveSharedPreference(
                true,
                "hasSeenBafInOrderAcceptance"
            )
        }
    }
}
