/*
 * Serializable callback with a single method, didClose, used to report a close.
 */
package gr.dorvovik.box.boxCode.listeners

import java.io.Serializable

interface BoxakiFragmentListener : Serializable {
    fun didClose()
}
