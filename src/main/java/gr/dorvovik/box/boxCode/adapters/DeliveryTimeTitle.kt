package gr.dorvovik.box.boxCode.adapters

/**
 * The heading of a group of orders in the order history: scheduled, ongoing or past.
 */
class DeliveryTimeTitle(val title: String)
