/*
 * Empty class whose instance selects the Edenred constructor of BoxCreditCard.
 */
package gr.dorvovik.box.boxCode.models

class EdenredPaymentType {

}
