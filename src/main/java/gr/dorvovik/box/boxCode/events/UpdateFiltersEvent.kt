package gr.dorvovik.box.boxCode.events

/**
 * class to update the filter system
 */
class UpdateFiltersEvent
