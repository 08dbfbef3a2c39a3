/*
 * Adds an overload that also takes the position. Neither method has a body, so implementers must
 * provide both forms of onItemSelect.
 */
package gr.dorvovik.id.sdk.ui.component.common

/**
 * A click on an item of an SDK list, with the item's position.
 */
interface OnRecyclerAdapterClickListenerWithIndex<T> : OnRecyclerAdapterClickListener<T> {
    fun onItemSelect(element: T, position: Int)
}
