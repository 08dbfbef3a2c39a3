/*
 * Wraps the list of sample answers sent when registering a sample review.
 */
package gr.dorvovik.box.boxCode.dataLayer.requestModels

import gr.dorvovik.box.boxCode.dataLayer.models.apiModels.ApiSampleAnswerModel

import java.util.ArrayList

class ApiRegisterSampleReviewRequest(val answers: ArrayList<ApiSampleAnswerModel>)
