package gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses

/**
 * Represents the campaign modal settings from API.
 */
class ApiCampaignModalModel {

    /**
     * Both values stay null when absent from the response; the private setters mean only
     * deserialization fills them.
     */
    var frequencyInMinutes: Int? = null
        private set
    var maximumShopsNumber: Int? = null
        private set
}
