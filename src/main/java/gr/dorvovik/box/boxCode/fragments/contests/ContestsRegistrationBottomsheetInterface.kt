/*
 * Callback receiving the contact phone submitted from the registration sheet.
 */
package gr.dorvovik.box.boxCode.fragments.contests

interface ContestsRegistrationBottomsheetInterface {
    fun registerClicked(phone: String)
}
