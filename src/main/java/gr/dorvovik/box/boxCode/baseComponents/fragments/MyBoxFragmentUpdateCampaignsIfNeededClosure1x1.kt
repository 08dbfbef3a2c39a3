/*
 * Clears the cached promo campaigns and has the fragment refresh its shops. It then posts a sticky
 * PromoCampaignsRefreshedEvent, so subscribers that register later still receive it.
 */
package gr.dorvovik.box.boxCode.baseComponents.fragments

import gr.dorvovik.box.boxCode.dataLayer.repositories.PromoCampaignsRepository
import gr.dorvovik.box.boxCode.events.PromoCampaignsRefreshedEvent

import org.greenrobot.eventbus.EventBus

class MyBoxFragmentUpdateCampaignsIfNeededClosure1x1(private val fragment: MyBoxFragment) : () -> Unit {
    override fun invoke() {
        PromoCampaignsRepository.clear()
        fragment.refreshShops()
        EventBus.getDefault().postSticky(PromoCampaignsRefreshedEvent())
    }
}
