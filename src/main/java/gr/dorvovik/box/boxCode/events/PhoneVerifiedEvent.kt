/*
 * Bare marker class with no fields; its type is the whole signal.
 */
package gr.dorvovik.box.boxCode.events

class PhoneVerifiedEvent
