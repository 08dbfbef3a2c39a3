package gr.dorvovik.box.boxCode.profile

import gr.valdato.kmmsharedmodule.db.models.ShopModel

/**
 * Callback for the shop list; the list is ignored.
 */
internal object ProfileFragmentOnActivityResultClosure: (ArrayList<ShopModel>?) -> Unit {
    /**
     * The list is deliberately dropped, so invoking this has no effect.
     */
    override fun invoke(list: ArrayList<ShopModel>?) {
    }
}
