/*
 * Fieldless event class, told apart from other events only by its type.
 */
package gr.dorvovik.box.boxCode.events

class DeeplinkLoadedEvent
