/*
 * Empty marker event; subscribers act on its class, carrying no values.
 */
package gr.dorvovik.box.boxCode.events

class UpdateLowProbabilityCouponEvent
