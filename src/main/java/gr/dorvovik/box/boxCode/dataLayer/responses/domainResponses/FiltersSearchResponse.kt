package gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses

import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.SearchResultModel

/**
 * Shops (with their matching products) that pass the discover filters.
 */
class FiltersSearchResponse(val shops: ArrayList<SearchResultModel>)
