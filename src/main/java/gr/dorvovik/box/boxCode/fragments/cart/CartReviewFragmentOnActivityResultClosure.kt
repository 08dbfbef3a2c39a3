package gr.dorvovik.box.boxCode.fragments.cart

import gr.valdato.kmmsharedmodule.db.models.ShopModel

/**
 * Shop-list callback that ignores the list it gets.
 */
internal object CartReviewFragmentOnActivityResultClosure : (ArrayList<ShopModel>?) -> Unit {
    override fun invoke(list: ArrayList<ShopModel>?) {
        // the loaded shops are not used here
    }
}
