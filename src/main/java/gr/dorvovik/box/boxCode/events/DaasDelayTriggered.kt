/*
 * Empty marker class; only its type carries meaning to receivers.
 */
package gr.dorvovik.box.boxCode.events

class DaasDelayTriggered
