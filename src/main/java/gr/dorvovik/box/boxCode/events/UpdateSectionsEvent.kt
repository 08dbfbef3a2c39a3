/*
 * Data-less event; receivers recognize it solely by its class.
 */
package gr.dorvovik.box.boxCode.events

class UpdateSectionsEvent
