package gr.dorvovik.box.boxCode.dataLayer.models.apiModels

//DTO
data class ApiPromoModel(
    var id: String?,
    var areas: ArrayList<ApiAreaModel>?,
    var createdAt: Long?,
    var homePromo: ApiHomePromoModel?,
    var whatsNewPromo: ApiPromoDetailsModel?,
    var priority: Int?,
    var opensAutomatically: Boolean?
)
