/*
 * Holds the quick filters for the discover screen in a list that starts empty.
 */
package gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses

import gr.valdato.kmmsharedmodule.db.models.QuickFilterModel

class GetDiscoverFiltersResponse {
    var discoverFilters: ArrayList<QuickFilterModel> = ArrayList()
}
