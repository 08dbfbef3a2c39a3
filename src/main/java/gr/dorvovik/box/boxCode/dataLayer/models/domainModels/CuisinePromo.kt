/*
 * Holds a cuisine name and an optional primary flag that stays null when unset.
 */
package gr.dorvovik.box.boxCode.dataLayer.models.domainModels

class CuisinePromo {
    var name: String = ""
    var primary: Boolean? = null
}
