/*
 * Field-free event class whose only content is its own type.
 */
package gr.dorvovik.box.boxCode.events

class UpdateDiscoverAddressEvent
