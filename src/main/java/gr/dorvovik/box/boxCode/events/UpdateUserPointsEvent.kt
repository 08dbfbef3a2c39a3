/*
 * Marker class with no members; the type itself is the message.
 */
package gr.dorvovik.box.boxCode.events

class UpdateUserPointsEvent
