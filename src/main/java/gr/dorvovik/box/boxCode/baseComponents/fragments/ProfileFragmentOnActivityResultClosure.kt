/*
 * Callback that ignores the shop list it receives and posts a sticky TastesDidChangeEvent, so
 * subscribers that register later still get it.
 */
package gr.dorvovik.box.boxCode.baseComponents.fragments

import gr.dorvovik.box.boxCode.events.TastesDidChangeEvent
import gr.valdato.kmmsharedmodule.db.models.ShopModel
import java.util.ArrayList
import org.greenrobot.eventbus.EventBus

internal object ProfileFragmentOnActivityResultClosure : (ArrayList<ShopModel>) -> Unit {
    override fun invoke(list: ArrayList<ShopModel>) {
        EventBus.getDefault().postSticky(TastesDidChangeEvent())
    }
}
