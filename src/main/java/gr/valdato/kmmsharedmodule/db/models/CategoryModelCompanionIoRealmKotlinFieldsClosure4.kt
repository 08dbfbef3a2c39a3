/*
 * Wraps CategoryModel.image, which is typed as a String here, unlike ChainModel.image, which holds
 * a KmmImageModel.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object `CategoryModelCompanionIoRealmKotlinFieldsClosure4` :
    MutablePropertyReference1Impl(CategoryModel::class.java, "image", "getImage()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as CategoryModel).image

    /**
     * The cast rejects null, so image is never cleared through this reference.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as CategoryModel).image = value as String
    }
}
