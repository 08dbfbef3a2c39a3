package gr.dorvovik.box.boxCode.helpers

import gr.valdato.kmmsharedmodule.db.models.ChainModel
import gr.valdato.kmmsharedmodule.db.models.ShopModel

// Orders chains by the position of their shop in the given sorted shop list
class PopularBrandShopOrderComparator(
    private val shops: List<ShopModel>
): Comparator<Pair<ChainModel, Pair<ShopModel, Double?>>> {
    override fun compare(
        o1: Pair<ChainModel, Pair<ShopModel, Double?>>?,
        o2: Pair<ChainModel, Pair<ShopModel, Double?>>?
    ): Int {
        // indexOfFirst gives -1 for a shop not in the list, so such chains sort ahead of every
        // listed one.
        val firstIndex = shops.indexOfFirst { it.id == o1?.second?.first?.id }
        val secondIndex = shops.indexOfFirst { it.id == o2?.second?.first?.id }
        // Equal indices, including two missing shops, compare as 0, so stable sorting keeps their
        // incoming order.
        return compareValues(firstIndex, secondIndex)
    }

}
