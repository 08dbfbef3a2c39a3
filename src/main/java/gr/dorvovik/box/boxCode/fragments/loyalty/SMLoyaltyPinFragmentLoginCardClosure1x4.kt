/*
 * Holds the fragment, card id and request given at construction; each invocation passes the same
 * two values to the fragment's loginCard.
 */
package gr.dorvovik.box.boxCode.fragments.loyalty

import gr.dorvovik.box.boxCode.dataLayer.requestModels.ApiLoginSmCardRequest

internal class SMLoyaltyPinFragmentLoginCardClosure1x4(
    private val fragment: SMLoyaltyPinFragment,
    private val smCardId: String,
    private val request: ApiLoginSmCardRequest
) : Function0<Unit> {
    override fun invoke() {
        fragment.loginCard(smCardId, request)
    }
}
