package gr.dorvovik.id.sdk.core.adapter.entity.response

/**
 * StatusResponse subtype holding a pdf string, which starts as null.
 */
class ApiDownloadPDFResponse : StatusResponse(){

    var pdf: String? = null
}
