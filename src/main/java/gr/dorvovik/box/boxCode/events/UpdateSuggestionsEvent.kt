package gr.dorvovik.box.boxCode.events

/* Event Fired when the suggestion shops and products variables
* are set from Repository
* */
class UpdateSuggestionsEvent
