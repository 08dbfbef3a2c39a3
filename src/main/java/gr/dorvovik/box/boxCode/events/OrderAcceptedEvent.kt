/*
 * Payload-free event; subscribers respond to its type and nothing else.
 */
package gr.dorvovik.box.boxCode.events

class OrderAcceptedEvent
