/*
 * Handles clicks on the shop map view. It disables the view, posts a main-looper task that
 * re-enables it after mLastClickTime milliseconds, then opens a map at the shop's coordinates and
 * address.
 */
package gr.dorvovik.box.boxCode.fragments.shop_info

import android.os.Handler
import android.os.Looper
import android.view.View
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.getAddress
import gr.dorvovik.box.boxCode.helpers.FragmentExtensions.openMapSafe

/**
 * Click listener for the [ShopInfoTabFragment]'s shop map
 */
class ShopInfoTabFragmentOnViewCreatedInlinedSetOnSingleClickListenerDefaultClosure(private val tView : View, private val mLastClickTime : Long,
    private val fragment : ShopInfoTabFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (!tView.isEnabled) return
        fragment.run {
            val enable = tView.isEnabled
            // enable is always true at this point, because the guard above returns when the view
            // is disabled. Restoring it after the delay drops any clicks made during that window.
            tView.isEnabled = false
            Handler(Looper.getMainLooper()).postDelayed({ tView.isEnabled = enable }, mLastClickTime)

            //open map with the location
            val lat = shopModel?.latitude ?: 0.0
            // Without a shopModel, the map still opens, with zero coordinates and a blank address.
            val lon = shopModel?.longitude ?: 0.0
            val address = shopModel?.getAddress() ?: ""
            openMapSafe(lat, lon, address)
        }
    }
}
