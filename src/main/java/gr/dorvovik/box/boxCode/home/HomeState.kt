/*
 * Immutable bundle of home values: address and delivery-time icons with titles, a search icon,
 * point and euro string pairs, coupon count and navigation items.
 */
package gr.dorvovik.box.boxCode.home

import gr.dorvovik.box.boxCode.adapters.main.NavigationItem

data class HomeState(
    val addressIcon: Int,
    val addressTitle: String,

    val deliveryTimeIcon: Int,
    val deliveryTimeTitle: String,

    val searchIcon: Int,

    val points: Pair<String, String>,
    val euros: Pair<String, String>,
    val couponsCount: Int,

    val navItems: List<NavigationItem>,
)
