/*
 * Three nullable strings for one image: the original plus small and large mobile variants.
 */
package gr.dorvovik.box.ote_11888_code.models.food

data class ApiFoodImageModel(
        val original: String?,
        val mobileSmall: String?,
        val mobileLarge: String?
)
