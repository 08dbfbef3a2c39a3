/*
 * Empty marker event; its class alone identifies the foreground signal.
 */
package gr.dorvovik.box.boxCode.events

class ComesToForegroundEvent
