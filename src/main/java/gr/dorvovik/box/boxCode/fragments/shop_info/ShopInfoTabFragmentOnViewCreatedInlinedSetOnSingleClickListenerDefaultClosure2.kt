/*
 * Handles clicks on the shop phone view with the same timed disable and re-enable as the map
 * listener, then dials the shop's phone through makeAPhoneCall.
 */
package gr.dorvovik.box.boxCode.fragments.shop_info

import android.os.Handler
import android.os.Looper
import android.view.View
import gr.dorvovik.box.boxCode.utils.makeAPhoneCall
import java.lang.ref.WeakReference

/**
 * Click listener for the [ShopInfoTabFragment]'s phone
 */
class ShopInfoTabFragmentOnViewCreatedInlinedSetOnSingleClickListenerDefaultClosure2(private val tView : View, private val mLastClickTime : Long,
    private val fragment : ShopInfoTabFragment
): View.OnClickListener {

    override fun onClick(v: View?) {
        if (!tView.isEnabled) return
        fragment.run {
            val enable = tView.isEnabled
            tView.isEnabled = false
            Handler(Looper.getMainLooper()).postDelayed({ tView.isEnabled = enable }, mLastClickTime)
            // phone is null when shopModel is missing; makeAPhoneCall decides what happens then.
            makeAPhoneCall(WeakReference(activity), shopModel?.phone)
        }
    }

}
