/*
 * Immutable pair of required, non-null text and image strings.
 */
package gr.dorvovik.box.ote_11888_code.models.conf

data class ScheduleOrderInfoView(
	val text: String,
	val image: String
)
