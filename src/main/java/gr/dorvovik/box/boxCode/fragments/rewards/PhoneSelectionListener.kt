/*
 * Callback that receives the chosen phone number and the sheet that produced it.
 */
package gr.dorvovik.box.boxCode.fragments.rewards

interface PhoneSelectionListener {
    fun didSelectPhone(selected: String, fragment: PhoneSelectionFragment)
}
