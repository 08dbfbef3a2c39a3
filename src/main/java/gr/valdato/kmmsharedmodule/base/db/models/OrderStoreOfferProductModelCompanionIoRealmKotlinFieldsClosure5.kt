/*
 * Gives untyped get and set access to the nullable comments of an OrderStoreOfferProductModel.
 */
package gr.valdato.kmmsharedmodule.base.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * Accessor for comments; a null value clears the field.
 */
internal object OrderStoreOfferProductModelCompanionIoRealmKotlinFieldsClosure5: MutablePropertyReference1Impl(OrderStoreOfferProductModel::class.java, "comments", "getComments()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as OrderStoreOfferProductModel).comments
    /**
     * A non-null value other than a String, or a receiver of another type, makes the cast throw.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as OrderStoreOfferProductModel).comments = value as String?
    }
}
