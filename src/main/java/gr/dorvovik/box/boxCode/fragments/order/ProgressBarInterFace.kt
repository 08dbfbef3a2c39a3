/*
 * Single-method contract for showing or hiding a progress bar by a boolean.
 */
package gr.dorvovik.box.boxCode.fragments.order

interface ProgressBarInterFace {
    fun setProgressBarVisibility(value: Boolean)
}
