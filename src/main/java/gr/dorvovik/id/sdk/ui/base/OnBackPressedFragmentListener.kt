/*
 * Callback contract with a single onBackPressed method taking and returning nothing.
 */
package gr.dorvovik.id.sdk.ui.base

interface OnBackPressedFragmentListener {
    fun onBackPressed()
}
