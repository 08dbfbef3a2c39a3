/*
 * Marker event with no properties; its class is the whole message.
 */
package gr.dorvovik.box.boxCode.events

class DidAddCoupon
