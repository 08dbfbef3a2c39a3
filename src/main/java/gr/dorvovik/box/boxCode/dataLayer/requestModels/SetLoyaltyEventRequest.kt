/*
 * Request body holding one optional event string, which is null when no argument is passed.
 */
package gr.dorvovik.box.boxCode.dataLayer.requestModels

class SetLoyaltyEventRequest (var event:String? = null)
