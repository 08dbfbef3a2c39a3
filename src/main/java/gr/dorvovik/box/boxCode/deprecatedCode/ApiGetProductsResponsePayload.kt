/*
 * Holds a products response payload whose nullable lists can be read from outside the class but
 * set only inside it.
 */
package gr.dorvovik.box.boxCode.deprecatedCode

import gr.dorvovik.box.boxCode.dataLayer.models.apiModels.ApiProductCategoryModel
import gr.dorvovik.box.boxCode.dataLayer.models.apiModels.ApiProductModel
import gr.dorvovik.box.boxCode.dataLayer.models.apiModels.ApiStoreOfferModel

class ApiGetProductsResponsePayload {
    var products: ArrayList<ApiProductModel>? = null
        private set
    var categories: ArrayList<ApiProductCategoryModel>? = null
        private set
    var offers: ArrayList<ApiStoreOfferModel>? = null
        private set
    var usersFrequentPlates: ArrayList<String>? = null
        private set

    /**
     * Equality covers products, categories and offers only, so two payloads that differ just in
     * usersFrequentPlates compare equal; hashCode and toString use the same three fields.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is ApiGetProductsResponsePayload) return false

        if (products != other.products) return false
        if (categories != other.categories) return false
        if (offers != other.offers) return false

        return true
    }

    /**
     * Combines the three hashes with a multiplier of 31, with a null list counting as 0, which
     * keeps hashCode consistent with equals.
     */
    override fun hashCode(): Int {
        var result = products?.hashCode() ?: 0
        result = 31 * result + (categories?.hashCode() ?: 0)
        result = 31 * result + (offers?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ApiGetProductsResponsePayload(products=$products, categories=$categories, offers=$offers)"
    }


}
