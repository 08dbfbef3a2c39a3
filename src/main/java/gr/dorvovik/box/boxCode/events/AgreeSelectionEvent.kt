/*
 * Event carrying one boolean that tells whether agreement was given.
 */
package gr.dorvovik.box.boxCode.events

class AgreeSelectionEvent(val agree: Boolean)
