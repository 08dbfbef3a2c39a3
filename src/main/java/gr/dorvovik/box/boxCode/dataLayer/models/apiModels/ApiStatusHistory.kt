/*
 * Mutable pair of a status and its date, both kept as nullable strings.
 */
package gr.dorvovik.box.boxCode.dataLayer.models.apiModels

class ApiStatusHistory {
    var date: String? = null
    var status: String? = null
}
