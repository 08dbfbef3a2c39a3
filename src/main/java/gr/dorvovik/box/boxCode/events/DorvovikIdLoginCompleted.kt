package gr.dorvovik.box.boxCode.events

/**
 * Declares that the user logged in through the DorvovikID plugin
 */
class DorvovikIdLoginCompleted(val wasPreviousLoggIn: Boolean)
