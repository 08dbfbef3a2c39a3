/*
 * Mutable holder pairing a question id with a score; both nullable.
 */
package gr.dorvovik.box.boxCode.dataLayer.models.apiModels

class ApiSampleAnswerModel(
    var questionId: String? = null,
    var score: Int? = null
)
