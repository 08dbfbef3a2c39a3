package gr.dorvovik.box.boxCode.events

/**
 * Event Fired when the Email, Behavioral and
 * Contest variables are set from the server
 * */
class SegmentInfoUpdatedEvent
