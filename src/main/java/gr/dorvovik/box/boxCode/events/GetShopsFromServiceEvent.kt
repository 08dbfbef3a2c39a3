/*
 * Event without fields; handlers match on this class and need no payload.
 */
package gr.dorvovik.box.boxCode.events

class GetShopsFromServiceEvent
