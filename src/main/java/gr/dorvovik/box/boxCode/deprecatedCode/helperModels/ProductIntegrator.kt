/*
 * Integrator values for a product. Company, typeId and customPrice carry @Expose but sizeIds does
 * not, so a Gson that serializes only exposed fields skips it.
 */
package gr.dorvovik.box.boxCode.deprecatedCode.helperModels

import com.google.gson.annotations.Expose

data class ProductIntegrator (@Expose var company : String?,
                             @Expose private var typeId : Int,
                             @Expose private var customPrice : Boolean,
                             private var sizeIds : ArrayList<Int>?
                             ) {
}
