package gr.dorvovik.box.boxCode.dataLayer.models.apiModels

//DTO
data class ApiRatingModel(
    var products: List<ApiRatingProductModel>?,
    var collectionType: Int?,
    var orderFriendlyId: String?,
    var rating: Int?,
    var deliveryRating: Int?,
    var firstName: String?,
    var lastName: String?,
    var createdStamp: String?
)
