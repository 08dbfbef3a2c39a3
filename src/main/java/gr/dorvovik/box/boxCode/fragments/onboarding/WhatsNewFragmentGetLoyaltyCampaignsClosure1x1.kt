/*
 * Success callback for the loyalty-campaign load: hides the progress bar, then moves on to the
 * location step.
 */
package gr.dorvovik.box.boxCode.fragments.onboarding

internal class WhatsNewFragmentGetLoyaltyCampaignsClosure1x1(private val fragment: WhatsNewFragment) : () -> Unit {
    override fun invoke() {
        fragment.showProgressBar(false)
        fragment.proceedWithLocation()
    }
}
