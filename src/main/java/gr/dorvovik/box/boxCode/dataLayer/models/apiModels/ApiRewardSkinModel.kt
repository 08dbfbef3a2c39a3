package gr.dorvovik.box.boxCode.dataLayer.models.apiModels

//DTO
class ApiRewardSkinModel (
    var segment: String? = null,
    var image: ApiImageModel? = null
)
