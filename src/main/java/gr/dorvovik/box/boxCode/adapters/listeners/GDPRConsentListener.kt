/*
 * Callback contract for the three possible answers on a GDPR consent prompt.
 */
package gr.dorvovik.box.boxCode.adapters.listeners

interface GDPRConsentListener {
    fun didGDPRYesClicked()
    fun didGDPRLearnMoreClicked()
    fun didGDPRNoClicked()
}
