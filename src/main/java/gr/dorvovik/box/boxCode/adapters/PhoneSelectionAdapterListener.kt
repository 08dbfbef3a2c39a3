/*
 * Callback through which the phone selection list reports a chosen number.
 */
package gr.dorvovik.box.boxCode.adapters

interface PhoneSelectionAdapterListener {
    fun didSelectPhone(selected: String)
}
