/*
 * Event without data; its type is all that receivers inspect.
 */
package gr.dorvovik.box.boxCode.events

class UpdateCartEvent
