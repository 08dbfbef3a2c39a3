/*
 * Marker event with no payload; handlers key on this class alone.
 */
package gr.dorvovik.box.boxCode.events

class ShopsReturned
