/*
 * Row data for one coupon: its code, an optional synergy, shared UI data, and collection type ids
 * that are empty by default.
 */
package gr.dorvovik.box.boxCode.adapters.main

import gr.valdato.kmmsharedmodule.communication.domain.KmmCouponUI

data class CouponUIItem(
    val code: String,
    val synergy: String?,
    val uiData: KmmCouponUI,
    val collectionTypes: List<Int> = emptyList()
)
