/*
 * Mutable holder for a question's id and title, both nullable.
 */
package gr.dorvovik.box.boxCode.dataLayer.models.apiModels

class ApiSampleQuestionModel {
    var id: String? = null
    var title: String? = null
}
