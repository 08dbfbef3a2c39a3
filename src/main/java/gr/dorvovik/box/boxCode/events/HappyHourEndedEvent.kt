/*
 * Data-free marker event whose type is the only information it delivers.
 */
package gr.dorvovik.box.boxCode.events

class HappyHourEndedEvent
