/*
 * Collects one score per sample question, then either submits the review or rejects it, and
 * records the result on the local order. addReview fills a map keyed by question id, and
 * shouldEnableButton checks that map before submission is allowed. submitReview sends the answers
 * in the sample's question order. On success it sets flowCompleted, stores the rating locally and
 * moves the view to state 2. On failure it passes a retry action that calls submitReview again.
 * dialogDismissed rejects the review only while flowCompleted is still false.
 */
package gr.dorvovik.box.boxCode.fragments.sampling

import gr.dorvovik.box.boxCode.baseComponents.services.BaseCallback
import gr.dorvovik.box.boxCode.baseComponents.services.Webservices
import gr.dorvovik.box.boxCode.baseComponents.services.responses.BaseResponse
import gr.dorvovik.box.boxCode.dataLayer.databases.OrdersDatabase
import gr.dorvovik.box.boxCode.dataLayer.models.apiModels.ApiSampleAnswerModel
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.ErrorWrapperModel
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.RegisterSampleReviewResponse
import gr.valdato.kmmsharedmodule.db.models.SampleModel

class SamplingViewModel(var sample:SampleModel, private var orderId:String, val callback: ViewModelInterface?) {


    private val answers = ArrayList<ApiSampleAnswerModel>()
    var flowCompleted : Boolean = false
    var termsChecked : Boolean = false

    /**
     * Keyed by question id, so scoring the same question again overwrites the earlier score rather
     * than adding an entry.
     */
    private val answersMap = HashMap<String, Int>()

    fun addReview(questionId:String, score:Int){
        answersMap[questionId] = score
    }

    fun dialogDismissed(){
        if (!flowCompleted) {
            rejectReview()
        }
    }

    fun rejectReview(){
        // The local order is marked REJECTED with score 0 before the web call, and the call's
        // outcome is ignored, so the local state does not depend on the server reply.
        updateOrder("REJECTED",0)
        Webservices.rejectSampleReview(orderId ?: "", object : BaseCallback<BaseResponse, Throwable>() {
            override fun onFailure(error: Throwable) {}

            override fun onResponse(response: BaseResponse) {}
        })
    }

    fun shouldEnableButton() : Boolean{
        // Counts distinct scored ids against the number of questions, and the terms box must also
        // be checked; with three questions, three scored ids plus checked terms enable the button.
        return answersMap.size == sample.questions.size && termsChecked
    }
    fun submitReview() {
        // The list is cleared first because the retry action re-enters this method, and without
        // clearing each retry would append a second copy of every answer.
        answers.clear()

        // Populate the answers list for the API request
        for (question in sample.questions) {
            // A question with no entry in answersMap gives a null score here.
            val answerModel = ApiSampleAnswerModel(questionId = question.id, score = answersMap[question.id])
            answers?.add(answerModel)
        }

        Webservices.registerSampleReview(orderId ?: "", answers , object : BaseCallback<RegisterSampleReviewResponse, Throwable>() {
            override fun onFailure(error: Throwable) {
                callback?.handleError(ErrorWrapperModel(error), {
                    submitReview()
                })
            }

            override fun onResponse(response: RegisterSampleReviewResponse?) {
                if(response != null && response.isSuccessful){
                    flowCompleted = true
                    // A missing rating is stored as 0.
                    updateOrder("COMPLETED",response.rating ?: 0)
                    callback?.changeViewState(2)
                } else {
                    callback?.handleError(
                        ErrorWrapperModel(response?.error),
                        {
                            submitReview()
                        }
                    )
                }
            }
        })

    }

    fun updateOrder(reviewState:String,reviewScore : Int) {
        OrdersDatabase.updateSample(
            orderId,
            reviewStatus = reviewState,
            reviewRate = reviewScore
        )
    }
}
