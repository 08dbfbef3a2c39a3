/*
 * Generic callback, typed by list element, for a tap on one item.
 */
package gr.dorvovik.id.sdk.ui.component.common

/**
 * A click on an item of an SDK list.
 */
interface OnRecyclerAdapterClickListener<T> {
    fun onItemSelect(element: T)
}
