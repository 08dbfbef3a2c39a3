/*
 * Describes an image served from a CDN and builds the URL used to request it.
 */
package gr.dorvovik.box.boxCode.dataLayer.models.apiModels

data class ApiCDNImageResponse(
  val url: String?,
  val cacheBuster: String?,
  val resizable: Boolean?,
  val index: Int?=0
) {
  /**
   * A null url gives an empty string. A null or empty cacheBuster leaves url unchanged. Otherwise
   * cacheBuster is added as a v query parameter, so a.png with 7 becomes a.png?v=7.
   */
  fun getExactUrl(): String {
    return if (url==null){
      ""
    } else{
      if ((cacheBuster==null) || (cacheBuster.isEmpty())){
        url
      } else{
        "$url?v=$cacheBuster"
      }
    }
  }
}
