package gr.valdato.kmmsharedmodule.logic.shop

/**
 * Orders closed shops by the first value of each pair, ascending.
 * */
internal object KmmShopsSortingHelperGetAllClosedShopsSortedClosure :
    (Pair<Int, KmmShopForSorting>, Pair<Int, KmmShopForSorting>) -> Int {
    /**
     * Negative when a's value is smaller. For example, 2 against 5 gives -3.
     */
    override fun invoke(a: Pair<Int, KmmShopForSorting>, b: Pair<Int, KmmShopForSorting>): Int {
        return a.first - b.first
    }
}
