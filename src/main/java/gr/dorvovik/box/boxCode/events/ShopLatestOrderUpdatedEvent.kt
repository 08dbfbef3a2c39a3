package gr.dorvovik.box.boxCode.events

/**
 * This event is posted when an order status has been updated
 * with the intention to update the UI if needed
 */
class ShopLatestOrderUpdatedEvent
