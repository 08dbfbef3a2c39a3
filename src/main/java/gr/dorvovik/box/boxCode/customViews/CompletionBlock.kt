/*
 * Callbacks for a search result with its term and for a close-button click with text.
 */
package gr.dorvovik.box.boxCode.customViews

import java.io.Serializable

interface CompletionBlock: Serializable {
    fun onResult(
        searchEvent : SearchEvent,
        searchTerm : String
    )

    fun onCloseButtonClicked(previousText : String)
}
