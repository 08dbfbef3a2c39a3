package gr.valdato.kmmsharedmodule.db.models

import io.realm.kotlin.types.RealmList
import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * Property reference for CartSelectionModel.choices; only RealmList is checked at runtime, and set
 * throws on null.
 */
internal object CartSelectionChoicesRef : MutablePropertyReference1Impl(CartSelectionModel::class.java, "choices", "getChoices()Lio/realm/kotlin/types/RealmList;", 0) {
    override operator fun get(receiver: Any?): Any? = (receiver as CartSelectionModel).choices

    override operator fun set(receiver: Any?, value: Any?) {
        (receiver as CartSelectionModel).choices = value as RealmList<CartChoiceModel>
    }
}
