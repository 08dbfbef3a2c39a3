/*
 * Open base holding a nullable mobile action, inherited by the sorting and filter models.
 */
package gr.dorvovik.box.boxCode.dataLayer.models.apiModels

open class ApiGeneralActionModel {
    var mobileAction: String? = null
}
