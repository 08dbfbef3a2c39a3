/*
 * Empty marker event; subscribers react to the type, not to data.
 */
package gr.dorvovik.box.boxCode.events

class ContestsParticipationsReceivedEvent
