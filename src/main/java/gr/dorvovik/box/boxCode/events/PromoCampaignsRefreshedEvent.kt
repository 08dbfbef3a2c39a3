/*
 * Empty marker event, meaningful to handlers only through its type.
 */
package gr.dorvovik.box.boxCode.events

class PromoCampaignsRefreshedEvent
