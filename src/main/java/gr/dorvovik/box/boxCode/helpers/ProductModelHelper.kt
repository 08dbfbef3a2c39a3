package gr.dorvovik.box.boxCode.helpers

import gr.valdato.kmmsharedmodule.db.models.ProductModel

fun ProductModel.hasEligibleGroupings(eligibleGroupingsForUser: List<String>): Boolean {
    // A product with no groupings is eligible for every user.
    if (groupings.isEmpty()) return true
    val productGroupings = groupings.toList()
    // One shared grouping is enough to make the product eligible.
    val matchForFound = eligibleGroupingsForUser.intersect(productGroupings.toSet())
    return matchForFound.isNotEmpty()
}
