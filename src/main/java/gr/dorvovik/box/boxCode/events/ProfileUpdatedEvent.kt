/*
 * Event holding no data; receivers match on this class alone.
 */
package gr.dorvovik.box.boxCode.events

class ProfileUpdatedEvent
