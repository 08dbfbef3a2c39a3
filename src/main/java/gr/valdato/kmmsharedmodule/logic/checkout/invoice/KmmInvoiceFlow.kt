package gr.valdato.kmmsharedmodule.logic.checkout.invoice

/**
 * Events of the invoice form. The form closes through the base close event once the invoice is
 * saved, so it has no events of its own yet.
 */
sealed class KmmInvoiceFlow
