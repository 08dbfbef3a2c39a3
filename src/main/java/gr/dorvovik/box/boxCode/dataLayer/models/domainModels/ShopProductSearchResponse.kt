/*
 * Mutable container for product and offer lists, and each instance starts with its own new empty
 * lists.
 */
package gr.dorvovik.box.boxCode.dataLayer.models.domainModels

import gr.valdato.kmmsharedmodule.db.models.ProductModel

import java.util.ArrayList

class ShopProductSearchResponse {
    var products: ArrayList<ProductModel> = arrayListOf()
    var offers: ArrayList<ProductModel> = arrayListOf()
}
