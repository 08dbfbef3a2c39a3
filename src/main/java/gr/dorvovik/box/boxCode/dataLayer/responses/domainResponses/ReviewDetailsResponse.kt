/*
 * Extends the base response with a name, points, terms text and a list of sample questions.
 */
package gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses

import gr.dorvovik.box.boxCode.baseComponents.services.responses.BaseResponse
import gr.valdato.kmmsharedmodule.communication.domain.KmmSampleQuestion

import java.util.ArrayList

class ReviewDetailsResponse : BaseResponse() {
    var name:String= ""
    /**
     * Only points is nullable; the other fields default to empty values.
     */
    var points:Int? = null
    var terms:String = ""
    var questions: ArrayList<KmmSampleQuestion> = ArrayList()
}
