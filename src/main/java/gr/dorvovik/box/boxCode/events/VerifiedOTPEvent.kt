package gr.dorvovik.box.boxCode.events

/**
 * Event Fired there is login status changes
 * for example the user is logged in
 * do a general update of the layout
 * */
class VerifiedOTPEvent
