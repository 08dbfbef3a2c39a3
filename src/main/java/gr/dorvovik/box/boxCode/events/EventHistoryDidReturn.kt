/*
 * An empty class with no fields or members, so an instance carries only its type.
 */
package gr.dorvovik.box.boxCode.events

class EventHistoryDidReturn()
