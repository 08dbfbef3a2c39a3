/*
 * Empty event class; its type alone is the signal receivers act on.
 */
package gr.dorvovik.box.boxCode.events

class LogoutUserOTPEvent
