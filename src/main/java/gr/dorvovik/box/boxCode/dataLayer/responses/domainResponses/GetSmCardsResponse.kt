package gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses

import gr.valdato.kmmsharedmodule.communication.domain.KmmSMLoyaltyCard

class GetSmCardsResponse {
    var loyaltyCards: ArrayList<KmmSMLoyaltyCard> = ArrayList()
}
