/*
 * Captures a fragment, a card id and a login request at construction, so that invoking it later
 * calls loginCard with exactly those stored values.
 */
package gr.dorvovik.box.boxCode.fragments.loyalty

import gr.dorvovik.box.boxCode.dataLayer.requestModels.ApiLoginSmCardRequest

internal class SMLoyaltyPinFragmentLoginCardClosure1x2(
    private val fragment: SMLoyaltyPinFragment,
    private val smCardId: String,
    private val request: ApiLoginSmCardRequest
) : Function0<Unit> {
    override fun invoke() {
        fragment.loginCard(smCardId, request)
    }
}
