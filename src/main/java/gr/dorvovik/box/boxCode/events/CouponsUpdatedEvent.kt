/*
 * Event with one flag, updateMyBoxFragment, which is true by default.
 */
package gr.dorvovik.box.boxCode.events

data class CouponsUpdatedEvent(val updateMyBoxFragment: Boolean = true)
