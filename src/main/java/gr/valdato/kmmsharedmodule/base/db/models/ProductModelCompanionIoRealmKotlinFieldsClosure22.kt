/*
 * Gives untyped get and set access to ProductModel.searchTerms, casting the receiver to
 * ProductModel.
 */
package gr.valdato.kmmsharedmodule.base.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

/** Property reference to [ProductModel.searchTerms] */
internal object ProductModelCompanionIoRealmKotlinFieldsClosure22: MutablePropertyReference1Impl(ProductModel::class.java, "searchTerms", "getSearchTerms()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? {  return (receiver as ProductModel).searchTerms }
    /**
     * The cast rejects null and non-String values by throwing, so the assignment is never reached
     * for them.
     */
    override fun set(receiver: Any?, value: Any?): Unit {  (receiver as ProductModel).searchTerms = value as String}
}
