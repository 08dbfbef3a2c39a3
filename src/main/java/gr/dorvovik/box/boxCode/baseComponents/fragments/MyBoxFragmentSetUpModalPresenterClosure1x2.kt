package gr.dorvovik.box.boxCode.baseComponents.fragments

import gr.dorvovik.box.boxCode.dataLayer.databases.OrdersDatabase

// Sums the discount of all orders placed between the two timestamps.
internal class MyBoxFragmentSetUpModalPresenterClosure1x2 : suspend (Long, Long) -> Int {
    override suspend fun invoke(from: Long, upperBound: Long): Int {
        // An empty range sums to zero.
        return OrdersDatabase.getOrdersBetween(from, upperBound).sumOf { it.totalDiscountPrice }
    }
}
