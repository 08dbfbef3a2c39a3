/*
 * Pairs a brand with a flag saying whether it is active.
 */
package gr.dorvovik.box.boxCode.helpers

import gr.valdato.kmmsharedmodule.db.models.BrandModel

data class DiscoveryBrandChoose(
    val brand: BrandModel,
    val active: Boolean,
)
