/*
 * Event with no members, so only its class identifies the message.
 */
package gr.dorvovik.box.boxCode.events

class NotificationReceivedEvent
