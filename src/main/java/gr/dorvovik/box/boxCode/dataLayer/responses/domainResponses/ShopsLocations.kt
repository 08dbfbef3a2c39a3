/*
 * Pairs a location name with its list of postal codes.
 */
package gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses

data class ShopsLocations(
    val name: String,
    val postalCodes : List<String>
) {

}
