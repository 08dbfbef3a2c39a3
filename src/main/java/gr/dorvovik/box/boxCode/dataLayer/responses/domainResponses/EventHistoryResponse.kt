package gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses

import gr.valdato.kmmsharedmodule.communication.models.KmmUserEvent

/**
 * The user's recorded events (key and time), in the order the API sent them.
 */
class EventHistoryResponse(val eventHistory: ArrayList<KmmUserEvent>)
