/*
 * Holds discover filter choices: a business vertical plus lists of cuisine ids and quick-filter
 * keys.
 */
package gr.dorvovik.box.boxCode.dataLayer.models.apiModels

import java.util.ArrayList

class ApiDiscoverFilter {
    var businessVertical: String? = null
    var cuisineIds: ArrayList<String>? = null
    var quickFilters: ArrayList<String>? = null
}
