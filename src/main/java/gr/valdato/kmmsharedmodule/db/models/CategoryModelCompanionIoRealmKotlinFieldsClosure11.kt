/*
 * Gives get and set access to CategoryModel.searchTerms for callers that hold the receiver and the
 * value as Any?.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object `CategoryModelCompanionIoRealmKotlinFieldsClosure11` :
    MutablePropertyReference1Impl(CategoryModel::class.java, "searchTerms", "getSearchTerms()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as CategoryModel).searchTerms

    /**
     * A null or non-String value throws before searchTerms is assigned.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as CategoryModel).searchTerms = value as String
    }
}
