/*
 * Event with no fields, so receivers react to its type only.
 */
package gr.dorvovik.box.boxCode.events

class UserGDPRChangedEvent
