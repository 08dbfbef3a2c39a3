/*
 * The value field holds the exact string sent, and SHOP is the only origin defined.
 */
package gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses

/**
 * The screen that asks for a shop's availability, sent as the "origin" query parameter.
 */
enum class AvailabilityOrigin(val value: String) {
    SHOP("shop")
}
