/*
 * Four search-input events, as plain enum values without data.
 */
package gr.dorvovik.box.boxCode.customViews

enum class SearchEvent {
    Search,
    DidBeginEditing,
    CancelButtonClicked,
    CloseKeyboard
}
