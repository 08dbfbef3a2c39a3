/*
 * Pairs a position with a list of cuisine type strings; both start at zero and empty.
 */
package gr.dorvovik.box.boxCode.dataLayer.models.apiModels

class ApiCuisineDetails {

    var position: Int = 0
    var cuisineType: ArrayList<String> = ArrayList()
}
