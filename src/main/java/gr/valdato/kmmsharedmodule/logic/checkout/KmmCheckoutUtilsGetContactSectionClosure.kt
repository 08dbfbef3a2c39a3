/*
 * Exposes KmmCheckoutUtils.getContactPhoneError as a singleton (String) -> String? function value.
 */
package gr.valdato.kmmsharedmodule.logic.checkout

internal object KmmCheckoutUtilsGetContactSectionClosure : (String) -> String? {
    override fun invoke(phone: String) = KmmCheckoutUtils.getContactPhoneError(value = phone)
}
