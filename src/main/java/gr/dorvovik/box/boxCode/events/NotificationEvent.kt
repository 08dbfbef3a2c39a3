/*
 * Marker event with no state; receivers distinguish it purely by type.
 */
package gr.dorvovik.box.boxCode.events

class NotificationEvent
