/*
 * Holds several loyalty cards in a list that starts empty; GetSMCardResponse holds just one.
 */
package gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses

import gr.dorvovik.box.boxCode.baseComponents.services.responses.BaseResponse
import gr.valdato.kmmsharedmodule.communication.domain.KmmSMLoyaltyCard

class GetSmCardsResponse : BaseResponse() {
    var loyaltyCards: ArrayList<KmmSMLoyaltyCard> = ArrayList()
}
