package gr.dorvovik.box.boxCode.dataLayer.models.apiModels

//DTO
data class ApiRatingProductModel(
    var productId: String = "",
    var name: String = ""
)
