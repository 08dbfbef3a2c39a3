/*
 * Holds mutable product integrator data; company, typeId and customPrice carry @Expose but sizeIds
 * does not, so expose-only Gson skips it.
 */
package gr.dorvovik.box.ote_11888_code.models.food.helperModels

import com.google.gson.annotations.Expose

data class ProductIntegrator(
    @Expose
    var company : String?,
    @Expose
    var typeId: Int,
    @Expose
    var customPrice: Boolean = false,
    var sizeIds: ArrayList<Int>? = null
)
