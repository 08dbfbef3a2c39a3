/*
 * Adapts the fragment's didReceive into a two-argument function value. It forwards the shop model
 * and the optional alert unchanged.
 */
package gr.dorvovik.box.boxCode.fragments.shops

import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.NotificationAlert
import gr.valdato.kmmsharedmodule.db.models.ShopModel

/** Reference to [ShopViewFragment.didReceive]. */
internal class ShopViewFragmentGetDataFromAPIClosure(private val receiver: ShopViewFragment) :
    (ShopModel, NotificationAlert?) -> Unit {
    override fun invoke(model: ShopModel, alert: NotificationAlert?) {
        // A null alert is passed on as null.
        receiver.didReceive(model, alert)
    }
}
