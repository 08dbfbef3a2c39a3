package gr.dorvovik.box.boxCode.adapters.main.viewHolders

import gr.dorvovik.box.boxCode.viewModels.ShopCellViewModel

class MainHorizontalShopViewHolderUpdateInvokeInlinedItemsIndexedDefaultClosure1x2x2x2(private val items: List<ShopCellViewModel>) :
    (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // The item is only looked up; every item shares the default (null) content type.
        val item = items[index]

        // Returning null for every index gives all items the same content type.
        return null
    }

}
