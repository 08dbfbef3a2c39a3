/*
 * Immutable data class that bundles optional filter lists and a brand; every field defaults to
 * null, so callers set only the filters they need.
 */
package gr.dorvovik.box.boxCode.dataLayer.requestModels

data class ApiFiltersSearchRequest(
    val shops: ArrayList<Int>? = null,
    val promoCampaigns : ArrayList<String>? = null,
    val offerTypes : ArrayList<String>? = null,
    val tags : ArrayList<String>? = null,
    val groupings : ArrayList<String>? = null,
    val brand : String? = null
)
