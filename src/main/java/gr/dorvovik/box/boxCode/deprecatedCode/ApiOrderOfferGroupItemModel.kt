/*
 * Gson-serialized offer group for an order, written under the keys "_id" and "products". Both
 * fields are private, and equality, hash and string form are all built from the id and the product
 * list.
 */
package gr.dorvovik.box.boxCode.deprecatedCode

import com.google.gson.annotations.SerializedName

import gr.dorvovik.box.boxCode.deprecatedCode.helperModels.ApiOrderProductModel

class ApiOrderOfferGroupItemModel(
    @SerializedName("_id") private val _id: String,
    @SerializedName("products") private val products: ArrayList<ApiOrderProductModel>
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is ApiOrderOfferGroupItemModel) return false

        if (_id != other._id) return false
        if (products != other.products) return false

        return true
    }

    override fun hashCode(): Int {
        var result = _id.hashCode()
        result = 31 * result + products.hashCode()
        return result
    }

    override fun toString(): String {
        return "ApiOrderOfferGroupItemModel(_id=$_id, products=$products)"
    }

}
