/*
 * Request body carrying one consent flag, which defaults to false.
 */
package gr.dorvovik.box.boxCode.dataLayer.requestModels

class GdprChangeRequest {
    var accept:Boolean = false
}
