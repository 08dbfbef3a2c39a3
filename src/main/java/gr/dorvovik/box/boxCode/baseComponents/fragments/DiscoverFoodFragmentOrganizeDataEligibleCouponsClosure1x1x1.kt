/*
 * Predicate that is true only for a non-null, non-empty list; null gives false.
 */
package gr.dorvovik.box.boxCode.baseComponents.fragments

import gr.valdato.kmmsharedmodule.utils.orFalse

internal object DiscoverFoodFragmentOrganizeDataEligibleCouponsClosure1x1x1 : (ArrayList<String>?) -> Boolean {
    override fun invoke(list: ArrayList<String>?): Boolean = list?.isNotEmpty().orFalse()
}
