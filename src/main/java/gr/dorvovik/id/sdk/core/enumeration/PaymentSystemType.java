/*
 * The two payment method kinds; RecurringPaymentData keeps its type as free text rather than this
 * enum.
 */
package gr.dorvovik.id.sdk.core.enumeration;

public enum PaymentSystemType {
    CREDIT_CARD, PAYPAL
}
