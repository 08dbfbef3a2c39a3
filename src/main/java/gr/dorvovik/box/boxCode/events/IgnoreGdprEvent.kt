/*
 * Event carrying the string key of the GDPR reminder to ignore.
 */
package gr.dorvovik.box.boxCode.events

class IgnoreGdprEvent(val gdprReminderKey: String)
