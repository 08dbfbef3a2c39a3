package gr.dorvovik.box.boxCode.adapters

/**
 * The date heading a run of orders in the order history.
 */
class DateTitle(val title: String)
