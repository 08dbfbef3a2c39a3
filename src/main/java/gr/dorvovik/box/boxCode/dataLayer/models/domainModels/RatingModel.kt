/*
 * Holds one order rating and derives display strings from it. fullName and initials shorten the
 * reviewer's names, and commentText lists the suggested products.
 */
package gr.dorvovik.box.boxCode.dataLayer.models.domainModels

import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.logic.language.getStringRes

import java.util.Date

open class RatingModel() {
    var orderFriendlyId: String? = ""
    var rating: Int? = 0
    var deliveryRating: Int? = 0
    var collectionType: Int? = 0
    var createdAt: Date? = null
    var firstName: String = ""
    var lastName: String = ""
    var products: ArrayList<RatingProductModel> = arrayListOf()

    val fullName: String
        get() {
            // Example: "Ann" and "Lee" give "Ann L."; an empty last name gives just "Ann".
            return if(lastName.isEmpty()) firstName else "$firstName ${lastName.take(1)}."
        }

    val initials: String
        get() {
            // Both names give one letter each ("Ann Lee" gives "AL"); a single name gives its
            // first two characters ("Lee" gives "Le").
            if(firstName.isEmpty() && lastName.isEmpty()) {
                return ""
            } else if(firstName.isEmpty()) {
                return lastName.take(2)
            } else if(lastName.isEmpty()){
                return firstName.take(2)
            } else {
                return "${firstName.first()}${lastName.first()}"
            }
        }

    val commentText: String
        get() {
            val productNames = arrayListOf<String>()
            for (p in this.products) {
                productNames.add(p.productName)
            }
            if (productNames.isNotEmpty()) {
                return "${MR.strings.i_suggest.getStringRes()}: ${productNames.joinToString(" , ")}"
            } else {
                return ""
            }
        }
}
