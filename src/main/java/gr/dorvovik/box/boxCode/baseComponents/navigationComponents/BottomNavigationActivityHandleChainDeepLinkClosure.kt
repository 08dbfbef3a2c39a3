package gr.dorvovik.box.boxCode.baseComponents.navigationComponents

import gr.dorvovik.box.boxCode.dataLayer.databases.ChainsDatabase
import gr.dorvovik.box.boxCode.helpers.ShopPresenter
import gr.dorvovik.box.boxCode.helpers.runOnUIThread
import gr.dorvovik.box.boxCode.helpers.addresses.AddressManager
import gr.dorvovik.box.boxCode.singletons.ShopsSingleton
import gr.dorvovik.box.boxCode.utils.StringUtils
import gr.valdato.kmmsharedmodule.base.KmmLocation
import kotlinx.coroutines.CoroutineScope
import java.lang.ref.WeakReference

// Handle the deep link for a specific chain
internal class BottomNavigationActivityHandleChainDeepLinkClosure(
    private val chain: String,
    private val activity: BottomNavigationActivity
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Retrieve ChainModel by key
        val chainModel = ChainsDatabase.getByKey(chain)
        // Retrieve the current selected address from AddressManager
        val address = AddressManager.sharedInstance.selectedAddress?.toDisplayString() ?: ""
        // Retrieve the shops of the given chain from the ShopsSingleton
        val allShops = ShopsSingleton.sharedInstance.shops.filter {
            // Shops are matched through StringUtils.areEqual rather than ==, so its comparison
            // rules decide which shops count for the chain.
            StringUtils.areEqual(it.chain, chain)
        }
        // Check if there are any shops for the given chain
        if (allShops.isEmpty()) {
            // If no shops exist, run action on UI thread to show "Chain Not Found" dialog
            scope.runOnUIThread {
                // A missing chain record falls back to an empty name, and no selected address to
                // an empty string, so the dialog still opens.
                activity.showChainNotFoundDialog(chainModel?.name ?: "", address)
            }
            // Returning here keeps the distance sort from running on an empty list.
            return
        }
        // Otherwise, find the closest shop to the user's current location
        val userLocation = AddressManager.sharedInstance.userLocation?.let { KmmLocation(it.latitude, it.longitude) }
        // Sorting the whole list costs n log n just to take the first; with allShops known
        // non-empty, firstOrNull here is never null.
        val closestShop = allShops.sortedBy { shop -> userLocation?.let { shop.location.distanceTo(it) } ?: Double.MAX_VALUE }.firstOrNull()
        // Run action on UI thread to present the closest shop or the "Chain Not Found" dialog
        scope.runOnUIThread {
            // The dialog fallback only fires if closestShop is null, which the earlier empty check
            // already rules out.
            closestShop?.run {
                // If the closest shop is available, present its details using ShopPresenter
                ShopPresenter.presentShop(
                    this,
                    activity = WeakReference(activity)
                )
            } ?: activity.showChainNotFoundDialog(chainModel?.name ?: "", address)
        }
    }
}
