package gr.dorvovik.box.boxCode.listeners

import java.io.Serializable

/**
 * Marker interface with no members; Serializable so it can be passed in a Bundle.
 */
interface PreviousOrderListener : Serializable
