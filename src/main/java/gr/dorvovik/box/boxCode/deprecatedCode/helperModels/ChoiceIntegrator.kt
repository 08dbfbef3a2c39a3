/*
 * Nullable company, ingredient id and size id, each marked @Expose for Gson.
 */
package gr.dorvovik.box.boxCode.deprecatedCode.helperModels

import com.google.gson.annotations.Expose

data class ChoiceIntegrator(

    @Expose val company :String?,
    @Expose val ingredientId : Long?,
    @Expose val sizeId : Int?
) {
}
