/*
 * Captures a fragment and an offer id. Each invoke repeats the details request for that fixed id.
 */
package gr.dorvovik.box.boxCode.fragments.shops

/** Retries fetching the same specific-offer details. */
internal class ShopViewFragmentGetSpecificOfferDetailsClosure1x4(
    private val fragment: ShopViewFragment,
    private val offerId: String,
) : () -> Unit {
    override fun invoke() = fragment.getSpecificOfferDetails(offerId)
}
