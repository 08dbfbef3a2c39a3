/*
 * Availability origins, each paired with a lowercase string value.
 */
package gr.valdato.kmmsharedmodule.base.api.apiResponses

enum class KmmAvailabilityOrigin(val value: String) {
  SHOP("shop"),
  CHECKOUT("checkout")
}
